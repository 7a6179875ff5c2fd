/*
 * Hosts the app's screens. On create it wires the bottom navigation to the Footer, upgrades stored
 * data, and then either registers the device or goes straight to start. start sends the push token
 * once and passes the launch intent to handleIntent, which picks the first screen. Every screen
 * change ends in footer.changeSelectedMenu, and the selectingItem flag keeps the navigation
 * listener from making that call a second time.
 */
package ir.normeno;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;

import ir.normeno.custom_view.DisconnectView;
import ir.normeno.custom_view.Footer;
import ir.normeno.dto.ResUserInfoDto;
import ir.normeno.dto.request.ReqUserInstallDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.dialog.DialogPay;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.push_notification.FCMInstanceIDService;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;
import ir.normeno.web_service.ApiIntermediate;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * The launcher: registers the device on first start, then shows the screens of the Footer menu,
 * chosen by the bottom navigation, the options menu, the launch extras and deep links.
 */
public class MainActivity extends AppCompatActivity {

    public DisconnectView disconnectView;
    public BasePurchase basePurchase = new BasePurchase();

    /**
     * The car screen's QR icon: lets the user enter the barcode of the car's card.
     */
    public View.OnClickListener barcode_listener = new View.OnClickListener() {
        // After a successful barcode edit the car screen is selected again so it shows the updated
        // car; a failure does nothing.
        @Override
        public void onClick(View v) {
            new DialogShowEditCar(MainActivity.this, DialogShowEditCar.ShowEditInfoDialogBox.barcode, FragmentCarInfo.getCurCarInfo(),
                    new CHD_Listener() {
                        @Override
                        public void afterSuccess(Object o) {
                            changeSelectedItem(Footer.Menu.CAR);
                        }

                        @Override
                        public void afterFailed(Object o) {
                        }
                    }).show();
        }
    };

