/*
 * Exercises the extras tab of MainActivity. openExtra starts the app, switches to the extras
 * navigation and taps a list row by position, then waits until the main frame holds the expected
 * fragment class. Rows 0 to 6 lead in turn to car prices, the licence points inquiry, the negative
 * points table, the fines table, emergency numbers, a "soon" screen and an item whose action opens
 * WebViewActivity. The helpers from ExtraTestBase wait for RecyclerView rows to be bound before
 * reading them. The two tables are checked for alternating background colours.
 */
package ir.normeno.extra;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.WebViewActivity;
import ir.normeno.fragment.FragmentExtra;
import ir.normeno.fragment.extra.ExtraFragmentCarpriceList;
import ir.normeno.fragment.extra.ExtraFragmentCertificateWarning;
import ir.normeno.fragment.extra.ExtraFragmentEmergencyTell;
import ir.normeno.fragment.extra.ExtraFragmentTableCertificateWarning;
import ir.normeno.fragment.extra.ExtraFragmentTableForfeit;
import ir.normeno.fragment.extra.FragmentExtraSoon;
import ir.normeno.server.ExtraApi;
import ir.normeno.util.SettingMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExtrasTest extends ExtraTestBase {

    /**
     * Opens the extras tab and taps the item at the position; returns the screen's view.
     */
    private View openExtra(int position, Class<?> screen) throws Exception {
        // Each call launches a fresh activity through start, so tests do not share screen state.
        start();
        activity.findViewById(R.id.navigation_extra).performClick();
        waitFor(() -> screen() instanceof FragmentExtra);
        // row waits until the adapter holds enough items and the holder at that position is bound,
        // then scrolls to it.
        row((RecyclerView) screen().getView().findViewById(R.id.list_recycler), position).performClick();
        // The tapped row replaces the extras list in the main frame, so the wait is on the
        // fragment type.
        waitFor(() -> screen.isInstance(screen()));
        return screen().getView();
    }

    /**
     * Assumes a plain colour background; any other drawable would throw a ClassCastException here.
     */
    private int color(View cell) {
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void extrasListOpensAnItemByItsActionOrByTheLaunchExtra() throws Exception {
        View soon = openExtra(5, FragmentExtraSoon.class);
        assertTrue(soon.isShown());

        // A launch intent carrying navigation and extra "emergency_tell" must open that screen
        // directly, without tapping the list.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ir.normeno");
        intent.putExtra("navigation", R.id.navigation_extra).putExtra("extra", "emergency_tell");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> screen() instanceof ExtraFragmentEmergencyTell);
    }

    @Test
    public void unknownActionOpensItsUrl() throws Exception {
        // Row 6 leaves the extras list in place and starts WebViewActivity with the item's url
        // extra.
        openExtra(6, FragmentExtra.class);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news", started.getStringExtra("url"));
    }

    @Test
    public void carPricesByCompanyAndASearchThatMatchesOneCompany() throws Exception {
        View view = openExtra(0, ExtraFragmentCarpriceList.class);
        RecyclerView list = view.findViewById(R.id.recycler_car_price_list);
        View company = row(list, 0);
        assertEquals("IRAN KHODRO", text(company, R.id.item_table_car_price_company_name));
        View car = row((RecyclerView) company.findViewById(R.id.recycler_table_car_price_sub), 1);
        assertEquals("Samand", text(car, R.id.item_table_car_price_sub_title));
        // Everything but digits and commas is stripped, so the currency label around the price
        // does not matter.
        assertEquals("47,000,000", text(car, R.id.item_table_car_price_sub_price).replaceAll("[^0-9,]", ""));
        assertEquals(2, list.getAdapter().getItemCount());

        ((SearchView) view.findViewById(R.id.search)).setQuery("SAI", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("SAIPA", text(row(list, 0), R.id.item_table_car_price_company_name));
    }

    @Test
    public void licencePointsAfterTheLengthCheckAndTheCaptcha() throws Exception {
        View view = openExtra(1, ExtraFragmentCertificateWarning.class);
        EditText no = view.findViewById(R.id.certificate_warning_edittext);
        // Eight digits fail the length check, so the warning shows and the number form stays. Nine
        // digits pass and bring the captcha.
        no.setText("12345678");
        tap(view.findViewById(R.id.certificate_warning_btn_next_level));
        assertTrue(view.findViewById(R.id.warning).isShown());
        assertTrue(view.findViewById(R.id.cerification_warning_estelam_lay).isShown());

        no.setText("123456789");
        tap(view.findViewById(R.id.certificate_warning_btn_next_level));
        ImageView captcha = view.findViewById(R.id.certificate_warning_img_captcha);
        // Picasso hands the image over after a delay of the app's clock.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return captcha.getDrawable() != null;
        });
        EditText code = view.findViewById(R.id.certificate_warning_edittext_captch);
        // A wrong code brings the captcha back with a new one, whose header the screen keeps.
        Object header = ReflectionHelpers.getField(screen(), "extra_header");
        // Chooses a code that cannot be the right one: if the server's code is "11111" it sends
        // "22222", otherwise "11111".
        code.setText(ExtraApi.captchaCode(server, SettingMgr.getInstance().getTok()).equals("11111") ? "22222" : "11111");
        tap(view.findViewById(R.id.certificate_warning_btn_captcha));
        // Both conditions are needed, since the captcha layout is already visible before the
        // retry; the changed header marks the new captcha.
        waitFor(() -> view.findViewById(R.id.cerification_warning_captcha_lay).isShown()
                && !header.equals(ReflectionHelpers.getField(screen(), "extra_header")));
        code.setText(ExtraApi.captchaCode(server, SettingMgr.getInstance().getTok()));
        tap(view.findViewById(R.id.certificate_warning_btn_captcha));
        waitFor(() -> view.findViewById(R.id.cerification_warning_report_lay).isShown());
        assertTrue(text(view, R.id.certificate_no_txt).endsWith("123456789"));
        // The report shows 13 points and a count of 2 for this licence number.
        assertTrue(text(view, R.id.certificate_warning_txt).endsWith("13"));
        assertTrue(text(view, R.id.cerification_warning_count_txt).endsWith("2"));
    }

    @Test
    public void negativePointsTableIsStriped() throws Exception {
        View view = openExtra(2, ExtraFragmentTableCertificateWarning.class);
        RecyclerView table = view.findViewById(R.id.recycler_table_certificate_warning);
        View first = row(table, 0), second = row(table, 1);
        assertEquals("1", text(first, R.id.table_Certificate_warning_row));
        assertEquals("Speeding over 50 km/h", text(first, R.id.table_Certificate_warning_title));
        assertEquals("8", text(second, R.id.table_Certificate_warning_private_car));
        assertEquals("10", text(second, R.id.table_Certificate_warning_public_car));
        // Row 0 takes colour table1 and row 1 takes table2, so the rows alternate.
        assertEquals(activity.getResources().getColor(R.color.table1), color(first.findViewById(R.id.table_Certificate_warning_title)));
        assertEquals(activity.getResources().getColor(R.color.table2), color(second.findViewById(R.id.table_Certificate_warning_title)));
    }

    @Test
    public void finesTableIsStriped() throws Exception {
        View view = openExtra(3, ExtraFragmentTableForfeit.class);
        RecyclerView table = view.findViewById(R.id.recycler_table_forfeit);
        View first = row(table, 0), second = row(table, 1);
        assertEquals("2001", text(first, R.id.item_table_forfeit_code));
        assertEquals("1,000,000", text(first, R.id.item_table_forfeit_price_3));
        assertEquals("Speeding", text(second, R.id.item_table_forfeit_title));
        // The fines table uses the same table1 and table2 striping on its price cell.
        assertEquals(activity.getResources().getColor(R.color.table1), color(first.findViewById(R.id.item_table_forfeit_price_1)));
        assertEquals(activity.getResources().getColor(R.color.table2), color(second.findViewById(R.id.item_table_forfeit_price_1)));
    }

    @Test
    public void emergencyNumberTapDials() throws Exception {
        View view = openExtra(4, ExtraFragmentEmergencyTell.class);
        View police = row((RecyclerView) view.findViewById(R.id.recycler_emergency_list), 0);
        assertEquals("Police", text(police, R.id.item_emergency_title));
        police.findViewById(R.id.item_emergency_lay).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // A tap on a number starts an ACTION_VIEW intent with a tel: URI; Police dials 110.
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:110"), dial.getData());
    }
}
