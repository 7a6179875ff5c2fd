/*
 * Drives the car cards that need a captcha, accident history and traffic fines, through real taps
 * on a Robolectric DialogActivity. Each test first calls carTab, which sets up the car, its coins
 * and the car tab, and then open, which closes any earlier card and starts the new one. The coin
 * balance read back from SettingMgr shows what an inquiry costs. A wrong code costs nothing, while
 * a right one takes 5 coins. Redisplaying a cached result also takes nothing.
 */
package ir.normeno.card;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.server.CardApi;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen qualifier lets the fine lists lay out every row at once, which matters because
 * getChildCount and getChildAt below see only the rows attached to the RecyclerView.
 */
@Config(qualifiers = "h2000dp")
public class CardCaptchaTest extends CardTestBase {

    @Test
    public void accidentAsksACaptchaAndAWrongOneGetsANewOne() throws Exception {
        // With 10 coins the user can afford one paid inquiry; the balance checks below go from 10
        // to 5.
        carTab(PELAK, VIN, BARCODE, 10);
        open("Accident history");
        click(R.id.card_fragment_accident_estelam_btn);
        waitFor(() -> shown(R.id.card_fragment_accident_captcha_lay));
        // A wrong code gets a new captcha, whose header the card keeps.
        Object accident = card.getSupportFragmentManager().findFragmentById(R.id.dcrb_frame);
        // The fragment's extra_header field is read before the wrong code is sent, so a later
        // change to it shows that a new captcha was fetched.
        Object header = ReflectionHelpers.getField(accident, "extra_header");

        type(R.id.card_fragment_captcha_url_edit_txt, "00000");
        click(R.id.card_fragment_accident_estelam_captcha_btn);
        // Waiting only for the captcha layout would pass at once, since it is already shown; the
        // header change is what proves the retry happened.
        waitFor(() -> !header.equals(ReflectionHelpers.getField(accident, "extra_header")));
        assertTrue(shown(R.id.card_fragment_accident_captcha_lay));
        // A rejected code leaves the balance untouched.
        assertEquals(10, SettingMgr.getInstance().getCurCoint());

        type(R.id.card_fragment_captcha_url_edit_txt, CardApi.captchaCode());
        click(R.id.card_fragment_accident_estelam_captcha_btn);
        waitFor(() -> !shown(R.id.card_fragment_accident_captcha_lay));
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.recycler_accident_list)).getAdapter().getItemCount());
        assertTrue(text(R.id.card_fragment_accident_server_massage_txt).startsWith("2 accident records"));
        // A successful inquiry takes 5 coins, leaving 5 of the 10.
        assertEquals(5, SettingMgr.getInstance().getCurCoint());
        // The summary is kept under the key "card_" + carUid + "accident_state" so the car tab can
        // show it later.
        assertTrue(SettingMgr.getInstance().getData("card_" + carUid + "accident_state").contains(" 2 "));
    }

    @Test
    public void finesAreListedPaidInAGroupAndShownAgainFromTheCache() throws Exception {
        carTab(PELAK, VIN, BARCODE, 10);
        open("Traffic fines");
        // Before any inquiry there is nothing cached, so the offer to reuse an earlier result is
        // hidden.
        assertFalse(shown(R.id.forfeit_estelam_request_again_lay));
        inquireFines();

        String total = text(R.id.forfeit_price);
        assertTrue(total.endsWith(StringUtil.connecteToToman(250000L)));
        assertTrue(text(R.id.forfeit_total).startsWith("2"));
        assertTrue(shown(R.id.forfeit_pelak_img));
        RecyclerView list = card.findViewById(R.id.recycler_forfeit_list);
        assertEquals(3, list.getChildCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.forfeit_type)).getText().toString().endsWith("Speeding"));
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.forfeit_location)).getText().toString().endsWith("Tehran - Valiasr st."));
        assertEquals(card.getString(R.string.adap_forfeit_paied), ((TextView) list.getChildAt(2).findViewById(R.id.btnFrame)).getText().toString());

        // The first row is selected by tapping its body and the second by its pay button. The sum
        // to pay then equals the listed total of 250000, and the pay link carries that amount.
        list.getChildAt(0).findViewById(R.id.iforfeit_layout).performClick();
        // The second is picked by its button, which is labelled for the selection.
        list.getChildAt(1).findViewById(R.id.iforfeit_pay).findViewById(R.id.btnFrame).performClick();
        assertTrue(text(R.id.forfeit_price_for_pay).endsWith(StringUtil.connecteToToman(250000L)));
        click(R.id.forfeit_pay_layout);
        assertEquals(Long.valueOf(250000), CardApi.payAmount(startedLink()));

        // Reopening destroys the previous card, and the new one offers the cached result. Showing
        // it restores the same total and leaves the balance at 5, so no coins are charged.
        open("Traffic fines");
        assertTrue(shown(R.id.forfeit_estelam_request_again_lay));
        click(R.id.forfeit_display_previous);
        assertTrue(shown(R.id.forfeit_list));
        assertEquals(total, text(R.id.forfeit_price));
        assertEquals(5, SettingMgr.getInstance().getCurCoint());
        click(R.id.forfeit_sms_estelam);
        assertEquals(card.getString(R.string.cardf_forfeit_soon),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_notification)).getText().toString());
    }

    @Test
    public void aSingleFineIsPaidByItsOwnLink() throws Exception {
        // A different barcode gives a different set of fines, and 5 coins pay for exactly one
        // inquiry.
        carTab(PELAK, VIN, "2233445566", 5);
        open("Traffic fines");
        inquireFines();
        RecyclerView list = card.findViewById(R.id.recycler_forfeit_list);
        list.getChildAt(0).findViewById(R.id.iforfeit_pay).findViewById(R.id.btnFrame).performClick();
        assertEquals(Long.valueOf(80000), CardApi.payAmount(startedLink()));
    }

    /**
     * Starts the fines inquiry, waits for the captcha, answers it with the code from CardApi and
     * waits until the list is shown.
     */
    private void inquireFines() throws Exception {
        click(R.id.forfeit_estelam_btn);
        waitFor(() -> shown(R.id.forfeit_captcha));
        type(R.id.forfeit_captcha_url_edit_txt, CardApi.captchaCode());
        click(R.id.forfeit_captcha_url_btn);
        waitFor(() -> shown(R.id.forfeit_list));
    }
}
