package ir.normeno.card;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.AppTestBase;
import ir.normeno.DialogActivity;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.custom_view.LinkView;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.server.CardApi;
import ir.normeno.util.HelperContext;
import ir.normeno.util.SettingMgr;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Gives the user a car, opens the car tab and opens its cards as a tap on them does.
 */
public abstract class CardTestBase extends AppTestBase {
    /**
     * The server-side records the tests assert are tied to these plate, VIN and barcode values.
     */
    static final String PELAK = "12|b|345|67", VIN = "NAAM01CA9JK123456", BARCODE = "1234567890";
    MainActivity main;
    DialogActivity card;
    ActivityController<DialogActivity> cardController;
    String carUid;

    @Before
    public void resetCard() {
        // Same reset as CarInfoTest: the static card fragment would otherwise carry over between
        // tests.
        AdapterCarFeaturesRecycler.static_fragmentBase = null;
    }

    /**
     * Installs, adds a car with these values, gives the user coins and opens the car tab.
     */
    void carTab(String pelak, String vin, String barcode, long coins) throws Exception {
        // The first launch only gets setup and a token. The car and coins are added on the server,
        // then a second launch picks them up.
        launch();
        waitFor(() -> SettingMgr.getInstance().isInitSetup());
        String tok = SettingMgr.getInstance().getTok();
        carUid = CardApi.addCar(server, tok, pelak, vin, barcode);
        SettingMgr.getInstance().setCurCarUid(carUid);
        server.setCoin(tok, coins);
        main = launch().get();
        // Seeing the Toll title means the car's cards are bound.
        waitFor(() -> find(main.getWindow().getDecorView(), "Toll") != null);
    }

    /**
     * Closes the card open, taps the car tab's card of this title and starts the DialogActivity it
     * asks for.
     */
    void open(String title) throws Exception {
        // The previous card activity is destroyed so only one card is live at a time.
        if (cardController != null)
            cardController.pause().stop().destroy();
        View v = find(main.getWindow().getDecorView(), title);
        // Climbs from the title to the card root that takes the click; the title must lie inside a
        // card item.
        while (v.getId() != R.id.item_car_feature_crb_main)
            v = (View) v.getParent();
        v.performClick();
        Intent started = shadowOf((Activity) HelperContext.getCurContext()).getNextStartedActivity();
        cardController = Robolectric.buildActivity(DialogActivity.class, started).setup();
        card = cardController.get();
        waitFor(() -> true);
    }

    void type(int id, String text) {
        ((TextView) card.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view, or the inner view a RippleButton or LinkView hands its listener to.
     */
    void click(int id) throws Exception {
        View v = card.findViewById(id);
        if (v instanceof RippleButton || v instanceof LinkView)
            v = v.findViewById(v instanceof RippleButton ? R.id.btnFrame : R.id.text_view);
        v.performClick();
        waitFor(() -> true);
    }

    String text(int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    boolean shown(int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The link of the next activity the card starts, waiting for it.
     */
    String startedLink() throws Exception {
        Intent[] started = new Intent[1];
        // Polls because the card starts the link after an answer arrives. The array carries the
        // intent out of the lambda, since captured locals must be effectively final.
        waitFor(() -> (started[0] = shadowOf(card).getNextStartedActivity()) != null);
        return started[0].getDataString();
    }

    /**
     * The first view under root showing this text.
     */
    static View find(View root, String text) {
        // Depth-first with an exact text match; the first match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null)
                    return v;
            }
        }
        return null;
    }
}
