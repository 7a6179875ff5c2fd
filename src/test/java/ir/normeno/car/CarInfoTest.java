/*
 * Exercises the car tab against the local ApiServer: the car title and its feature cards in four
 * RecyclerView slots, hiding and restoring cards per car, the ads strip, the fine charts, sharing,
 * the car folder, the barcode editor, and opening cards through the coin gate. Most tests call
 * launchWithCar, which registers, adds a car on the server, selects it in SettingMgr and launches
 * MainActivity again so the car tab loads it. Cards are found by their visible title, so the
 * helpers see only rows the RecyclerViews have laid out. static_fragmentBase is read to tell which
 * card screen was chosen.
 */
package ir.normeno.car;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.normeno.AppTestBase;
import ir.normeno.DialogActivity;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.fragment.FragmentCarFolder;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.FragmentProfile;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.fragment.card.CardFragmentAccident;
import ir.normeno.fragment.card.CardFragmentSoon;
import ir.normeno.fragment.card.CardFragmentTechInfo;
import ir.normeno.fragment.card.CardFragmentToll;
import ir.normeno.fragment.card.CardFragmentUpdateApp;
import ir.normeno.fragment.dialog.DialogCardFeatureEdit;
import ir.normeno.fragment.dialog.DialogContent;
import ir.normeno.fragment.dialog.DialogPricePlan;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.server.CarApi;
import ir.normeno.util.HelperMarket;
import ir.normeno.util.SettingMgr;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarInfoTest extends AppTestBase {
    /**
     * The four card slots of the dashboard, in the order card searches them: top, right, left,
     * bottom.
     */
    static final int[] SLOTS = {R.id.recycler_carinfo_top, R.id.recycler_carinfo_r, R.id.recycler_carinfo_l, R.id.recycler_carinfo_bottom};
    MainActivity activity;
    /**
     * Controller of the launchWithCar activity, kept so tests can drive its lifecycle, e.g. pause
     * and resume after a card closes.
     */
    ActivityController<MainActivity> main;
    /**
     * Session token and uid of the added car, used to set its barcode, coins and hidden-card state
     * on the server and in SettingMgr.
     */
    String tok;
    String carUid;

    @Before
    public void resetCard() {
        // The field is static and not in AppTestBase's reset list, so a card opened in one test
        // would otherwise still be seen by the next.
        AdapterCarFeaturesRecycler.static_fragmentBase = null;
    }

    /**
     * Installs, adds a Peugeot 206 with the card barcode to the user, makes it current (its toll
     * card with a kept state and date) and opens the car tab.
     */
    MainActivity launchWithCar(String barcode, Intent extras) throws Exception {
        // The first launch only serves to register, so a session token exists before the car is
        // added on the server.
        launch();
        waitFor(() -> SettingMgr.getInstance().isInitSetup());
        tok = SettingMgr.getInstance().getTok();
        // Adds model c1s1 with the Shamsi model year 1398 and returns the new car's uid.
        carUid = CarApi.addCar(server, tok, "c1s1", 1398);
        // barcode may be null; the fines-chart and folder tests pass one.
        CarApi.setBarcode(server, tok, carUid, barcode);
        SettingMgr.getInstance().setCurCarUid(carUid);
        // Keys join "card_", the car uid and the card's name with no separator; the toll card
        // shows this kept state and date instead of the new badge.
        SettingMgr.getInstance().setData("card_" + carUid + "toll_state", "No toll due");
        SettingMgr.getInstance().setData("card_" + carUid + "toll_date", "1402/01/02");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ir.normeno");
        // Extra fields ride on the launcher intent, e.g. a card name that MainActivity opens at
        // start.
        if (extras != null)
            intent.putExtras(extras);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = main.get();
        // Ready once the car's info has loaded and the top slot has laid out at least one card.
        waitFor(() -> FragmentCarInfo.getCurCarInfo() != null && slotTitles(R.id.recycler_carinfo_top).size() > 0);
        return activity;
    }

    /**
     * Titles of the rows currently attached to the slot; rows not laid out are absent, so the list
     * reflects what is on screen.
     */
    List<String> slotTitles(int slot) {
        RecyclerView rv = activity.findViewById(slot);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_car_feature_crb_title)).getText().toString());
        return titles;
    }

    /**
     * First row, in slot order, whose title matches exactly; null when none does, which tests use
     * to confirm that a card was hidden.
     */
    View card(String title) {
        for (int slot : SLOTS) {
            RecyclerView rv = activity.findViewById(slot);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i);
                if (((TextView) v.findViewById(R.id.item_car_feature_crb_title)).getText().toString().equals(title))
                    return v;
            }
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheCarAndItsCardsOrNoticeWithoutCar() throws Exception {
        MainActivity first = launch().get();
        waitFor(() -> first.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof FragmentProfile);
        // A user with no car lands on the profile tab. Every shown dialog is checked because
        // others, such as the add-car dialog, are shown too; one of them must carry the
        // please-select-car text.
        boolean notice = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.txt_dialog_notification);
            notice |= t != null && t.getText().toString().equals(first.getString(R.string.f_carinfo_please_select_car));
        }
        assertTrue(notice);

        launchWithCar(null, null);
        assertEquals("Peugeot 206", ((TextView) activity.findViewById(R.id.carinfo_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());
        // Slots come in the server's card order; the ten cards split one, four, four and one.
        assertEquals("[Toll]", slotTitles(R.id.recycler_carinfo_top).toString());
        assertEquals("[Tehran traffic debt, Accident history, Third-party insurance, Ask an expert]", slotTitles(R.id.recycler_carinfo_r).toString());
        assertEquals("[Technical inspection, Traffic fines, Service reminders, Car wash]", slotTitles(R.id.recycler_carinfo_l).toString());
        assertEquals("[Parking finder]", slotTitles(R.id.recycler_carinfo_bottom).toString());

        View accident = card("Accident history");
        // The colour is compared as an ARGB int; the leading ff is full opacity.
        assertEquals(0xfff44336, ((TextView) accident.findViewById(R.id.item_car_feature_crb_title)).getCurrentTextColor());
        assertEquals(View.VISIBLE, accident.findViewById(R.id.item_car_feature_crb_badge_lay).getVisibility());
        // A card with no kept state shows the "new" badge and the placeholder date.
        assertEquals("new", text(accident, R.id.item_car_feature_crb_badge));
        assertEquals("../../..", text(accident, R.id.item_car_feature_crb_date));
        View toll = card("Toll");
        // The toll card shows the state and date kept in launchWithCar, and its badge is hidden.
        assertEquals(View.GONE, toll.findViewById(R.id.item_car_feature_crb_badge_lay).getVisibility());
        assertEquals("No toll due", text(toll, R.id.item_car_feature_crb_desc1));
        assertEquals("1402/01/02", text(toll, R.id.item_car_feature_crb_date));
        // Car wash shows the coming-soon state, and Parking finder asks for an app update instead.
        assertEquals(activity.getString(R.string.cardf_soon_state), text(card("Car wash"), R.id.item_car_feature_crb_desc1));
        assertEquals(activity.getString(R.string.adap_car_feature_please_update_your_app), text(card("Parking finder"), R.id.item_car_feature_crb_desc1));
    }

    @Test
    public void hiddenCardIsKeptPerCarAndShownAgain() throws Exception {
        launchWithCar(null, null);
        // The dots open DialogCardFeatureEdit; the click goes to btnFrame inside the remove
        // button, the view that takes it.
        card("Toll").findViewById(R.id.item_car_feature_crb_dots).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit instanceof DialogCardFeatureEdit);
        edit.findViewById(R.id.dialog_card_feature_edit_remove).findViewById(R.id.btnFrame).performClick();
        // After the removal, the top slot holds Tehran traffic debt instead of Toll, and the
        // bottom slot is checked below to be empty.
        waitFor(() -> card("Toll") == null && slotTitles(R.id.recycler_carinfo_top).equals(Arrays.asList("Tehran traffic debt")));
        assertFalse(edit.isShowing());
        // The hidden state is kept per car uid and card id; removing Toll set it for f1.
        assertTrue(SettingMgr.getInstance().isRemoveCardFeature(carUid, "f1"));
        assertEquals(0, slotTitles(R.id.recycler_carinfo_bottom).size());
        View showRemoved = activity.findViewById(R.id.carinfo_show_removed_card);
        // The show-removed button appears only while a card of this car is hidden.
        assertEquals(View.VISIBLE, showRemoved.getVisibility());

        // Its click clears the hidden flag, restores the original four-slot layout and hides the
        // button again.
        showRemoved.performClick();
        waitFor(() -> slotTitles(R.id.recycler_carinfo_top).equals(Arrays.asList("Toll")));
        assertFalse(SettingMgr.getInstance().isRemoveCardFeature(carUid, "f1"));
        assertEquals(View.GONE, showRemoved.getVisibility());
        assertEquals("[Parking finder]", slotTitles(R.id.recycler_carinfo_bottom).toString());
    }

    @Test
    public void adsStripFollowsEachAdsAction() throws Exception {
        launchWithCar(null, null);
        RecyclerView ads = activity.findViewById(R.id.recycler_carinfo_ads);
        // The strip becomes visible once its three ads have loaded; each position below has a
        // different action.
        waitFor(() -> ads.getVisibility() == View.VISIBLE && ads.getAdapter().getItemCount() == 3);

        // Position 2 opens its link through an ACTION_VIEW intent.
        ad(ads, 2).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.carsite.example/parts", link.getDataString());

        // Position 1 shows its content in DialogContent.
        ad(ads, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogContent);

        // Position 0 moves main_frame to the car folder screen.
        ad(ads, 0).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof FragmentCarFolder);
    }

    /**
     * The ad's image as the strip binds it at that position.
     */
    static View ad(RecyclerView ads, int position) {
        // Creating and binding a holder straight from the adapter reaches that position's click
        // listener whether or not the row is laid out.
        RecyclerView.ViewHolder holder = ads.getAdapter().createViewHolder(ads, 0);
        ads.getAdapter().bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.item_car_info_ads_img);
    }

    @Test
    public void finesChartsCountTheFinesOfTheCarCard() throws Exception {
        // With a barcode on the car card, fines are fetched and counted twice: by type and by
        // offence. Each chart lists label=count in dataset order.
        launchWithCar("1234567890", null);
        waitFor(() -> activity.findViewById(R.id.typechart_div).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.codechart_div).getVisibility() == View.VISIBLE);
        assertEquals("[Camera=2.0, Police=1.0]", slices(R.id.typechart));
        assertEquals("[Parking in a no-parking zone=2.0, Running a red light=1.0]", slices(R.id.codechart));
    }

    String slices(int chart) {
        // Reads the chart's data, then its dataSet and each entry's label and value, through
        // Robolectric's ReflectionHelpers rather than the chart's public methods.
        Object set = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.findViewById(chart), "data"), "dataSet");
        List<String> out = new ArrayList<>();
        for (Object e : (List<?>) ReflectionHelpers.getField(set, "entries"))
            out.add(ReflectionHelpers.getField(e, "label") + "=" + ReflectionHelpers.getField(e, "value"));
        return out.toString();
    }

    @Test
    public void shareSendsTheTextAndDownloadLink() throws Exception {
        launchWithCar(null, null);
        // Share starts a chooser wrapping an ACTION_SEND; its text is share_body, one space, then
        // the app download link.
        activity.findViewById(R.id.fragment_carinfo_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_body) + " " + HelperMarket.getAppDownloadLink(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void carFolderListsTheFoldersRows() throws Exception {
        // The folder icon opens FragmentCarFolder, which lists two groups in order: identity from
        // the car, then documents with the barcode set above.
        launchWithCar("1234567890", null);
        activity.findViewById(R.id.fragment_carinfo_folder).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof FragmentCarFolder);
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Identity: Maker=Peugeot, Model=206, Year=1398", folder(list.getChildAt(0)));
        assertEquals("Documents: Car card barcode=1234567890", folder(list.getChildAt(1)));
    }

    /**
     * Renders one group as "Title: key=value, key=value", with a space after the colon and commas
     * between the later rows.
     */
    static String folder(View v) {
        StringBuilder b = new StringBuilder(text(v, R.id.item_car_folder_title) + ":");
        RecyclerView rows = v.findViewById(R.id.item_car_folder_sub_list);
        for (int i = 0; i < rows.getChildCount(); i++)
            b.append(i == 0 ? " " : ", ").append(text(rows.getChildAt(i), R.id.item_car_folder_sub_key)).append("=").append(text(rows.getChildAt(i), R.id.item_car_folder_sub_value));
        return b.toString();
    }

    @Test
    public void qrIconOpensTheBarcodeEditor() throws Exception {
        launchWithCar(null, null);
        // The QR icon opens DialogShowEditCar with only the barcode section showing; the plate and
        // VIN sections are hidden.
        activity.findViewById(R.id.fragment_carinfo_barcode).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof DialogShowEditCar);
        assertEquals(View.VISIBLE, d.findViewById(R.id.car_edit_lay_barcode).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.car_edit_lay_pelak).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.car_edit_lay_vin).getVisibility());
    }

    /**
     * Taps the card; returns the card DialogActivity started for it (null if none).
     */
    Intent tap(String title) {
        // Clicks the card's main area; the dots beside it open the edit dialog instead.
        card(title).findViewById(R.id.item_car_feature_crb_main).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openingCardsPassesTheCoinGate() throws Exception {
        launchWithCar(null, null);
        // Toll needs no coins: its intent builds a DialogActivity with the card's title and
        // CardFragmentToll.
        ActivityController<DialogActivity> toll = Robolectric.buildActivity(DialogActivity.class, tap("Toll")).setup();
        assertEquals("Toll", ((TextView) toll.get().findViewById(R.id.dialog_header_title)).getText().toString());
        assertTrue(toll.get().getSupportFragmentManager().findFragmentById(R.id.dcrb_frame) instanceof CardFragmentToll);
        assertEquals("Inquire the freeway tolls of your plate", ((TextView) toll.get().findViewById(R.id.toll_start_description)).getText().toString());
        // The card activity is closed and main paused and resumed, as happens when the user comes
        // back from the card.
        toll.pause().stop().destroy();
        main.pause().resume();

        // Accident history needs five coins and the user has none, so no activity starts and
        // DialogPricePlan shows the need-coin text formatted with 5.
        assertNull(tap("Accident history"));
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans instanceof DialogPricePlan);
        assertEquals(activity.getString(R.string.item_price_plan_need_coin, 5), text(plans.getWindow().getDecorView(), R.id.dialog_price_plan_need_coin));
        plans.dismiss();

        // Five coins are granted on the server, and reselecting the car tab reloads the balance
        // before the second tap.
        server.setCoin(tok, 5);
        activity.changeSelectedItem(Footer.Menu.CAR);
        waitFor(() -> SettingMgr.getInstance().getCurCoint() == 5 && card("Accident history") != null);
        assertEquals(DialogActivity.class.getName(), tap("Accident history").getComponent().getClassName());
        assertTrue(AdapterCarFeaturesRecycler.static_fragmentBase instanceof CardFragmentAccident);
        // The balance is still 5 after opening, so passing the gate does not spend the coins.
        assertEquals(5, SettingMgr.getInstance().getCurCoint());

        // Car wash opens without coins, on CardFragmentSoon.
        assertTrue(tap("Car wash") != null && AdapterCarFeaturesRecycler.static_fragmentBase instanceof CardFragmentSoon);
    }

    @Test
    public void unknownActionAsksForAnUpdate() throws Exception {
        launchWithCar(null, null);
        // Parking finder's action maps to no known card screen, so its DialogActivity holds
        // CardFragmentUpdateApp under the card's title.
        DialogActivity card = Robolectric.buildActivity(DialogActivity.class, tap("Parking finder")).setup().get();
        assertEquals("Parking finder", ((TextView) card.findViewById(R.id.dialog_header_title)).getText().toString());
        assertTrue(card.getSupportFragmentManager().findFragmentById(R.id.dcrb_frame) instanceof CardFragmentUpdateApp);
    }

    @Test
    public void cardLaunchExtraOpensThatCardOnce() throws Exception {
        Intent extras = new Intent();
        // The card extra tech_info on the launch intent opens that card once the dashboard has
        // loaded.
        extras.putExtra("card", "tech_info");
        launchWithCar(null, extras);
        waitFor(() -> AdapterCarFeaturesRecycler.static_fragmentBase instanceof CardFragmentTechInfo);
        assertEquals(DialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Removing Toll reloads the dashboard; the card opened by the extra must not open again.
        card("Toll").findViewById(R.id.item_car_feature_crb_dots).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_card_feature_edit_remove).findViewById(R.id.btnFrame).performClick();
        waitFor(() -> card("Toll") == null && card("Technical inspection") != null);
        // Reselecting the car tab replaces the fragment in main_frame. Waiting for an instance
        // other than left shows a new dashboard was built, and it too starts no activity, so the
        // extra is acted on once.
        Object left = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        activity.changeSelectedItem(Footer.Menu.CAR);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) != left
                && card("Technical inspection") != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
