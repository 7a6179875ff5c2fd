package ir.normeno.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.AppTestBase;
import ir.normeno.DialogActivity;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.server.CarApi;
import ir.normeno.util.SettingMgr;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets up a car for a new user and opens a card as the car tab does.
 */
public abstract class ServiceTestBase extends AppTestBase {
    protected MainActivity main;
    protected String tok, carUid;
    protected ActivityController<DialogActivity> card;

    /**
     * The field is static, so it would otherwise carry the previous test's card into this one.
     */
    @Before
    public void resetCard() {
        AdapterCarFeaturesRecycler.static_fragmentBase = null;
    }

    /**
     * Installs, adds a Peugeot 206 of the model year and makes it the current car.
     */
    protected void setUpCar(long year) throws Exception {
        main = launch().get();
        // The token is read only after the first setup has finished.
        waitFor(() -> SettingMgr.getInstance().isInitSetup());
        tok = SettingMgr.getInstance().getTok();
        carUid = CarApi.addCar(server, tok, "c1s1", year);
        SettingMgr.getInstance().setCurCarUid(carUid);
    }

    /**
     * Opens the car tab, taps the card of this title and starts the DialogActivity it asks for.
     */
    protected DialogActivity openCard(String title) throws Exception {
        // Only one card activity is open at a time. The previous one is closed before a new one
        // starts.
        if (card != null) {
            // The answers the open card still waits for reach it before it closes, as a person
            // reading the card would let them.
            Thread.sleep(500);
            waitFor(() -> true);
            card.pause().stop().destroy();
        }
        main.changeSelectedItem(Footer.Menu.CAR);
        waitFor(() -> cardView(main.getWindow().getDecorView(), title) != null);
        cardView(main.getWindow().getDecorView(), title).performClick();
        // Takes the intent the card tap started, so each card opens with its own extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        card = Robolectric.buildActivity(DialogActivity.class, started).setup();
        return card.get();
    }

    private static View cardView(View v, String title) {
        // A card is matched by its layout id and an exact title.
        if (v.getId() == R.id.item_car_feature_crb_main
                && title.equals(((TextView) v.findViewById(R.id.item_car_feature_crb_title)).getText().toString()))
            return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cardView(((ViewGroup) v).getChildAt(i), title);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Clicks a view; a RippleButton or HelpButton takes its clicks on its inner text.
     */
    protected static void tap(View v) {
        View inner = v.findViewById(R.id.btnFrame);
        (inner != null ? inner : v).performClick();
    }

    /**
     * The type is inferred at the call site. A wrong type fails there with a ClassCastException.
     */
    protected static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }
}