    Footer footer;
    BottomNavigationView navigation;
    /**
     * Maps each bottom item id to its Footer menu; onCreate fills it with the four bottom items.
     * The listener reads it from id to menu, and changeSelectedItem reads it from menu to id.
     */
    Map<Integer, Footer.Menu> navigationMenus = new HashMap<>();
    /**
     * True only while changeSelectedItem sets a bottom item. The listener, which setSelectedItemId
     * fires, then skips its own footer call, so the footer changes once and keeps the bundle.
     */
    boolean selectingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout and again in onResume, so the shared current context points here
        // whenever this activity is in front, also after WebViewActivity took it.
        HelperContext.setMainActivity(this);
        HelperContext.setCurContext(this);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));

        disconnectView = (DisconnectView) findViewById(R.id.main_disconnect);
        footer = (Footer) findViewById(R.id.main_footer);
        footer.initMenu(SettingMgr.getInstance().isWorkplace());

        navigationMenus.put(R.id.navigation_mycar, Footer.Menu.CAR);
        navigationMenus.put(R.id.navigation_profile, Footer.Menu.PROFILE);
        navigationMenus.put(R.id.navigation_track, Footer.Menu.TRACK);
        navigationMenus.put(R.id.navigation_extra, Footer.Menu.MORE);
        navigation = (BottomNavigationView) findViewById(R.id.main_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (!selectingItem) {
                    footer.changeSelectedMenu(navigationMenus.get(item.getItemId()));
                }
                return true;
            }
        });

        SettingMgr.getInstance().upgardeDataIfNeed();

        // On first start install() calls start() itself once the server answers ok. If the answer
        // is not ok, handleIntent never runs and the setup flag stays false, so the next launch
        // tries install again.
        if (SettingMgr.getInstance().isInitSetup()) {
            start();
        } else {
            install();
        }
    }

    @Override
    protected void onResume() {
        HelperContext.setMainActivity(this);
        HelperContext.setCurContext(this);
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the creating one.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Registers this device; the session token the server gives is kept for every later request.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void install() {
        // Without the phone state permission the device id is sent as an empty string.
        String imei = "";
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = G.sTelephonyManager.getDeviceId();
        }
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        ReqUserInstallDto req = new ReqUserInstallDto(imei, androidId, FirebaseInstanceId.getInstance().getToken());

        HelperDialog.loadData(this, ApiIntermediate.userInstall(req), new CHD_Listener<Response<ResUserInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResUserInfoDto> response) {
                ResUserInfoDto body = response.body();
                // Only an ok answer with results saves the token and the setup flag, and both are
                // stored before start() runs.
                if (body.isOk() && body.getResults() != null) {
                    SettingMgr.getInstance().setTok(body.getResults().getUserSessionTok());
                    SettingMgr.getInstance().setInitSetup(true);
                    start();
                }
            }

            @Override
            public void afterFailed(Response<ResUserInfoDto> response) {
            }
        });
    }

    private void start() {
        // The push token is sent only while SettingMgr says it has not been uploaded yet.
        if (!SettingMgr.getInstance().isUploadFcm()) {
            FCMInstanceIDService.uploadFcmToServer(FirebaseInstanceId.getInstance().getToken());
        }
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Deep link extras win over a navigation extra, and the car screen is the default. getInt
        // gives 0 for a missing key, and no resource id is 0, so an absent extra falls through;
        // navigation set to R.id.navigation_track selects that item, and the listener shows TRACK.
        if (extras != null && extras.getBoolean("is_deep_link_flag")) {
            // A missing extra is joined as the text null, so object presentation alone gives
            // presentation/null/null.
            handleDeepLink(extras.getString("object") + "/" + extras.getString("method") + "/" + extras.getString("uid"));
        } else if (extras != null && navigationMenus.containsKey(extras.getInt("navigation"))) {
            navigation.setSelectedItemId(extras.getInt("navigation"));
        } else {
            navigation.setSelectedItemId(R.id.navigation_mycar);
        }
    }

    /**
     * Opens what a link "object/method/uid" names: a presentation, a payment's result, or a
     * Footer screen by its name.
     */
    public void handleDeepLink(String link) {
        // split always yields at least one part and drops trailing empty ones. So pay/x/42 gives
        // object pay and uid 42, while support alone and presentation/show/ both give an empty
        // uid.
        String[] s = link.split("/");
        String object = s[0].toLowerCase();
        String uid = s.length > 2 ? s[2] : "";

        if (object.equals("presentation")) {
            Bundle bundle = new Bundle();
            bundle.putString("p_uid", uid);
            changeSelectedItem(Footer.Menu.PRESENTATION, bundle);
        } else if (object.equals("pay")) {
            new DialogPay(this, uid).show();
        } else {
            // Any other object selects the Footer menu whose name matches it when case is ignored,
            // so track selects TRACK; with no match nothing changes.
            for (Footer.Menu menu : Footer.Menu.values()) {
                if (menu.name().equalsIgnoreCase(object)) {
                    changeSelectedItem(menu);
                }
            }
        }
    }

    public void changeSelectedItem(Footer.Menu menu) {
        changeSelectedItem(menu, null);
    }

    /**
     * Shows the menu's screen, and marks its bottom item when it has one.
     */
    public void changeSelectedItem(Footer.Menu menu, Bundle bundle) {
        // Menus without a bottom item, such as SUPPORT, match no entry here and are shown only
        // through the footer.
        for (Map.Entry<Integer, Footer.Menu> entry : navigationMenus.entrySet()) {
            if (entry.getValue() == menu) {
                selectingItem = true;
                navigation.setSelectedItemId(entry.getKey());
                selectingItem = false;
            }
        }
        footer.changeSelectedMenu(menu, bundle);
    }

    /**
     * Puts a new screen of the class in the container, with the bundle as its arguments.
     */
    public void openMyFragment(Class<?> cls, boolean addToBackStack, boolean allowStateLoss, Bundle args) {
        Fragment fragment;
        try {
            // The class needs an accessible no-argument constructor; a failure to create it is
            // rethrown unchecked, and a class that is not a Fragment fails the cast.
            fragment = (Fragment) cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss can commit after the activity has saved its state, where commit
        // would throw IllegalStateException; the change can then be lost on restore.
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known options item selects a Footer screen and returns true; other ids go to the
        // superclass.
        if (item.getItemId() == R.id.main_more_support) {
            changeSelectedItem(Footer.Menu.SUPPORT);
        } else if (item.getItemId() == R.id.main_more_presentations) {
            changeSelectedItem(Footer.Menu.PRESENTATION_LIST);
        } else if (item.getItemId() == R.id.main_more_discounts) {
            changeSelectedItem(Footer.Menu.DISCOUNT);
        } else if (item.getItemId() == R.id.main_more_about) {
            changeSelectedItem(Footer.Menu.ABOUT);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
