/*
 * A first launch must register exactly one install with the server, keep the session token that
 * install returned, and end on the profile tab because no car exists yet.
 */
package ir.normeno;

import android.support.v4.app.Fragment;

import ir.normeno.fragment.FragmentProfile;
import ir.normeno.util.SettingMgr;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstStartRegistersOnceAndOpensTheFirstTab() throws Exception {
        final MainActivity activity = launch().get();
        waitFor(() -> SettingMgr.getInstance().isInitSetup());

        assertEquals(1, server.getInstallCount());
        assertEquals(server.lastSessionTok(), SettingMgr.getInstance().getTok());
        // With no car yet, the car tab hands over to the profile tab.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof FragmentProfile);

        // A second launch in the same test sees isInitSetup already set, so the install count must
        // stay at one.
        launch();
        waitFor(() -> true);
        assertEquals(1, server.getInstallCount());
    }
}
