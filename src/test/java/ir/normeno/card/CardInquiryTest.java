package ir.normeno.card;

import ir.normeno.R;
import ir.normeno.server.CardApi;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CardInquiryTest extends CardTestBase {

    @Test
    public void tollShowsTheSumWithItsPayLinkAndKeepsTheCardState() throws Exception {
        carTab(PELAK, VIN, BARCODE, 0);
        open("Toll");
        click(R.id.toll_req_btn);
        waitFor(() -> !shown(R.id.toll_req_btn));

        assertTrue(text(R.id.toll_start_description).contains("Tehran-Karaj freeway"));
        assertTrue(text(R.id.toll_start_description).endsWith(StringUtil.connecteToToman(75000L)));
        assertTrue(shown(R.id.toll_pay_btn));
        click(R.id.toll_pay_btn);
        assertEquals(Long.valueOf(75000), CardApi.payAmount(startedLink(card)));
        String state = SettingMgr.getInstance().getData("card_" + carUid + "toll_state");
        assertTrue(state.endsWith(StringUtil.connecteToToman(75000L)));
        assertNotNull(find(main.getWindow().getDecorView(), state));
        assertFalse(SettingMgr.getInstance().getData("card_" + carUid + "toll_date").isEmpty());
    }
}
