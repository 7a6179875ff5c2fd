/*
 * Robolectric tests of the profile tab and the dialogs it opens. They cover the user's details,
 * adding, picking, editing and deleting cars, mobile verification, coin plans, discount codes and
 * workplaces. Most tests call start, which launches a new MainActivity into the activity field and
 * waits for the profile screen with its add-car dialog, which a user without cars gets at once.
 * The private helpers read the main frame's fragment, the my-cars list rows and the newest showing
 * dialog that holds a view. Checks go through waitFor, because screens fill in only after the test
 * server answers.
 */
package ir.normeno.profile;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ir.normeno.AppTestBase;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.FragmentDiscount;
import ir.normeno.fragment.FragmentProfile;
import ir.normeno.server.AppApi;
import ir.normeno.server.CarApi;
import ir.normeno.server.ProfileApi;
import ir.normeno.server.WorkplaceApi;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    /**
     * Set by start or by launch inside a test; every view-reading helper goes through it, so it
     * must hold the activity launched last.
     */
    MainActivity activity;

    @Test
    public void myDetailsShowAndAreStored() throws Exception {
        start();
        // The coin count is set on the server after start, so only a profile shown later can show
        // 30.
        server.setCoin(tok(), 30);
        // The add-car dialog opened for a user without cars is dismissed, so the profile views can
        // be used.
        shown(R.id.mycar_add).dismiss();
        activity.changeSelectedItem(Footer.Menu.PROFILE);
        waitFor(() -> text(R.id.fragment_profile_coin).equals("30 coins"));

        assertEquals("Guest", text(R.id.fragment_profile_title));
        // With no balance, the field shows zero in the format StringUtil.connecteToToman gives.
        assertEquals(StringUtil.connecteToToman(0L), text(R.id.fragment_profile_balance));
        assertEquals("0 days", text(R.id.fragment_profile_age));
        // The public token stored in the settings must be the one the server returns for this
        // user; no mobile is verified yet, so the stored mobile is empty.
        assertEquals(ProfileApi.publicTok(server, tok()), SettingMgr.getInstance().getUserPublicTok());
        assertEquals("", SettingMgr.getInstance().getCurUserMobile());

        // Left before its details arrive, the screen still stores them and fills no view.
        SettingMgr.getInstance().setUserPublicTok("");
        // The tab switches run while this thread holds the server object's monitor, and the main
        // looper is idled after each one. The profile is therefore opened and left inside the same
        // block.
        synchronized (server) {
            activity.changeSelectedItem(Footer.Menu.PROFILE);
            shadowOf(Looper.getMainLooper()).idle();
            activity.changeSelectedItem(Footer.Menu.SUPPORT);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stored token was cleared before the switches, so this wait proves the profile's late
        // reply still wrote it.
        waitFor(() -> ProfileApi.publicTok(server, tok()).equals(SettingMgr.getInstance().getUserPublicTok()));
    }

    @Test
    public void addCarChecksCompanyAndModelYear() throws Exception {
        // The server lets the car list be cached; adding a car names it stale.
        AppApi.cacheFor(server, "car/mycars", 3600);
        // start waits until the profile shows its add-car dialog, which is then used with only a
        // model year filled.
        start();
        Dialog dialog = shown(R.id.mycar_add);
        ((EditText) dialog.findViewById(R.id.mycar_model)).setText("1398");
        // Only the year is filled and no company is picked, so recording shows the please-complete
        // toast.
        click(dialog.findViewById(R.id.mycar_add));
        assertEquals(activity.getString(R.string.f_profile_please_complite_content), ShadowToast.getTextOfLatestToast());

        // The toast record is reset so that the next assertion sees a toast from this attempt, not
        // from the previous one.
        ShadowToast.reset();
        // A company is picked this time but the year is only 12, and the same toast appears.
        addCar(dialog, 0, "12");
        assertEquals(activity.getString(R.string.f_profile_please_complite_content), ShadowToast.getTextOfLatestToast());

        // Opened again, the dialog has no company's sub-types until one is picked.
        dialog.dismiss();
        // Reopening goes through the profile's record-car button, so this dialog starts with no
        // company picked.
        click(activity.findViewById(R.id.fragment_profile_record_car));
        dialog = shown(R.id.mycar_add);
        set(dialog, R.id.mycar_model, "2019");
        ShadowToast.reset();
        click(dialog.findViewById(R.id.mycar_add));
        assertEquals(activity.getString(R.string.f_profile_please_complite_content), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the server, which still has no car.
        assertEquals(0, ProfileApi.cars(server, tok()).size());

        // Company 1, whose first sub-type is Pride, is picked with the year typed as 2019.
        addCar(dialog, 1, "2019");
        waitFor(() -> ProfileApi.cars(server, tok()).size() == 1);
        JsonObject car = ProfileApi.cars(server, tok()).get(0).getAsJsonObject();
        assertEquals("Saipa Pride", car.get("title").getAsString());
        // The year typed as 2019 reaches the server as 1398.
        assertEquals(1398, car.get("create_year").getAsInt());
        // The car's uid from the server becomes the current car only after the app has the add's
        // reply, hence the wait.
        waitFor(() -> car.get("uid").getAsString().equals(SettingMgr.getInstance().getCurCarUid()));
        // The list reloaded after the add holds the car, so the add-car dialog stays closed.
        waitFor(() -> "Saipa Pride".equals(rowText(0, R.id.item_mycars_title)));
        // Null means that no showing dialog holds the add button.
        assertNull(shown(R.id.mycar_add));
        // The old fragment is kept so the wait can tell when changeSelectedItem has put a new
        // profile screen in the frame. That screen's own list load must also show the car, despite
        // the cache rule set at the start.
        Fragment left = frame();
        activity.changeSelectedItem(Footer.Menu.PROFILE);
        waitFor(() -> frame() != left && "Saipa Pride".equals(rowText(0, R.id.item_mycars_title)));
    }

    @After
    public void cacheRules() {
        AppApi.rules(server);
    }

    @Test
    public void myCarsPickTheCurrentCar() throws Exception {
        start();
        shown(R.id.mycar_add).dismiss();
        // The car is added on the server directly, so the open profile does not show it until the
        // activity is launched again.
        CarApi.addCar(server, tok(), "c1s1", 1395);
        // The next start makes the only car current and opens the car tab; then back to the list.
        activity = launch().get();
        waitFor(() -> !SettingMgr.getInstance().getCurCarUid().isEmpty() && frame() instanceof FragmentCarInfo);
        activity.changeSelectedItem(Footer.Menu.PROFILE);
        // Any first row will do; the wait only needs the list loaded.
        waitFor(() -> rowText(0, R.id.item_mycars_title) != null);
        click(activity.findViewById(R.id.fragment_profile_record_car));
        // A second car, company 1 with year 1397, is added through the dialog, so the list holds
        // two rows with Saipa Pride second.
        addCar(shown(R.id.mycar_add), 1, "1397");
        // The add's answer has reached the list, and a new profile screen has its own answer,
        // before the current car is cleared.
        waitFor(() -> "Saipa Pride".equals(rowText(1, R.id.item_mycars_title)));
        Fragment left = frame();
        activity.changeSelectedItem(Footer.Menu.PROFILE);
        waitFor(() -> frame() != left && "Saipa Pride".equals(rowText(1, R.id.item_mycars_title)));
        // Server order matches the list: index 0 is the car added first, which row 0 later picks,
        // and index 1 is the Pride.
        String first = ProfileApi.cars(server, tok()).get(0).getAsJsonObject().get("uid").getAsString();
        String last = ProfileApi.cars(server, tok()).get(1).getAsJsonObject().get("uid").getAsString();

        // With cars and none current, the last one becomes current and the car tab opens.
        SettingMgr.getInstance().setCurCarUid("");
        // The profile finds cars but no current one, so it picks the last car and opens the car
        // tab by itself.
        activity.changeSelectedItem(Footer.Menu.PROFILE);
        waitFor(() -> last.equals(SettingMgr.getInstance().getCurCarUid()) && frame() instanceof FragmentCarInfo);

        activity.changeSelectedItem(Footer.Menu.PROFILE);
        waitFor(() -> "Saipa Pride".equals(rowText(1, R.id.item_mycars_title)));
        // Tapping a row makes that car current and opens the car tab.
        row(0).performClick();
        waitFor(() -> frame() instanceof FragmentCarInfo);
        assertEquals(first, SettingMgr.getInstance().getCurCarUid());
    }

    @Test
    public void editCarChecksEachFieldAndSaves() throws Exception {
        start();
        // The car from company 0 and year 1395 becomes current only once the add is answered.
        addCar(shown(R.id.mycar_add), 0, "1395");
        waitFor(() -> !SettingMgr.getInstance().getCurCarUid().isEmpty());
        activity.changeSelectedItem(Footer.Menu.CAR);
        // The car screen's data must be loaded before its plate, barcode and edit icons are used.
        waitFor(() -> FragmentCarInfo.getCurCarInfo() != null);

        // The plate taps open the plate mode only.
        click(activity.findViewById(R.id.carinfo_plack));
        // The edit dialog is found by its save button, which all three edit modes share.
        Dialog dialog = shown(R.id.car_edit_save);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.car_edit_lay_pelak).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.car_edit_lay_vin).getVisibility());
        // Saved empty, the car stays without a plate.
        click(dialog.findViewById(R.id.car_edit_save));
        // An effectively final copy for the lambda, because dialog is reassigned below.
        Dialog empty = dialog;
        waitFor(() -> !empty.isShowing());
        // Either the plate key is absent or it holds JSON null on the server.
        assertFalse(car().has("pelak") && !car().get("pelak").isJsonNull());
        click(activity.findViewById(R.id.carinfo_plack));
        dialog = shown(R.id.car_edit_save);
        set(dialog, R.id.car_edit_n2, "1");
        // A one-digit plate part is refused with the plate error showing, and the same dialog is
        // filled again below.
        click(dialog.findViewById(R.id.car_edit_save));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.car_edit_error_pelak).getVisibility());
        set(dialog, R.id.car_edit_n2, "12");
        set(dialog, R.id.car_edit_n3, "345");
        set(dialog, R.id.car_edit_ir, "67");
        click(dialog.findViewById(R.id.car_edit_save));
        // The plate is kept as its parts joined with bars, and the car screen and the server hold
        // the same value.
        waitFor(() -> "12|ا|345|67".equals(FragmentCarInfo.getCurCarInfo().getPelak()));
        assertEquals("12|ا|345|67", car().get("pelak").getAsString());

        // The QR icon opens the barcode mode.
        click(activity.findViewById(R.id.fragment_carinfo_barcode));
        dialog = shown(R.id.car_edit_save);
        assertEquals(View.GONE, dialog.findViewById(R.id.car_edit_lay_pelak).getVisibility());
        set(dialog, R.id.car_edit_edittext_barcode, "123456789");
        click(dialog.findViewById(R.id.car_edit_save));
        waitFor(() -> "123456789".equals(FragmentCarInfo.getCurCarInfo().getBarcode()));

        // The edit icon opens every field; each bad one shows its error and nothing is sent.
        click(activity.findViewById(R.id.fragment_carinfo_edit));
        Dialog all = shown(R.id.car_edit_save);
        Spinner theme = all.findViewById(R.id.dialog_car_edit_spenner_theme);
        Spinner type = all.findViewById(R.id.dialog_car_edit_ctype);
        // The theme and type spinners load from the server, and picking by position needs both
        // lists full: 3 themes and 2 types.
        waitFor(() -> theme.getCount() == 3 && type.getCount() == 2);
        set(all, R.id.car_edit_n2, "1");
        set(all, R.id.car_edit_edittext_vin, "IOQ");
        set(all, R.id.car_edit_edittext_barcode, "12");
        set(all, R.id.dialog_car_edit_edittext_year, "1200");
        // Each value is bad in its own way: a one-digit plate part, a VIN of I, O and Q, a
        // two-digit barcode and the year 1200.
        click(all.findViewById(R.id.car_edit_save));
        // All four errors show at once, so every field is checked before the save is refused.
        for (int error : new int[]{R.id.car_edit_error_pelak, R.id.car_edit_error_vin, R.id.car_edit_error_barcode, R.id.car_edit_error_year})
            assertEquals(View.VISIBLE, all.findViewById(error).getVisibility());
        assertTrue(all.isShowing());
        // The server still has 1395, so the refused save sent nothing.
        assertEquals(1395, car().get("create_year").getAsInt());

        set(all, R.id.car_edit_n2, "12");
        set(all, R.id.car_edit_edittext_vin, "1HGCM82633A004352");
        set(all, R.id.car_edit_edittext_barcode, "87654321");
        set(all, R.id.dialog_car_edit_edittext_year, "2020");
        set(all, R.id.car_edit_edittext_kilometer_now, "52000");
        set(all, R.id.car_edit_edittext_monthly_km, "1500");
        // Type position 1 retitles the car as Peugeot 405, and theme position 2 is stored as t3.
        type.setSelection(1);
        theme.setSelection(2);
        click(all.findViewById(R.id.car_edit_save));
        // The title changes only after the save reply, so the server's car is read after this
        // wait.
        waitFor(() -> "Peugeot 405".equals(text(R.id.carinfo_title)));
        JsonObject car = car();
        assertEquals("1HGCM82633A004352", car.get("vin").getAsString());
        assertEquals("87654321", car.get("barcode").getAsString());
        // The year typed as 2020 is stored as 1399.
        assertEquals(1399, car.get("create_year").getAsInt());
        assertEquals(52000, car.get("current_km").getAsInt());
        assertEquals(1500, car.get("monthly_km").getAsInt());
        assertEquals("t3", car.get("theme").getAsString());
        assertEquals("t3", FragmentCarInfo.getCurCarInfo().getTheme());
    }

    @Test
    public void deleteCarClearsTheCurrentCar() throws Exception {
        start();
        shown(R.id.mycar_add).dismiss();
        CarApi.addCar(server, tok(), "c1s1", 1395);
        // The next start makes the only car current and opens the car tab; then back to the list.
        activity = launch().get();
        waitFor(() -> !SettingMgr.getInstance().getCurCarUid().isEmpty() && frame() instanceof FragmentCarInfo);
        activity.changeSelectedItem(Footer.Menu.PROFILE);
        // The row is taken and tapped at once, as a list reload may still replace it.
        waitFor(() -> rowText(0, R.id.item_mycars_title) != null && row(0).findViewById(R.id.item_mycars_edit).performClick());
        // The edit dialog is found by its delete button, which is then tapped.
        click(shown(R.id.car_edit_delete).findViewById(R.id.car_edit_delete));

        // The list reloads empty, so the add-car dialog opens by itself again.
        waitFor(() -> SettingMgr.getInstance().getCurCarUid().isEmpty() && shown(R.id.mycar_add) != null);
        assertEquals(0, ProfileApi.cars(server, tok()).size());
    }

    @Test
    public void verifyMobileAcceptsOnlyTheSentCode() throws Exception {
        start();
        shown(R.id.mycar_add).dismiss();
        click(activity.findViewById(R.id.fragment_profile_mobile));
        Dialog dialog = shown(R.id.dialog_verify_mobile_record_mobile);
        set(dialog, R.id.dialog_verify_mobile_mobile, "0912");
        // The four-digit number is refused locally with a notification dialog, and no code is
        // requested from the server.
        click(dialog.findViewById(R.id.dialog_verify_mobile_record_mobile));
        assertEquals(activity.getString(R.string.mobile_is_warning),
                ((TextView) shown(R.id.txt_dialog_notification).findViewById(R.id.txt_dialog_notification)).getText().toString());
        assertNull(ProfileApi.smsCode(server, tok()));

        set(dialog, R.id.dialog_verify_mobile_mobile, "0912 123 4567");
        click(dialog.findViewById(R.id.dialog_verify_mobile_record_mobile));
        waitFor(() -> ProfileApi.smsCode(server, tok()) != null);
        String code = ProfileApi.smsCode(server, tok());
        set(dialog, R.id.dialog_verify_mobile_code, code.equals("11111") ? "22222" : "11111");
        click(dialog.findViewById(R.id.dialog_verify_mobile_record_code));
        // A wrong code still closes the dialog, but the server keeps no mobile and the app stores
        // none.
        waitFor(() -> !dialog.isShowing());
        assertNull(ProfileApi.mobile(server, tok()));
        assertEquals("", SettingMgr.getInstance().getCurUserMobile());

        click(activity.findViewById(R.id.fragment_profile_mobile));
        Dialog again = shown(R.id.dialog_verify_mobile_record_mobile);
        set(again, R.id.dialog_verify_mobile_mobile, "09121234567");
        click(again.findViewById(R.id.dialog_verify_mobile_record_mobile));
        // The refused code stays on the server until the new request replaces it.
        waitFor(() -> !code.equals(ProfileApi.smsCode(server, tok())));
        set(again, R.id.dialog_verify_mobile_code, ProfileApi.smsCode(server, tok()));
        click(again.findViewById(R.id.dialog_verify_mobile_record_code));
        // The verified number is shown and stored with +98 in place of its leading zero, so
        // 09121234567 becomes +989121234567.
        waitFor(() -> "+989121234567".equals(text(R.id.fragment_profile_mobile)));
        assertEquals("+989121234567", SettingMgr.getInstance().getCurUserMobile());
        assertEquals("+989121234567", ProfileApi.mobile(server, tok()));
    }

    @Test
    public void pricePlanOpensItsSitePage() throws Exception {
        start();
        shown(R.id.mycar_add).dismiss();
        click(activity.findViewById(R.id.fragment_profile_coin_card));
        Dialog dialog = shown(R.id.dialog_price_plan_more);
        RecyclerView plans = dialog.findViewById(R.id.recycler_price_plan_list);
        // The server lists two plans, and the second is read.
        waitFor(() -> plans.getAdapter().getItemCount() == 2);
        View row = row(plans, 1);
        assertEquals("120 coins", ((TextView) row.findViewById(R.id.item_price_plan_title)).getText().toString());
        assertEquals(StringUtil.connecteToToman(110000L), ((TextView) row.findViewById(R.id.item_price_plan_price)).getText().toString());

        // Tapping a plan opens its page on the site rather than buying in the app, so the coins
        // stay at zero.
        row.findViewById(R.id.item_price_plan_lay).performClick();
        assertEquals("http://www.carsite.example/buy/pp2", shadowOf(activity).getNextStartedActivity().getDataString());
        waitFor(() -> true);
        assertEquals(0, SettingMgr.getInstance().getCurCoint());
        assertEquals("0 coins", text(R.id.fragment_profile_coin));
    }

    @Test
    public void discountCodeIsActivatedAndListed() throws Exception {
        start();
        shown(R.id.mycar_add).dismiss();
        click(activity.findViewById(R.id.fragment_profile_coin_card));
        Dialog dialog = shown(R.id.dialog_price_plan_more);
        set(dialog, R.id.dialog_price_plan_key, "NOPE");
        // The key is sent with the dialog's more button, and an unknown key brings back the
        // not-valid notice.
        click(dialog.findViewById(R.id.dialog_price_plan_more));
        waitFor(() -> shown(R.id.txt_dialog_notification) != null);
        assertEquals("The discount code is not valid",
                ((TextView) shown(R.id.txt_dialog_notification).findViewById(R.id.txt_dialog_notification)).getText().toString());
        shown(R.id.txt_dialog_notification).dismiss();

        // Adds a code that expires one day from now, in seconds: the current millis over 1000,
        // plus 86400.
        ProfileApi.addDiscountCode(server, "OFF20", "20% off", System.currentTimeMillis() / 1000 + 86400);
        // Reopening the profile brings back the add-car dialog, which must be dismissed before the
        // coin card is tapped again.
        activity.changeSelectedItem(Footer.Menu.PROFILE);
        waitFor(() -> frame() instanceof FragmentProfile && shown(R.id.mycar_add) != null);
        shown(R.id.mycar_add).dismiss();
        click(activity.findViewById(R.id.fragment_profile_coin_card));
        Dialog again = shown(R.id.dialog_price_plan_more);
        set(again, R.id.dialog_price_plan_key, "OFF20");
        click(again.findViewById(R.id.dialog_price_plan_more));
        // A valid code closes the dialog and puts the discounts screen in the main frame; its list
        // then holds the new code.
        waitFor(() -> frame() instanceof FragmentDiscount);
        assertFalse(again.isShowing());
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("20% off", ((TextView) row(list, 0).findViewById(R.id.item_discount_title)).getText().toString());
    }

    @Test
    public void myWorkplacesPickTheCurrentOne() throws Exception {
        start();
        shown(R.id.mycar_add).dismiss();
        // Both workplaces are added on the server after start, so the profile must be reopened to
        // show them.
        String garage = WorkplaceApi.addWorkplace(server, tok(), "Shahr Garage");
        String shop = WorkplaceApi.addWorkplace(server, tok(), "Pars Parts");
        activity.changeSelectedItem(Footer.Menu.PROFILE);
        RecyclerView list = activity.findViewById(R.id.recycler_myworkplace_list);
        // The current workplace is read from the default shared preferences under the keys
        // cur_workplace_uid and workplace.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The list view is compared by identity, so the wait needs the new profile screen's list,
        // holding both workplaces.
        waitFor(() -> activity.findViewById(R.id.recycler_myworkplace_list) != list
                && ((RecyclerView) activity.findViewById(R.id.recycler_myworkplace_list)).getAdapter().getItemCount() == 2);
        // With none picked, the workplace added last becomes current.
        assertEquals(shop, prefs.getString("cur_workplace_uid", ""));
        assertTrue(prefs.getBoolean("workplace", false));

        View row = row((RecyclerView) activity.findViewById(R.id.recycler_myworkplace_list), 0);
        assertEquals("Shahr Garage", ((TextView) row.findViewById(R.id.item_myworkplace_title)).getText().toString());
        // Tapping the first row stores it as current at once, with no wait.
        row.performClick();
        assertEquals(garage, prefs.getString("cur_workplace_uid", ""));
    }

    /**
     * Starts the app for a new user; with no car it opens the profile and its add-car dialog.
     */
    private void start() throws Exception {
        activity = launch().get();
        // asksForAFirstCar is part of the wait, so callers can dismiss or use the add-car dialog
        // right after start.
        waitFor(() -> frame() instanceof FragmentProfile && asksForAFirstCar());
    }

    /**
     * Fills and sends the add-car dialog. It opens the company grid, waits for its two companies
     * and picks one by position. It then waits for the two sub-types, whose first is 206 or Pride,
     * types the year and taps add. It does not wait for the server's answer.
     */
    private void addCar(Dialog dialog, int company, String year) throws Exception {
        click(dialog.findViewById(R.id.dialog_record_car_logo_creator));
        GridView grid = shown(R.id.dialog_carcompany_active_gridView).findViewById(R.id.dialog_carcompany_active_gridView);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The item click passes no view and id 0, so only the position picks the company.
        grid.performItemClick(null, company, 0);
        Spinner sub = dialog.findViewById(R.id.mycar_ctype_sub);
        waitFor(() -> sub.getCount() == 2 && sub.getItemAtPosition(0).equals(company == 0 ? "206" : "Pride"));
        set(dialog, R.id.mycar_model, year);
        click(dialog.findViewById(R.id.mycar_add));
    }

    /**
     * The user's token from the settings; the server helpers use it to find this user's data.
     */
    private static String tok() {
        return SettingMgr.getInstance().getTok();
    }

    /**
     * The user's first car, fetched from the server on each call, so it reflects saves that have
     * just finished.
     */
    private static JsonObject car() {
        return ProfileApi.cars(server, tok()).get(0).getAsJsonObject();
    }

    /**
     * The fragment in the main frame; tests compare it by identity to notice a replaced screen.
     */
    private Fragment frame() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A row of the current activity's my-cars list, or null when that position has no bound
     * holder.
     */
    private View row(int position) {
        return row((RecyclerView) activity.findViewById(R.id.recycler_mycar_list), position);
    }

    /**
     * Returns null until the car list exists and has more rows than position. It can therefore be
     * polled in waitFor conditions without throwing.
     */
    private String rowText(int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_mycar_list);
        if (list == null || list.getAdapter().getItemCount() <= position)
            return null;
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Measures the list and lays it out at a fixed 1080 by 1920, so its view holders exist
        // without a real screen. It returns the row's view, or null when no holder is bound at
        // that position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The last dialog showing that holds the view.
     */
    private static Dialog shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog back, so the last one still showing that holds the
        // view wins; dismissed dialogs are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null)
                return dialogs.get(i);
        }
        return null;
    }

    private static void set(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void click(View view) {
        (view instanceof RippleButton ? view.findViewById(R.id.btnFrame) : view).performClick();
    }
}
