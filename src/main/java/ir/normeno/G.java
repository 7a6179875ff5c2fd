/*
 * Application subclass that, when the process starts, sets up crash reporting, caches two system
 * services in static fields and initializes Firebase. The annotations configure the crash reporter
 * to send JSON reports by HTTP POST and show a toast. The static managers stay null until onCreate
 * runs, so closeKeyboard relies on it having run.
 */
package ir.normeno;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.FirebaseApp;

import org.acra.ACRA;
import org.acra.annotation.AcraCore;
import org.acra.annotation.AcraHttpSender;
import org.acra.annotation.AcraToast;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;

@AcraCore(buildConfigClass = BuildConfig.class,reportFormat = StringFormat.JSON)
@AcraHttpSender(uri = "https://api.appmaker.example/api/v1/log/acra",httpMethod = HttpSender.Method.POST)
@AcraToast(resText = R.string.g_crash_toast_text)
public class G extends Application {
    public static InputMethodManager sInputMethodManager;
    public static TelephonyManager sTelephonyManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // ACRA.init runs first so crashes in the rest of startup can be reported.
        ACRA.init(this);

        sInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        FirebaseApp.initializeApp(this);

    }

    /**
     * Uses v only for its window token, hiding the soft keyboard for the window that view belongs
     * to.
     */
    public static void closeKeyboard(View v) {
        G.sInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }
}
