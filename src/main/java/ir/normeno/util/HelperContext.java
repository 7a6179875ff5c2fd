/*
 * Static holder for the current MainActivity and Context, plus shortcuts that start activities and
 * open links through that stored Context. setCurContext must run before any start call, because
 * every launch goes through getCurContext.
 */
package ir.normeno.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ir.normeno.MainActivity;

public class HelperContext {
    private static MainActivity mainActivity;
    private static Context context;

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(MainActivity mainActivity1) {
        mainActivity = mainActivity1;
    }

    public static Context getCurContext() {
        return context;
    }

    public static void setCurContext(Context curContext) {
        context = curContext;
    }

    public static void startActivity(Class<?> clazz, String... extraValue) {
        startActivity(clazz, 0, extraValue);
    }

    public static void startActivity(Class<?> clazz, int flags, String... extraValue) {
        Intent in = new Intent(HelperContext.getCurContext(), clazz);

        // extraValue is read as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extraValue.length; i += 2)
            in.putExtra(extraValue[i], extraValue[i + 1]);

        // NEW_TASK is added to the caller's flags so launches work from a non-Activity Context.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | in.getFlags() | flags);
        startActivity(in);
    }

    public static void startActivity(Intent in) {
        // If no activity handles the intent, the exception is swallowed and the call does nothing
        // instead of crashing.
        try {
            getCurContext().startActivity(in);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    public static void openLink(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
