/*
 * Drives the workplace dashboard and its feature cards end to end under Robolectric, against the
 * test server that AppTestBase provides. open launches MainActivity once per test, keeps the
 * session token, sets a mobile number, adds a workplace on the server and shows it; later open
 * calls add further workplaces and make the newest one current, so tests open the seller first and
 * the buyer second. A tap on a feature in the dashboard grid yields the Intent for
 * WorkplaceDialogActivity, which card builds. Dialogs are taken as the latest one shown, list rows
 * are reached through a forced layout, and the server state is then checked through WorkplaceApi.
 */
package ir.normeno.workplace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import ir.normeno.AppTestBase;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.WorkplaceDialogActivity;
import ir.normeno.custom_view.Footer;
import ir.normeno.fragment.FragmentWorkplace;
import ir.normeno.fragment.adapter.AdapterWorkplaceFeatureRecycler;
import ir.normeno.fragment.card.CardFragmentWpGoodsList;
import ir.normeno.fragment.dialog.DialogVerifyMobile;
import ir.normeno.server.WorkplaceApi;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkplaceTest extends AppTestBase {
    /**
     * Shared by every open and show call within one test; JUnit makes a new instance per test, so
     * each test launches the app once.
     */
    private MainActivity main;
    private String tok;

    @Before
    public void resetCard() {
        // A static field outlives a test, so a card set by an earlier feature tap is dropped
        // before each test; tests also clear it by hand to mimic the process dying.
        AdapterWorkplaceFeatureRecycler.static_fragmentBase = null;
    }

    /**
     * Starts the app, makes its user a workplace account and opens the dashboard of the workplace
     * of this title as the profile tap does, with a verified mobile.
     */
    private String open(String title) throws Exception {
        // Only the first call launches and sets up the session; later calls reuse the same
        // activity and token, and the token is read only after setup reports done.
        if (main == null) {
            main = launch().get();
            waitFor(() -> SettingMgr.getInstance().isInitSetup());
            tok = SettingMgr.getInstance().getTok();
            // Setting a mobile number lets feature taps open their cards;
            // featureWithoutAVerifiedMobileAsksForItFirst clears it to get the verification dialog
            // instead.
            SettingMgr.getInstance().setCurUserMobile("09121234567");
        }
        String uid = WorkplaceApi.addWorkplace(server, tok, title);
        // The workplace just added becomes the current one, so after two open calls the second is
        // shown.
        show(uid, title);
        return uid;
    }

    private void show(String uid, String title) throws Exception {
        SettingMgr.getInstance().setWorkplace(true);
        // The settings change before the footer switch, so the reloaded fragment works on this
        // uid.
        SettingMgr.getInstance().setCurWorkplaceUid(uid);
        main.changeSelectedItem(Footer.Menu.WORKPLACE);
        // Loading is asynchronous: the wait ends only once the workplace fragment is in the main
        // frame and its title shows this workplace, not the previous one.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof FragmentWorkplace
                && title.equals(text(main.findViewById(R.id.fragment_workplace_title))));
    }

    /**
     * Taps the dashboard feature of this title; returns the started screen's intent, if any.
     */
    private Intent tapFeature(String title) {
        GridView grid = main.findViewById(R.id.recycler_workplace_list);
        // getView with a null convert view builds each item fresh, so items outside the visible
        // grid are found too; every item whose title matches is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (title.equals(text(item.findViewById(R.id.item_workplace_crb_title))))
                item.findViewById(R.id.item_workplace_crb_lay).performClick();
        }
        // Null when the tap started no activity, as when a dialog was shown instead.
        return shadowOf(main).getNextStartedActivity();
    }

    private WorkplaceDialogActivity card(String title) throws Exception {
        WorkplaceDialogActivity card = Robolectric.buildActivity(WorkplaceDialogActivity.class, tapFeature(title)).setup().get();
        waitFor(() -> true);
        return card;
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // After the adapter has enough items and the looper has run for 100 ms, the list is
        // measured and laid out by hand at 1080 by 4000 pixels; without a layout pass,
        // findViewHolderForAdapterPosition has no holder to return, and the tall height lets
        // several rows bind at once.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void click(View parent, int rippleButtonId) {
        // The click goes to the btnFrame view inside the ripple button rather than to the button
        // view itself.
        parent.findViewById(rippleButtonId).findViewById(R.id.btnFrame).performClick();
    }

    private static void click(Dialog dialog, int rippleButtonId) {
        // A dialog's content lives under its window's decor view, which is searched like any
        // layout.
        click(dialog.getWindow().getDecorView(), rippleButtonId);
    }

    private static Dialog dialog() {
        // The most recently shown dialog, so callers take it right after the action that opens one
        // and before any other dialog can appear.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The buyer orders 4 air filters (120,000 + 20,000 delivery) from the first workplace.
     */
    private void order() throws Exception {
        WorkplaceDialogActivity card = card("Buy goods");
        // Position 1 is the air filter; position 0 is the engine oil.
        View filter = row(card.findViewById(R.id.recycler_wp_buy_goods_list), 1);
        for (int i = 0; i < 4; i++)
            filter.findViewById(R.id.counter_plus).performClick();
        // Completing the invoice opens the invoice dialog, whose order button appears only after
        // it has loaded.
        click(card.findViewById(android.R.id.content), R.id.card_fragment_wp_buy_goods_complate_factor);
        Dialog factor = dialog();
        waitFor(() -> factor.findViewById(R.id.dialog_factor_info_btn_order).getVisibility() == View.VISIBLE);
        click(factor, R.id.dialog_factor_info_btn_order);
        // The card finishes once the order has gone through, so later steps find the invoice on
        // the server.
        waitFor(card::isFinishing);
    }

    /**
     * Opens the sales invoices (NEW tab) of the seller.
     */
    private WorkplaceDialogActivity sales(String seller) throws Exception {
        // The title must match what open gave the seller, because show waits for that title.
        show(seller, "Agency");
        return card("Sales invoices");
    }

    /**
     * Opens the dialog of the card's first invoice.
     */
    private static Dialog first(WorkplaceDialogActivity card) throws Exception {
        // The state title is empty until the invoice has loaded, so the wait returns a filled
        // dialog.
        row(card.findViewById(R.id.recycler_factors_new_list), 0).findViewById(R.id.item_factors_lay).performClick();
        Dialog factor = dialog();
        waitFor(() -> !text(factor.findViewById(R.id.dialog_factor_info_state_title)).isEmpty());
        return factor;
    }

    @Test
    public void dashboardShowsTheWorkplaceAndOpensAFeatureWithItsTitle() throws Exception {
        open("Shop");
        // City and address come from the test server's data for the new workplace, and five
        // features are offered.
        assertEquals("Tehran", text(main.findViewById(R.id.fragment_workplace_city_title)));
        assertEquals("Azadi St. 1", text(main.findViewById(R.id.fragment_workplace_address)));
        assertEquals(5, ((GridView) main.findViewById(R.id.recycler_workplace_list)).getAdapter().getCount());

        Intent started = tapFeature("My goods");
        assertEquals(WorkplaceDialogActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WorkplaceDialogActivity> shown = Robolectric.buildActivity(WorkplaceDialogActivity.class, started).setup();
        WorkplaceDialogActivity card = shown.get();
        assertEquals("My goods", text(card.findViewById(R.id.dialog_header_title)));
        // The header carries the tapped feature's title, and the card frame holds the goods list
        // fragment.
        assertTrue(card.getSupportFragmentManager().findFragmentById(R.id.dcrb_frame) instanceof CardFragmentWpGoodsList);

        // Restored after the process died, when no feature tap has set the card.
        Bundle saved = new Bundle();
        // Saving state, clearing the static card and rebuilding with the bundle shows that the
        // card is rebuilt from the saved state alone.
        shown.saveInstanceState(saved);
        AdapterWorkplaceFeatureRecycler.static_fragmentBase = null;
        card = Robolectric.buildActivity(WorkplaceDialogActivity.class, started).setup(saved).get();
        assertTrue(card.getSupportFragmentManager().findFragmentById(R.id.dcrb_frame) instanceof CardFragmentWpGoodsList);
    }

    @Test
    public void featureWithoutAVerifiedMobileAsksForItFirst() throws Exception {
        open("Shop");
        SettingMgr.getInstance().setCurUserMobile("");

        // With the mobile cleared, the tap starts no activity and shows the verification dialog
        // instead.
        assertNull(tapFeature("My goods"));
        assertTrue(dialog() instanceof DialogVerifyMobile);
    }

    @Test
    public void editShowsTheNewValuesOnTheDashboard() throws Exception {
        String uid = open("Shop");
        main.findViewById(R.id.fragment_workplace_edit).performClick();
        Dialog edit = dialog();
        // The edit dialog is prefilled with the current values.
        assertEquals("Shop", text(edit.findViewById(R.id.dialog_workplace_edit_title)));
        ((EditText) edit.findViewById(R.id.dialog_workplace_edit_title)).setText("Shop 2");
        ((EditText) edit.findViewById(R.id.dialog_workplace_edit_address)).setText("Valiasr St. 5");
        ((EditText) edit.findViewById(R.id.dialog_workplace_edit_tell)).setText("02188776655");
        click(edit, R.id.dialog_workplace_edit_record);

        waitFor(() -> "Shop 2".equals(text(main.findViewById(R.id.fragment_workplace_title))));
        assertEquals("Valiasr St. 5", text(main.findViewById(R.id.fragment_workplace_address)));
        assertEquals("02188776655", text(main.findViewById(R.id.fragment_workplace_tell)));
        // The server description begins with title, address and phone, separated by spaces, in
        // that order.
        assertTrue(WorkplaceApi.describe(server, uid).startsWith("Shop 2 Valiasr St. 5 02188776655"));
        assertTrue(!edit.isShowing());

        // Opened before the workplace has loaded, the dialog starts empty and saves the current one.
        String garage = WorkplaceApi.addWorkplace(server, tok, "Garage");
        // Switching, idling the main looper and tapping edit all happen inside the block, so the
        // tap reaches the Garage dashboard before its data is shown.
        synchronized (server) {
            SettingMgr.getInstance().setCurWorkplaceUid(garage);
            main.changeSelectedItem(Footer.Menu.WORKPLACE);
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.fragment_workplace_edit).performClick();
        }
        Dialog empty = dialog();
        // With nothing loaded the title field is empty, yet saving still targets the Garage uid.
        assertEquals("", text(empty.findViewById(R.id.dialog_workplace_edit_title)));
        ((EditText) empty.findViewById(R.id.dialog_workplace_edit_title)).setText("Garage 2");
        click(empty, R.id.dialog_workplace_edit_record);
        waitFor(() -> "Garage 2".equals(text(main.findViewById(R.id.fragment_workplace_title))));
        assertTrue(WorkplaceApi.describe(server, garage).startsWith("Garage 2"));
    }

    @Test
    public void buyGoodsCountsWithinLimitsPricesInBulkAndOrders() throws Exception {
        // Seller first and buyer second, so the shop is current and buys from the agency.
        String seller = open("Agency");
        String buyer = open("Shop");
        WorkplaceDialogActivity card = card("Buy goods");
        View content = card.findViewById(android.R.id.content);
        RecyclerView list = card.findViewById(R.id.recycler_wp_buy_goods_list);
        View oil = row(list, 0);
        // Tapping the title opens the goods info dialog, which is filled once the good has loaded.
        oil.findViewById(R.id.item_wp_buy_good_title).performClick();
        Dialog info = dialog();
        waitFor(() -> "Engine oil 4L".equals(text(info.findViewById(R.id.dialog_good_info_title))));
        // Three +10 taps leave 20, so the count stops there; one -10 then leaves 10 to confirm.
        for (int i = 0; i < 3; i++)
            info.findViewById(R.id.dialog_good_info_add10).performClick();
        assertEquals("20", text(info.findViewById(R.id.dialog_good_info_number_et)));
        info.findViewById(R.id.dialog_good_info_minus10).performClick();
        click(info, R.id.dialog_good_info_confirm_btn);

        // 10 cans at the bulk price; below the free-delivery sum the fee is added.
        assertEquals("10", text(oil.findViewById(R.id.counter_number)));
        // 10 cans at 40,000 make 400,000, and the 20,000 fee brings the payment to 420,000.
        assertEquals(StringUtil.connecteToToman(40000L), text(oil.findViewById(R.id.item_wp_buy_good_main_price)));
        assertEquals(StringUtil.connecteToToman(400000L), text(content.findViewById(R.id.card_fragment_wp_buy_goods_sum_item_factor)));
        assertEquals(StringUtil.connecteToToman(420000L), text(content.findViewById(R.id.card_fragment_wp_buy_goods_sum_payment_factor)));
        assertEquals(StringUtil.connecteToToman(20000L), text(content.findViewById(R.id.card_fragment_wp_buy_goods_delivery_price)));
        // Six minus taps leave 4 cans at 50,000 each, 200,000 in all, so the bulk price no longer
        // applies.
        for (int i = 0; i < 6; i++)
            oil.findViewById(R.id.counter_minus).performClick();
        assertEquals(StringUtil.connecteToToman(50000L), text(oil.findViewById(R.id.item_wp_buy_good_main_price)));
        assertEquals(StringUtil.connecteToToman(200000L), text(content.findViewById(R.id.card_fragment_wp_buy_goods_sum_item_factor)));

        SearchView search = content.findViewById(R.id.card_fragment_wp_buy_goods_search);
        // Only one good matches 4L; an empty query brings back both.
        search.setQuery("4L", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(content, R.id.card_fragment_wp_buy_goods_complate_factor);
        Dialog draft = dialog();
        waitFor(() -> "Draft".equals(text(draft.findViewById(R.id.dialog_factor_info_state_title))));
        // 200,000 for the goods plus the 20,000 fee.
        assertEquals(StringUtil.connecteToToman(220000L), text(draft.findViewById(R.id.dialog_factor_info_sum)));
        click(draft, R.id.dialog_factor_info_btn_order);

        waitFor(card::isFinishing);
        Dialog ordered = dialog();
        // The check against draft makes sure the latest dialog is the new one shown after
        // ordering, not the draft.
        waitFor(() -> ordered != draft && "Ordered".equals(text(ordered.findViewById(R.id.dialog_factor_info_state_title))));
        // The server holds exactly one invoice between this buyer and seller, in state ORDER.
        assertEquals(Collections.singletonList("ORDER"), WorkplaceApi.factorStates(server, buyer, seller));
    }

    @Test
    public void invoiceBelowTheMinimumIsNotSent() throws Exception {
        String seller = open("Agency");
        String buyer = open("Shop");
        WorkplaceDialogActivity card = card("Buy goods");
        // A single can falls short of the 100,000 minimum, so completing the invoice shows the
        // error instead of the invoice dialog.
        row(card.findViewById(R.id.recycler_wp_buy_goods_list), 0).findViewById(R.id.counter_plus).performClick();
        click(card.findViewById(android.R.id.content), R.id.card_fragment_wp_buy_goods_complate_factor);

        assertEquals(card.getString(R.string.min_request_factor_error, StringUtil.connecteToToman(100000L)),
                text(dialog().findViewById(R.id.txt_dialog_notification)));
        waitFor(() -> true);
        // No invoice was created for the pair.
        assertEquals(Collections.emptyList(), WorkplaceApi.factorStates(server, buyer, seller));
    }

    @Test
    public void invoicesMoveFromOrderToFinishedOnBothSides() throws Exception {
        String seller = open("Agency");
        String buyer = open("Shop");
        order();
        WorkplaceDialogActivity buys = card("Purchase invoices");
        View bought = row(buys.findViewById(R.id.recycler_factors_new_list), 0);
        // On the buyer's side the buyer column is empty; the seller's finished list later shows
        // the buyer's name.
        assertEquals("Ordered", text(bought.findViewById(R.id.item_factors_state)));
        assertEquals("", text(bought.findViewById(R.id.item_factors_buyer)));

        WorkplaceDialogActivity sells = sales(seller);
        Dialog factor = first(sells);
        assertEquals("Ordered", text(factor.findViewById(R.id.dialog_factor_info_state_title)));
        // Reject is offered while the invoice is only ordered.
        assertEquals(View.VISIBLE, factor.findViewById(R.id.dialog_factor_info_btn_reject).getVisibility());
        // Each step button shows, is clicked and is hidden once the state has moved on, in this
        // fixed order.
        for (int step : new int[]{R.id.dialog_factor_info_btn_accept, R.id.dialog_factor_info_btn_preparation,
                R.id.dialog_factor_info_btn_delivering, R.id.dialog_factor_info_btn_delivered, R.id.dialog_factor_info_btn_finished}) {
            assertEquals(View.VISIBLE, factor.findViewById(step).getVisibility());
            click(factor, step);
            waitFor(() -> factor.findViewById(step).getVisibility() == View.GONE);
        }
        assertEquals("Finished", text(factor.findViewById(R.id.dialog_factor_info_state_title)));
        assertEquals(Collections.singletonList("FINISHED"), WorkplaceApi.factorStates(server, buyer, seller));

        // The finished tab lists the same invoice, now with the buyer's title.
        sells.findViewById(R.id.card_fragment_factors_header_finished).performClick();
        RecyclerView list = sells.findViewById(R.id.recycler_factors_new_list);
        waitFor(() -> "Finished".equals(text(row(list, 0).findViewById(R.id.item_factors_state))));
        assertEquals("Shop", text(row(list, 0).findViewById(R.id.item_factors_buyer)));
    }

    @Test
    public void salesCardRestoredAfterTheProcessDiedStillListsTheSales() throws Exception {
        String seller = open("Agency");
        open("Shop");
        order();
        show(seller, "Agency");
        Intent started = tapFeature("Sales invoices");
        Bundle saved = new Bundle();
        // Once the static card is cleared, only the saved bundle and the intent remain for the
        // rebuilt card, and it still lists the sale to Shop.
        Robolectric.buildActivity(WorkplaceDialogActivity.class, started).setup().saveInstanceState(saved);
        AdapterWorkplaceFeatureRecycler.static_fragmentBase = null;
        WorkplaceDialogActivity restored = Robolectric.buildActivity(WorkplaceDialogActivity.class, started).setup(saved).get();
        assertEquals("Shop", text(row(restored.findViewById(R.id.recycler_factors_new_list), 0).findViewById(R.id.item_factors_buyer)));
    }

    @Test
    public void staleStateChangeIsRefused() throws Exception {
        String seller = open("Agency");
        String buyer = open("Shop");
        order();
        WorkplaceDialogActivity sells = sales(seller);
        // Two dialogs on the same invoice: the first accepts, then the second, still showing the
        // ordered state, tries to reject.
        Dialog first = first(sells);
        Dialog second = first(sells);
        click(first, R.id.dialog_factor_info_btn_accept);
        waitFor(() -> first.findViewById(R.id.dialog_factor_info_btn_preparation).getVisibility() == View.VISIBLE);

        click(second, R.id.dialog_factor_info_btn_reject);
        waitFor(() -> !second.isShowing());
        // The reject is refused and the dialog closes, leaving the server at ACCEPT.
        assertEquals(Arrays.asList("ACCEPT"), WorkplaceApi.factorStates(server, buyer, seller));
    }

    @Test
    public void deliveryDateBeforeTheEstimateIsRefused() throws Exception {
        String seller = open("Agency");
        open("Shop");
        order();
        Dialog factor = first(sales(seller));
        // The estimate shown in the editable field before any choice is made.
        String estimate = text(factor.findViewById(R.id.dialog_factor_info_date_delivery_editable));

        // A year earlier is refused with a notification naming the estimate, and the field keeps
        // the estimate.
        pickYear(factor, -1);
        assertEquals(main.getString(R.string.please_select_after_date, estimate),
                text(dialog().findViewById(R.id.txt_dialog_notification)));
        assertEquals(estimate, text(factor.findViewById(R.id.dialog_factor_info_date_delivery_editable)));

        pickYear(factor, 1);
        click(factor, R.id.dialog_factor_info_btn_accept);
        waitFor(() -> "Accepted".equals(text(factor.findViewById(R.id.dialog_factor_info_state_title))));
        String later = text(factor.findViewById(R.id.dialog_factor_info_date_delivery));
        // The first four characters are the year, so the accepted delivery date is one year after
        // the estimate.
        assertEquals(Integer.parseInt(estimate.substring(0, 4)) + 1, Integer.parseInt(later.substring(0, 4)));
    }

    private static void pickYear(Dialog factor, int years) {
        // Opening the field shows an AlertDialog whose view has the year picker as its first
        // child.
        factor.findViewById(R.id.dialog_factor_info_date_delivery_editable).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker year = (NumberPicker) ((LinearLayout) shadowOf(picker).getView()).getChildAt(0);
        year.setValue(year.getValue() + years);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's work before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myGoodsShowTheNewPricesAndState() throws Exception {
        String uid = open("Shop");
        WorkplaceDialogActivity card = card("My goods");
        RecyclerView list = card.findViewById(R.id.recycler_wp_goods_list);
        row(list, 0).findViewById(R.id.item_wp_goods_list_lay).performClick();
        Dialog edit = dialog();
        // The tak price field is prefilled with the stored 50000.
        assertEquals("50000", text(edit.findViewById(R.id.dialog_edit_wp_goods_tak_price)));
        // A cleared price is refused and the dialog stays.
        ((EditText) edit.findViewById(R.id.dialog_edit_wp_goods_tak_price)).setText("");
        // Saving with the price cleared shows a waiting dialog that closes while the server keeps
        // 50000.
        click(edit, R.id.dialog_edit_wp_goods_record);
        Dialog waiting = dialog();
        waitFor(() -> !waiting.isShowing());
        assertTrue(edit.isShowing());
        assertTrue(WorkplaceApi.describe(server, uid).contains("Engine oil 4L 50000"));
        ((EditText) edit.findViewById(R.id.dialog_edit_wp_goods_tak_price)).setText("55000");
        ((EditText) edit.findViewById(R.id.dialog_edit_wp_goods_omde_price)).setText("45000");
        ((Switch) edit.findViewById(R.id.dialog_edit_wp_goods_switch)).setChecked(false);
        // New tak and omde prices and the switch turned off are sent together.
        click(edit, R.id.dialog_edit_wp_goods_record);

        waitFor(() -> !edit.isShowing());
        // With the switch off, the row shows its stop marker and the new tak price.
        waitFor(() -> row(list, 0).findViewById(R.id.item_wp_goods_list_stop).getVisibility() == View.VISIBLE);
        assertEquals(StringUtil.connecteToToman(55000L), text(row(list, 0).findViewById(R.id.item_wp_goods_list_tak_price)));
        // The description lists the title, both prices and the switch state, in that order.
        assertTrue(WorkplaceApi.describe(server, uid).contains("Engine oil 4L 55000 45000 false"));
    }

    @Test
    public void coworkersAreTheWorkplacesTradedWithAndShowTheirTerms() throws Exception {
        open("Agency");
        open("Shop");
        order();
        // After one order the list holds exactly one entry, the agency.
        WorkplaceDialogActivity card = card("My coworkers");
        RecyclerView list = card.findViewById(R.id.recycler_my_cowork_list);
        View agency = row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Agency", text(agency.findViewById(R.id.item_mycowork_title)));
        agency.findViewById(R.id.item_mycowork_lay).performClick();

        Dialog info = dialog();
        waitFor(() -> "Agency".equals(text(info.findViewById(R.id.dialog_edit_cowork_title))));
        // The terms match the 100,000 minimum and the 20,000 fee that the buy tests run into.
        assertEquals("100000", text(info.findViewById(R.id.dialog_edit_cowork_min_factor_price)));
        assertEquals("20000", text(info.findViewById(R.id.dialog_edit_cowork_delivery_price)));
        click(info, R.id.dialog_edit_cowork_save);
        // Saving closes the dialog at once, with no wait before the check.
        assertTrue(!info.isShowing());
    }
}
