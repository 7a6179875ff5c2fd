/*
 * Starts the activity that the loader registers for the link in an activity's intent. dispatchFrom
 * reads the intent's data URI and asks the loader for a matching entry. It then merges the link's
 * parameters into a copy of the intent's extras and starts the target with ACTION_VIEW; the
 * DeepLinkResult it returns reports success or why nothing started.
 */
package ir.normeno;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;

import java.util.Map;

/**
 * Starts the activity of the loader's entry that matches the incoming link, with the link's
 * path parameters (object, method, uid) as extras.
 */
public class DeepLinkDelegate {
    private final AppDeepLinkModuleLoader loader;

    public DeepLinkDelegate(AppDeepLinkModuleLoader loader) {
        this.loader = loader;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        Intent sourceIntent = activity.getIntent();
        Uri uri = sourceIntent.getData();
        // Without a URI there is nothing to match, so the result carries no link string.
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        DeepLinkEntry entry = loader.parseUri(uriString);
        if (entry == null) {
            return new DeepLinkResult(false, uriString, "No registered entity to handle deep link: " + uriString);
        }

        // Copying leaves the source intent's extras unchanged; link parameters are put after the
        // copy, so a parameter overrides an extra with the same key.
        Bundle parameters = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
        for (Map.Entry<String, String> param : entry.getParameters(uriString).entrySet()) {
            parameters.putString(param.getKey(), param.getValue());
        }
        // The flag and the full link string are put last, so they replace any incoming extra with
        // those keys.
        parameters.putBoolean(DeepLink.IS_DEEP_LINK, true);
        parameters.putString(DeepLink.URI, uriString);

        Intent newIntent = new Intent(activity, entry.getActivityClass());
        newIntent.setAction(Intent.ACTION_VIEW);
        newIntent.setData(uri);
        newIntent.putExtras(parameters);
        activity.startActivity(newIntent);
        return new DeepLinkResult(true, uriString, null);
    }
}
