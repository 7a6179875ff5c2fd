/*
 * Drives the help dialog that opens from the ad list on the car-info screen. It adds a car for the
 * saved token so that the car-info screen loads, then taps the second ad's image. It reads the
 * dialog's content rows by position: plain text, HTML, a hidden text view, a URL row and a
 * deep-link row. Last, it follows the URL row and the deep-link row.
 */
package ir.normeno.extra;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.normeno.R;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.FragmentPresentationCarList;
import ir.normeno.server.CarApi;
import ir.normeno.util.SettingMgr;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HelpContentTest extends ExtraTestBase {

    @Test
    public void helpAdShowsTheContentOfItsKey() throws Exception {
        start();
        // The first start gives a token. The car added with that token is made current, so the
        // second start shows that car's info screen with its ads.
        SettingMgr.getInstance().setCurCarUid(CarApi.addCar(server, SettingMgr.getInstance().getTok(), "c1s1", 1398));
        start();
        waitFor(() -> FragmentCarInfo.getCurCarInfo() != null);
        row((RecyclerView) activity.findViewById(R.id.recycler_carinfo_ads), 1).findViewById(R.id.item_car_info_ads_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The header title fills in only once the content arrives, so the rows are read only after
        // it matches.
        waitFor(() -> "How to inquire".equals(text(dialog.findViewById(R.id.dialog_content_header), R.id.dialog_header_title)));
        RecyclerView parts = dialog.findViewById(R.id.recycler_content_list);
        assertEquals("Add your car, then tap a card to inquire.", text(row(parts, 0), R.id.item_content_text));
        assertEquals("Coins are needed for some cards.", text(row(parts, 3), R.id.item_content_html));
        assertEquals(View.GONE, row(parts, 4).findViewById(R.id.item_content_text).getVisibility());

        tap(row(parts, 2).findViewById(R.id.item_content_url));
        // A URL row starts an ACTION_VIEW activity, which the Robolectric shadow records instead
        // of launching.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/help"), view.getData());

        View deepLink = row(parts, 1).findViewById(R.id.item_content_deep_link);
        assertEquals("Car presentations", text(deepLink, R.id.btnFrame));
        tap(deepLink);
        waitFor(() -> screen() instanceof FragmentPresentationCarList);
    }
}
