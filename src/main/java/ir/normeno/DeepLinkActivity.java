/*
 * Short-lived activity that takes an incoming link, hands it to a delegate built over the URI
 * table, and closes itself at once.
 */
package ir.normeno;

import android.app.Activity;
import android.os.Bundle;

import ir.normeno.util.HelperContext;

public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before dispatch so anything reading HelperContext meanwhile gets this activity.
        HelperContext.setCurContext(this);

        AppDeepLinkModuleLoader deepLinkModuleLoader = new AppDeepLinkModuleLoader();

        DeepLinkDelegate deepLinkDelegate = new DeepLinkDelegate(deepLinkModuleLoader);
        deepLinkDelegate.dispatchFrom(this);

        // Finishing right after dispatch keeps this activity off the back stack.
        finish();
    }

}
