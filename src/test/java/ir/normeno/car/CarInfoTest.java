package ir.normeno.car;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.normeno.AppTestBase;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.FragmentProfile;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.server.CarApi;
import ir.normeno.util.SettingMgr;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarInfoTest extends AppTestBase {
    static final int[] SLOTS = {R.id.recycler_carinfo_top, R.id.recycler_carinfo_r, R.id.recycler_carinfo_l, R.id.recycler_carinfo_bottom};
    MainActivity activity;
    String tok;
    String carUid;

    @Before
    public void resetCard() {
        AdapterCarFeaturesRecycler.static_fragmentBase = null;
    }

    /**
     * Installs, adds a car of the type to the new user, makes it current and opens the car tab.
     */
    MainActivity launchWithCar(String subUid, Intent extras) throws Exception {
        launch();
        waitFor(() -> SettingMgr.getInstance().isInitSetup());
        tok = SettingMgr.getInstance().getTok();
        carUid = CarApi.addCar(server, tok, subUid, 1398);
        SettingMgr.getInstance().setCurCarUid(carUid);
        SettingMgr.getInstance().setData("card_" + carUid + "toll_state", "No toll due");
        SettingMgr.getInstance().setData("card_" + carUid + "toll_date", "1402/01/02");
        Intent intent = getLaunchIntent();
        if (extras != null)
            intent.putExtras(extras);
        activity = org.robolectric.Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> FragmentCarInfo.getCurCarInfo() != null && slotTitles(R.id.recycler_carinfo_top).size() > 0);
        return activity;
    }

    Intent getLaunchIntent() {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ir.normeno");
    }

    List<String> slotTitles(int slot) {
        RecyclerView rv = activity.findViewById(slot);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_car_feature_crb_title)).getText().toString());
        return titles;
    }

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
        boolean notice = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.txt_dialog_notification);
            notice |= t != null && t.getText().toString().equals(first.getString(R.string.f_carinfo_please_select_car));
        }
        assertTrue(notice);

        launchWithCar("c1s1", null);
        assertEquals("Peugeot 206", ((TextView) activity.findViewById(R.id.carinfo_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_content).getVisibility());
        assertEquals("[Toll]", slotTitles(R.id.recycler_carinfo_top).toString());
        assertEquals("[Tehran traffic debt, Accident history, Third-party insurance, Ask an expert]", slotTitles(R.id.recycler_carinfo_r).toString());
        assertEquals("[Technical inspection, Traffic fines, Service reminders, Car wash]", slotTitles(R.id.recycler_carinfo_l).toString());
        assertEquals("[Parking finder]", slotTitles(R.id.recycler_carinfo_bottom).toString());

        View accident = card("Accident history");
        assertEquals(0xfff44336, ((TextView) accident.findViewById(R.id.item_car_feature_crb_title)).getCurrentTextColor());
        assertEquals(View.VISIBLE, accident.findViewById(R.id.item_car_feature_crb_badge_lay).getVisibility());
        assertEquals("new", text(accident, R.id.item_car_feature_crb_badge));
        assertEquals("../../..", text(accident, R.id.item_car_feature_crb_date));
        View toll = card("Toll");
        assertEquals(View.GONE, toll.findViewById(R.id.item_car_feature_crb_badge_lay).getVisibility());
        assertEquals("No toll due", text(toll, R.id.item_car_feature_crb_desc1));
        assertEquals("1402/01/02", text(toll, R.id.item_car_feature_crb_date));
        assertEquals(activity.getString(R.string.cardf_soon_state), text(card("Car wash"), R.id.item_car_feature_crb_desc1));
        assertEquals(activity.getString(R.string.adap_car_feature_please_update_your_app), text(card("Parking finder"), R.id.item_car_feature_crb_desc1));
    }
}
