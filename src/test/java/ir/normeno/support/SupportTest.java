/*
 * Exercises the support, track and about screens of the main activity against the test server.
 * Each test starts a fresh app and waits for the first-car profile screen. It then takes the app's
 * token, so the server helpers can seed tickets, messages and payments for that user. Screens are
 * reached through the options menu or the bottom navigation, and lists are read only after they
 * reach an expected row count. Payment results are checked by relaunching the activity with the
 * deep-link extras of a bank return and reading the pay dialog's state.
 */
package ir.normeno.support;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import ir.normeno.AppConfig;
import ir.normeno.AppTestBase;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.fragment.FragmentAboutUs;
import ir.normeno.fragment.FragmentProfile;
import ir.normeno.fragment.FragmentSupport;
import ir.normeno.fragment.FragmentTrack;
import ir.normeno.fragment.dialog.DialogMessage;
import ir.normeno.fragment.dialog.DialogPay;
import ir.normeno.server.SupportApi;
import ir.normeno.util.SettingMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportTest extends AppTestBase {

    private MainActivity activity;
    private String tok;

    /**
     * Waits for the profile fragment and its first-car prompt before reading the token, so the
     * app's setup has finished by then.
     */
    private void start() throws Exception {
        activity = launch().get();
        waitFor(() -> current() instanceof FragmentProfile && asksForAFirstCar());
        tok = SettingMgr.getInstance().getTok();
    }

    /**
     * The fragment currently in main_frame; view() searches only inside it, so lookups follow
     * whichever screen is showing.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private View view(int id) {
        return current().getView().findViewById(id);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Row pos of the list once the list has that many rows.
     */
    private View row(int list, int count, int pos) throws Exception {
        // Waiting on both the count and the layout avoids reading a row that the adapter already
        // has but the layout manager has not yet placed.
        RecyclerView rv = (RecyclerView) view(list);
        waitFor(() -> rv.getAdapter().getItemCount() == count && rv.getLayoutManager().findViewByPosition(pos) != null);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    private void openSupport() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.main_more_support);
        waitFor(() -> current() instanceof FragmentSupport);
    }

    private void openTrack() throws Exception {
        activity.findViewById(R.id.navigation_track).performClick();
        waitFor(() -> current() instanceof FragmentTrack);
    }

    private String pay(String title, long price, JsonArray bills) {
        // Creates a payment on the server and keeps the last path segment of its link as the uid;
        // a link ending in /abc gives abc.
        String link = SupportApi.payLink(server, tok, title, price, bills);
        return link.substring(link.lastIndexOf('/') + 1);
    }

    /**
     * Starts the app as the bank's return link pay/item/uid does, and gives the result's state view.
     */
    private TextView payResult(String uid) throws Exception {
        // Builds a new MainActivity on each call, with is_deep_link_flag plus object, method and
        // uid extras. The wait requires the DialogPay state text to be non-empty, because the
        // dialog can appear before its state is filled.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ir.normeno");
        intent.putExtra("is_deep_link_flag", true).putExtra("object", "pay").putExtra("method", "item").putExtra("uid", uid);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPay
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_state)).length() > 0);
        return (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_state);
    }

    @Test
    public void supportShowsTheConversationAndAddsATicket() throws Exception {
        start();
        // The server's reply is seeded before the screen opens, so it becomes the first row.
        SupportApi.answer(server, tok, "How can we help?");
        openSupport();
        View first = row(R.id.recycler_support_list, 1, 0);
        assertEquals("Support - ", text(first, R.id.item_supp_auther));
        assertEquals("How can we help?", text(first, R.id.item_supp_content));

        view(R.id.fragment_support_new_reg).performClick();
        ((TextView) view(R.id.edit_support_context)).setText("My car does not start");
        view(R.id.txt_reg_support).performClick();
        // After sending, the new ticket is the second row, the entry form hides and the new-ticket
        // button shows again.
        View added = row(R.id.recycler_support_list, 2, 1);
        assertEquals("Guest - ", text(added, R.id.item_supp_auther));
        assertEquals("My car does not start", text(added, R.id.item_supp_content));
        assertEquals(View.GONE, view(R.id.fragment_support_new_reg_lay).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.fragment_support_new_reg).getVisibility());
        // The server's conversation holds both entries, each starting with its author prefix, in
        // the order they were listed.
        assertEquals(Arrays.asList("Support - How can we help?", "Guest - My car does not start"),
                SupportApi.conversation(server, tok));
    }

    @Test
    public void anEmptyTicketIsRefused() throws Exception {
        start();
        openSupport();
        view(R.id.fragment_support_new_reg).performClick();
        view(R.id.txt_reg_support).performClick();
        waitFor(() -> true);
        // An empty ticket only raises a toast with the f_support_add_complite_content text and
        // sends nothing.
        assertEquals(activity.getString(R.string.f_support_add_complite_content), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), SupportApi.conversation(server, tok));
    }

    @Test
    public void messagesOpenTheirLinkOrDeepLink() throws Exception {
        start();
        SupportApi.addMessage(server, tok, "Your fine", "Your fine is paid.", "link", "track//");
        openSupport();
        view(R.id.fragment_support_header_message).performClick();
        // The message added here is listed third of three rows.
        assertEquals("Your fine", text(row(R.id.fragment_support_message_list, 3, 2), R.id.item_message_title));

        // The first message's dialog button opens its web link through an ACTION_VIEW intent.
        row(R.id.fragment_support_message_list, 3, 0).findViewById(R.id.btnFrame).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogMessage);
        assertEquals("Read the news of our site.", text(dialog.getWindow().getDecorView(), R.id.dialog_message_content));
        dialog.findViewById(R.id.btnFrame).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://www.carsite.example/news", started.getDataString());

        // The second message's button navigates inside the app to the about screen instead.
        row(R.id.fragment_support_message_list, 3, 1).findViewById(R.id.btnFrame).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFrame).performClick();
        waitFor(() -> current() instanceof FragmentAboutUs);
    }

    @Test
    public void billTracksListThePaidBills() throws Exception {
        start();
        openTrack();
        waitFor(() -> view(R.id.fragment_support_without_bill).getVisibility() == View.VISIBLE);

        String uid = pay("Traffic fines", 150000, new JsonParser().parse(
                "[{'bill_id': '1234567', 'pay_id': '15002', 'billtype_title': 'Traffic fine', 'price': 150000}]").getAsJsonArray());
        // Only the first payment is marked paid and the second stays waiting, so the bill list
        // must show a single row with the paid bill's ids, its uid and its reference.
        SupportApi.markPaid(server, uid, "Mellat", "REF-7");
        pay("Traffic fines", 90000, new JsonParser().parse(
                "[{'bill_id': '7654321', 'pay_id': '9002', 'billtype_title': 'Traffic fine', 'price': 90000}]").getAsJsonArray());
        view(R.id.fragment_support_header_bill).performClick();
        View bill = row(R.id.fragment_support_bill_list, 1, 0);
        assertEquals("1234567", text(bill, R.id.item_bill_track_bill_billid));
        assertEquals("15002", text(bill, R.id.item_bill_track_bill_billpay));
        assertEquals(uid, text(bill, R.id.item_bill_track_bill_track));
        assertEquals("REF-7", text(bill, R.id.item_bill_track_bill_reference));
        assertEquals(View.GONE, view(R.id.fragment_support_without_bill).getVisibility());
    }

    @Test
    public void payTracksListThePayments() throws Exception {
        start();
        openTrack();
        view(R.id.fragment_suppport_header_transaction).performClick();
        waitFor(() -> view(R.id.fragment_support_without_transaction).getVisibility() == View.VISIBLE);

        pay("Toll", 5000, null);
        SupportApi.markPaid(server, pay("Price plan", 20000, null), "Saman", "REF-9");
        // The header is clicked again after seeding, so the transaction list reloads.
        view(R.id.fragment_suppport_header_transaction).performClick();
        // Unlike bills, waiting payments are listed too: the unpaid toll comes first, then the
        // paid plan with its bank and reference.
        assertEquals("Waiting", text(row(R.id.fragment_support_transaction_list, 2, 0), R.id.item_pay_track_state));
        View paid = row(R.id.fragment_support_transaction_list, 2, 1);
        assertEquals("Paid", text(paid, R.id.item_pay_track_state));
        assertEquals("Saman", text(paid, R.id.item_pay_track_bank_title));
        assertEquals("REF-9", text(paid, R.id.item_pay_track_ref_title));
        assertEquals(View.GONE, view(R.id.fragment_support_without_transaction).getVisibility());
    }

    @Test
    public void payResultShowsItsState() throws Exception {
        start();
        String uid = pay("Toll", 5000, null);
        TextView state = payResult(uid);
        // A new payment shows the initial text in black.
        assertEquals(activity.getString(R.string.dialog_pay_init), state.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.black), state.getCurrentTextColor());

        SupportApi.markPaid(server, uid, "Mellat", "REF-3");
        state = payResult(uid);
        // Once paid, the same uid shows the success text in the primary color, along with the bank
        // title and reference.
        assertEquals(activity.getString(R.string.dialog_pay_successfull_pay), state.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), state.getCurrentTextColor());
        assertEquals("Mellat", text(state.getRootView(), R.id.dialog_pay_bank_title));
        assertEquals("REF-3", text(state.getRootView(), R.id.dialog_pay_bankrefid));
    }

    @Test
    public void aFailedPaymentShowsRed() throws Exception {
        start();
        String uid = pay("Toll", 5000, null);
        // A payment marked failed shows the failure text in red.
        SupportApi.markFailed(server, uid, "Mellat");
        TextView state = payResult(uid);
        assertEquals(activity.getString(R.string.dialog_pay_unsuccessfull_pay), state.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.red), state.getCurrentTextColor());
    }

    @Test
    public void aboutFromTheOptionsMenu() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.main_more_about);
        waitFor(() -> current() instanceof FragmentAboutUs);
        // The about screen shows the site and email taken from AppConfig.
        assertEquals(AppConfig.Site, text(current().getView(), R.id.about_us_site));
        assertEquals(AppConfig.Email, text(current().getView(), R.id.about_us_email));
    }
}
