package ir.normeno;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import ir.normeno.server.ApiServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for a test class, points the app at it, and clears the app's
 * singletons before each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes any free port; the property is set before any test launches the app.
        server = ApiServer.start(0);
        System.setProperty("normeno.api.url", "http://127.0.0.1:" + server.getPort() + "/api/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetSingletons() throws Exception {
        for (String name : new String[]{"ir.normeno.util.SettingMgr", "ir.normeno.util.DatabaseHelper",
                "ir.normeno.database.RestResponseCacheMgr", "ir.normeno.util.HelperContext",
                "ir.normeno.fragment.FragmentCarInfo", "ir.normeno.web_service.CacheCall",
                "android.support.v4.content.FileProvider"}) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                // Final fields can't be set and primitives can't be null, so both are left alone.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    // A map is emptied rather than nulled, so the field keeps its object.
                    if (f.get(null) instanceof Map) {
                        ((Map<?, ?>) f.get(null)).clear();
                    } else {
                        f.set(null, null);
                    }
                }
            }
        }
    }

    /**
     * Starts MainActivity as the launcher does.
     */
    protected ActivityController<MainActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ir.normeno");
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Whether the profile tab's empty car list has opened the add-car dialog, as a new user's start
     * ends.
     */
    protected static boolean asksForAFirstCar() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog may be an older one, so it must still be showing and hold the add-car
        // view.
        return latest != null && latest.isShowing() && latest.findViewById(R.id.mycar_add) != null;
    }

    /**
     * Runs the main looper until the condition holds, as the app's calls come back on it.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each pass runs what the app posted, then sleeps so network threads can answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever the callback that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
