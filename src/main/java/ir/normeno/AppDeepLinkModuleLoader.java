/*
 * Maps an incoming URI to the activity that handles it by matching it against a fixed table of
 * link templates. Each template has object, method and uid placeholders and targets MainActivity
 * as a class entry, over http, https and a custom app scheme. parseUri scans that table in order.
 */
package ir.normeno;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppDeepLinkModuleLoader implements Parser {

    public AppDeepLinkModuleLoader(){}

    /**
     * The list is unmodifiable, so entries cannot be added at runtime; their order matters because
     * parseUri returns the first match.
     */
    public static final List<DeepLinkEntry> REGISTRY =
            Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("http://m.carsite.example/{object}/{method}/{uid}",
                    DeepLinkEntry.Type.CLASS, MainActivity.class, null),
            new DeepLinkEntry("https://m.carsite.example/{object}/{method}/{uid}",
                    DeepLinkEntry.Type.CLASS, MainActivity.class, null),
            new DeepLinkEntry("normeno://{object}/{method}/{uid}",
                    DeepLinkEntry.Type.CLASS, MainActivity.class, null)));

    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Returns the first entry whose template matches, or null when none does, for example for
        // a URI with an unlisted scheme.
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
