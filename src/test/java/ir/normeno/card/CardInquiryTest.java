/*
 * Checks the car cards that ask for no captcha: toll, the Tehran traffic debt and the technical
 * inspection. Each test opens a card with 0 coins, taps its request button and waits for the
 * button to hide or the result to appear. The shown sums, the pay links and the states saved
 * through SettingMgr are then checked. A car with blank plate, VIN or barcode must instead open
 * DialogShowEditCar with only the missing field.
 */
package ir.normeno.card;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.server.CardApi;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CardInquiryTest extends CardTestBase {

    @Test
    public void tollShowsTheSumWithItsPayLinkAndKeepsTheCardState() throws Exception {
        // Zero coins is enough here, because these inquiries are not charged.
        carTab(PELAK, VIN, BARCODE, 0);
        open("Toll");
        click(R.id.toll_req_btn);
        waitFor(() -> !shown(R.id.toll_req_btn));

        assertTrue(text(R.id.toll_start_description).contains("Tehran-Karaj freeway"));
        assertTrue(text(R.id.toll_start_description).endsWith(StringUtil.connecteToToman(75000L)));
        assertTrue(shown(R.id.toll_pay_btn));
        click(R.id.toll_pay_btn);
        assertEquals(Long.valueOf(75000), CardApi.payAmount(startedLink()));
        // The saved toll state ends with the sum, and the same text is found in the main
        // activity's window, so the car tab shows it too. A non-empty toll_date is saved alongside
        // it.
        String state = SettingMgr.getInstance().getData("card_" + carUid + "toll_state");
        assertTrue(state.endsWith(StringUtil.connecteToToman(75000L)));
        assertNotNull(find(main.getWindow().getDecorView(), state));
        assertFalse(SettingMgr.getInstance().getData("card_" + carUid + "toll_date").isEmpty());
    }

    @Test
    public void tehranDebtPayButtonOpensTheLinkOfTheDebt() throws Exception {
        carTab(PELAK, VIN, BARCODE, 0);
        open("Tehran traffic debt");
        click(R.id.tdebt_req_btn);
        waitFor(() -> !shown(R.id.tdebt_req_btn));

        assertTrue(text(R.id.tdebt_price).contains("Traffic zone, 3 days"));
        assertTrue(text(R.id.tdebt_price).endsWith(StringUtil.connecteToToman(400000L)));
        click(R.id.tdebt_pay_btn);
        assertEquals(Long.valueOf(400000), CardApi.payAmount(startedLink()));
    }

    @Test
    public void techInfoShowsTheVinAndTheExpiry() throws Exception {
        carTab(PELAK, VIN, BARCODE, 0);
        open("Technical inspection");
        click(R.id.techinfo_req_btn);
        waitFor(() -> shown(R.id.techinfo_date_credit));

        assertEquals(VIN, text(R.id.techinfo_vin_no));
        // The expiry date comes back as a plain string and is stored unchanged as the end of the
        // tech_info state.
        assertEquals("1406/10/10", text(R.id.techinfo_date_credit));
        assertTrue(SettingMgr.getInstance().getData("card_" + carUid + "tech_info_state").endsWith("1406/10/10"));
    }

    @Test
    public void aCarWithNothingRecordedHasNothingToPay() throws Exception {
        // Another plate, VIN and barcode give a car with no records. Toll then shows a sum of 0
        // with no pay button, the debt card hides its pay button, and inspection shows the
        // "without" string.
        carTab("22|d|111|11", "WVWZZZ1JZXW000001", "9988776655", 0);
        open("Toll");
        click(R.id.toll_req_btn);
        waitFor(() -> !shown(R.id.toll_req_btn));
        assertTrue(text(R.id.toll_start_description).endsWith(StringUtil.connecteToToman(0L)));
        assertFalse(shown(R.id.toll_pay_btn));

        open("Tehran traffic debt");
        click(R.id.tdebt_req_btn);
        waitFor(() -> !shown(R.id.tdebt_req_btn));
        assertFalse(shown(R.id.tdebt_pay_btn));

        open("Technical inspection");
        click(R.id.techinfo_req_btn);
        waitFor(() -> shown(R.id.techinfo_date_credit));
        assertEquals(card.getString(R.string.cardf_techinfo_without_techinfo), text(R.id.techinfo_date_credit));
    }

    @Test
    public void aMissingPlateVinOrBarcodeOpensItsEditor() throws Exception {
        // With all three values null, each card asks for the value it needs: toll asks for the
        // plate, inspection for the VIN and fines for the barcode.
        carTab(null, null, null, 5);
        int[][] cards = {{R.id.toll_req_btn, R.id.car_edit_lay_pelak}, {R.id.techinfo_req_btn, R.id.car_edit_lay_vin},
                {R.id.forfeit_estelam_btn, R.id.car_edit_lay_barcode}};
        String[] titles = {"Toll", "Technical inspection", "Traffic fines"};
        for (int i = 0; i < cards.length; i++) {
            open(titles[i]);
            click(cards[i][0]);
            Dialog editor = ShadowDialog.getLatestDialog();
            assertTrue(editor instanceof DialogShowEditCar && editor.isShowing());
            // Checks every editor layout, so the expected one must be visible and the other two
            // hidden.
            for (int lay : new int[]{R.id.car_edit_lay_pelak, R.id.car_edit_lay_vin, R.id.car_edit_lay_barcode})
                assertEquals(lay == cards[i][1], editor.findViewById(lay).getVisibility() == View.VISIBLE);
            // The editor is dismissed so the next ShadowDialog.getLatestDialog returns the dialog
            // opened by the next card.
            editor.dismiss();
        }

        // Once the editor saves the plate, the toll inquiry runs.
        open("Toll");
        click(R.id.toll_req_btn);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.car_edit_n2)).setText("22");
        ((TextView) editor.findViewById(R.id.car_edit_n3)).setText("111");
        ((TextView) editor.findViewById(R.id.car_edit_ir)).setText("11");
        // Saving goes through the RippleButton's inner btnFrame, the view that takes its click.
        editor.findViewById(R.id.car_edit_save).findViewById(R.id.btnFrame).performClick();
        waitFor(() -> !shown(R.id.toll_req_btn));
        // After saving, the inquiry for the new plate ends with a sum of 0.
        assertTrue(text(R.id.toll_start_description).endsWith(StringUtil.connecteToToman(0L)));
    }
}
