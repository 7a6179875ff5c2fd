/*
 * Drives the installed app end to end against the class's local ApiServer: FCM token upload, push
 * notifications and deep links, the response cache and its expiry rules, moving to the next server
 * on timeout, server notifications, and the offline view. Each test starts from a launch whose
 * first calls have all come back (see install). restore puts the API URL back, because several
 * tests point the app at a port with nothing on it. Calls are run through load, which goes through
 * HelperDialog.loadData as the screens do and idles the main looper until the listener reports.
 */
package ir.normeno.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import ir.normeno.AppTestBase;
import ir.normeno.DeepLinkActivity;
import ir.normeno.MainActivity;
import ir.normeno.R;
import ir.normeno.database.RestResponseCache;
import ir.normeno.database.RestResponseCacheMgr;
import ir.normeno.dto.ResCarListDto;
import ir.normeno.dto.request.ReqAddCarDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.FragmentPresentationInfo;
import ir.normeno.fragment.FragmentProfile;
import ir.normeno.fragment.FragmentSupport;
import ir.normeno.fragment.FragmentTrack;
import ir.normeno.fragment.dialog.DialogPay;
import ir.normeno.fragment.extra.ExtraFragmentEmergencyTell;
import ir.normeno.push_notification.FCMInstanceIDService;
import ir.normeno.push_notification.FcmMessagingService;
import ir.normeno.server.ApiServer;
import ir.normeno.server.AppApi;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;
import ir.normeno.web_service.ApiIntermediate;
import ir.normeno.web_service.CacheCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppTest extends AppTestBase {
    /**
     * The API URL AppTestBase set for this class, kept so tests and restore can switch back after
     * pointing the app elsewhere.
     */
    private String url;
    /**
     * The latest MainActivity; open and the offline test replace it, so checks on it see the
     * newest launch.
     */
    private MainActivity main;

    @Before
    public void install() throws Exception {
        url = System.getProperty("normeno.api.url");
        main = launch().get();
        // The first screen's calls come back before a test starts: the token upload, the profile
        // tab's user details and its empty car list, which asks for a first car.
        waitFor(() -> SettingMgr.getInstance().isUploadFcm() && !SettingMgr.getInstance().getUserPublicTok().isEmpty()
                && asksForAFirstCar());
    }

    @After
    public void restore() {
        // Runs even when a test fails midway, so a dead-port URL never leaks into the next test;
        // AppApi.rules is then applied to the shared server.
        System.setProperty("normeno.api.url", url);
        AppApi.rules(server);
    }

    @Test
    public void tokenUploadFollowsTheAnswer() throws Exception {
        String tok = SettingMgr.getInstance().getTok();
        waitFor(() -> SettingMgr.getInstance().isUploadFcm());
        // The upload made during install must have stored this device's FCM token under the
        // current session on the server.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.getFcmToken(tok));

        // Refused (unknown session), then unreachable: the flag drops; the next start uploads again.
        SettingMgr.getInstance().setTok("gone");
        // The service is built and created through Robolectric so it has a context; its upload
        // goes out with the unknown session "gone" set just above.
        Robolectric.buildService(FCMInstanceIDService.class).create().get().onTokenRefresh();
        waitFor(() -> !SettingMgr.getInstance().isUploadFcm());
        SettingMgr.getInstance().setTok(tok);
        // The flag is set back to true first, so the drop waited for below can only come from this
        // unreachable upload and not from the earlier refusal.
        SettingMgr.getInstance().setUploadFcm(true);
        // freePort returns a port that was just closed, so the connection is refused rather than
        // left waiting.
        System.setProperty("normeno.api.url", "http://127.0.0.1:" + freePort() + "/api/");
        FCMInstanceIDService.uploadFcmToServer("t2");
        waitFor(() -> !SettingMgr.getInstance().isUploadFcm());
        System.setProperty("normeno.api.url", url);
        // A new launch on the real URL sees the flag false and must upload again, which sets it.
        launch();
        waitFor(() -> SettingMgr.getInstance().isUploadFcm());
    }

    @Test
    public void pushMessagesOpenWhatTheirActionNames() throws Exception {
        // Action url: the notification's intent views the destination directly; the notification
        // title comes from the data's title field.
        Intent i = push("url", "https://www.carsite.example/news");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.carsite.example/news", i.getDataString());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // push always reads the notification with id 0, so each message in this test is expected
        // to post under that same id.
        assertEquals("Title url", shadowOf(nm).getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Action extra opens that extra screen inside MainActivity and selects the extra item of
        // the bottom navigation.
        Fragment f = open(push("extra", "emergency_tell"), ExtraFragmentEmergencyTell.class);
        assertEquals(R.id.navigation_extra, ((BottomNavigationView) main.findViewById(R.id.main_navigation)).getSelectedItemId());
        // Action fragment with "support" opens FragmentTrack, not FragmentSupport.
        open(push("fragment", "support"), FragmentTrack.class);
        // Action card does not open the card itself: it carries the car navigation item id and the
        // card name as extras for MainActivity.
        i = push("card", "toll");
        assertEquals(R.id.navigation_mycar, i.getIntExtra("navigation", 0));
        assertEquals("toll", i.getStringExtra("card"));
        // A deep_link destination is split as a path; its last segment, p7 here, becomes the p_uid
        // argument of the presentation screen.
        f = open(push("deep_link", "presentation/info/p7"), FragmentPresentationInfo.class);
        assertEquals("p7", f.getArguments().getString("p_uid"));

        // A short deep link and an unknown action open the app's first tab.
        i = push("deep_link", "presentation/info");
        // Without the id, the path is not taken as a deep link: the flag extra stays false and the
        // profile tab opens, since this user has no car.
        assertFalse(i.getBooleanExtra("is_deep_link_flag", false));
        open(i, FragmentProfile.class);
        i = push("dance", "x");
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // The unknown action falls back to MainActivity with CLEAR_TOP, so a running instance is
        // brought forward instead of another being stacked on it.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        open(i, FragmentProfile.class);
    }

    @Test
    public void deepLinksOpenWhatTheyName() throws Exception {
        // DeepLinkActivity finishes at once and forwards; the custom scheme and the http and https
        // web host resolve the same paths.
        Fragment f = open(deepLink("normeno://presentation/info/p7"), FragmentPresentationInfo.class);
        assertEquals("p7", f.getArguments().getString("p_uid"));
        open(deepLink("http://m.carsite.example/support/list/0"), FragmentSupport.class);
        // pay/item waits for no particular screen (cls null) but must show DialogPay.
        open(deepLink("https://m.carsite.example/pay/item/42"), null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPay);

        // A link missing its id starts no activity at all, unlike the same path in a push, which
        // still opens MainActivity.
        assertNull(deepLink("normeno://presentation/info"));
    }

    @Test
    public void cachedAnswerServesUntilItExpiresOrIsNamedStale() throws Exception {
        // The server marks car/mycars answers cacheable for 3600 seconds; this new user has no
        // car, so the first list is empty.
        AppApi.cacheFor(server, "car/mycars", 3600);
        assertEquals(0, load(ApiIntermediate.myCars(new ReqDto())).body().getResults().getItems().size());

        // Not reaching the server: from memory, then from the database as after a restart.
        System.setProperty("normeno.api.url", "http://127.0.0.1:" + freePort() + "/api/");
        // Served from the in-memory map CacheCall.responses.
        assertNotNull(load(ApiIntermediate.myCars(new ReqDto())));
        // Clearing the map forces the lookup down to the RestResponseCache table, as a fresh
        // process would have it.
        CacheCall.responses.clear();
        assertNotNull(load(ApiIntermediate.myCars(new ReqDto())));

        // An expired entry goes to the network.
        CacheCall.responses.clear();
        for (RestResponseCache rc : RestResponseCacheMgr.getInstance().getRestResponseCacheDao().queryForAll()) {
            // An expire_time of 1 is long past, so each row counts as expired; with the dead port
            // the call fails and load gives null.
            rc.setExpire_time(1L);
            RestResponseCacheMgr.getInstance().getRestResponseCacheDao().update(rc);
        }
        assertNull(load(ApiIntermediate.myCars(new ReqDto())));

        // Adding a car names car/mycars stale.
        System.setProperty("normeno.api.url", url);
        // Back on the live server, the still-empty list is fetched and cached again.
        assertEquals(0, load(ApiIntermediate.myCars(new ReqDto())).body().getResults().getItems().size());
        // Had the cached empty list been kept, the next myCars would return zero cars; it must
        // return the one new car and still carry the 3600-second duration.
        assertEquals(1, load(ApiIntermediate.addCar(new ReqAddCarDto(2015, "c1s1"))).body().getResults().getItems().size());
        Response<ResCarListDto> r = load(ApiIntermediate.myCars(new ReqDto()));
        assertEquals(1, r.body().getResults().getItems().size());
        assertEquals(3600L, (long) r.body().getCacheDuring());
    }

    @Test
    public void expiredCachesClearAllPathsWildcardsAndReset() throws Exception {
        AppApi.cacheFor(server, "car/mycars", 3600);
        // Each round fills the cache with one car/mycars row, then has user/info name it expired
        // in one form: the exact path, a car/ wildcard, or "all". That answer must delete the row,
        // so every round checks a count of 1 and then 0.
        for (String expired : new String[]{"car/mycars", "car/*", "all"}) {
            load(ApiIntermediate.myCars(new ReqDto()));
            AppApi.expireOn(server, "user/info", expired);
            assertEquals(1, RestResponseCacheMgr.getInstance().getRestResponseCacheDao().countOf());
            load(ApiIntermediate.userInfo(new ReqDto()));
            assertEquals(0, RestResponseCacheMgr.getInstance().getRestResponseCacheDao().countOf());
        }

        load(ApiIntermediate.myCars(new ReqDto()));
        // "reset" goes further than clearing the cache: the setup flag and session token are
        // cleared, and MainActivity finishes, so the next start registers anew.
        AppApi.expireOn(server, "user/info", "reset");
        load(ApiIntermediate.userInfo(new ReqDto()));
        assertEquals(0, RestResponseCacheMgr.getInstance().getRestResponseCacheDao().countOf());
        assertFalse(SettingMgr.getInstance().isInitSetup());
        assertEquals("", SettingMgr.getInstance().getTok());
        assertTrue(main.isFinishing());
    }

    @Test
    public void callsGoOverHttpsAndATimeoutMovesToTheNextServer() throws Exception {
        System.clearProperty("normeno.api.url");
        // With the override property cleared, the app uses its built-in base URL, which must be
        // https; the call is only built here, never run.
        assertTrue(ApiIntermediate.userInfo(new ReqDto()).request().url().isHttps());

        // A server that takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("normeno.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
            assertNull(load(ApiIntermediate.userInfo(new ReqDto())));
        }
        // After this single timeout, the stored server position must be 1, the next base URL in
        // the app's list.
        assertEquals(1, SettingMgr.getInstance().getBaseUrlSrvcPos());
    }

    @Test
    public void serverNotificationsShowDialogsAndCoinsUpdate() throws Exception {
        server.setCoin(SettingMgr.getInstance().getTok(), 7);
        AppApi.notifyNext(server, "WARNING", "Your plan ends soon");
        AppApi.notifyNext(server, "SUCCESS", "Welcome");
        // Both notifications and the coin count ride on this one user/info answer and are applied
        // in the order they were queued.
        load(ApiIntermediate.userInfo(new ReqDto()));

        assertEquals(7, SettingMgr.getInstance().getCurCoint());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The last two shown dialogs are taken in the queued order, warning first.
        Dialog warning = dialogs.get(dialogs.size() - 2), success = dialogs.get(dialogs.size() - 1);
        assertEquals("Your plan ends soon", ((TextView) warning.findViewById(R.id.txt_dialog_notification)).getText().toString());
        // The notification type picks the icon: WARNING shows warning1 and SUCCESS shows success1.
        assertEquals(R.drawable.warning1, shadowOf(((ImageView) warning.findViewById(R.id.img_dialog_notification)).getDrawable()).getCreatedFromResId());
        assertEquals("Welcome", ((TextView) success.findViewById(R.id.txt_dialog_notification)).getText().toString());
        assertEquals(R.drawable.success1, shadowOf(((ImageView) success.findViewById(R.id.img_dialog_notification)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noConnectionShowsDisconnectViewWhoseRefreshRetries() throws Exception {
        int port = freePort();
        System.setProperty("normeno.api.url", "http://127.0.0.1:" + port + "/api/");
        // Clearing the setup flag makes the new launch register again. With nothing listening on
        // the port, that registration fails and MainActivity shows disconnectView.
        SettingMgr.getInstance().setInitSetup(false);
        main = launch().get();
        waitFor(() -> main.disconnectView.getVisibility() == View.VISIBLE);

        // A second server now listens on that same port, so the retry reaches it without any
        // change to the URL.
        ApiServer back = ApiServer.start(port);
        try {
            main.disconnectView.findViewById(R.id.disconnent_view_refresh).performClick();
            // The refresh hides the view at once, before the retried registration has answered.
            assertEquals(View.GONE, main.disconnectView.getVisibility());
            waitFor(() -> SettingMgr.getInstance().isInitSetup());
            // The token must be the one the new server issued, which shows the retry registered
            // there.
            assertEquals(back.lastSessionTok(), SettingMgr.getInstance().getTok());
        } finally {
            // Only this extra server is stopped; the class's server keeps running for later tests.
            back.stop();
        }
    }

    /**
     * Posts an FCM data message with the given action and destination. It returns the intent saved
     * in notification 0's content PendingIntent, read back through the Robolectric shadow without
     * firing it.
     */
    private Intent push(String action, String destination) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Title " + action);
        data.put("message", "Message");
        data.put("action", action);
        data.put("action_destination", destination);
        Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
    }

    /**
     * Views the link through DeepLinkActivity, which must finish straight away, and returns the
     * activity it started, or null if none.
     */
    private Intent deepLink(String link) {
        Activity a = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Starts MainActivity with the intent and waits for the screen of the class.
     */
    private Fragment open(Intent intent, Class<?> cls) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A null cls means any screen will do; otherwise the loop waits until main_frame holds an
        // instance of that class.
        waitFor(() -> cls == null || cls.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_frame)));
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /**
     * Runs the call as the screens do; null when it failed.
     */
    private static <T> Response<T> load(Call<T> call) throws Exception {
        AtomicReference<Response<?>> res = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // The listener stores the response only on success, so a failed call leaves res null. done
        // is set on both outcomes, so waitFor ends either way.
        HelperDialog.loadData(call, listener(res, done));
        waitFor(done::get);
        // Response<?> in the shared reference loses T; the cast gives it back for the caller.
        @SuppressWarnings("unchecked") Response<T> r = (Response<T>) res.get();
        return r;
    }

    private static <T> CHD_Listener<Response<T>> listener(AtomicReference<Response<?>> res, AtomicBoolean done) {
        return new CHD_Listener<Response<T>>() {
            @Override
            public void afterSuccess(Response<T> r) {
                res.set(r);
                done.set(true);
            }

            @Override
            public void afterFailed(Response<T> r) {
                done.set(true);
            }
        };
    }

    private static int freePort() throws Exception {
        // Binding port 0 gets a free port from the OS. The socket closes on return, so the port
        // has nothing listening and connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
