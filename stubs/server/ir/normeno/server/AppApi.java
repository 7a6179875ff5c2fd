/*
 * Stand-in API server paths of app-wide jobs (push token, deep links, cache, notifications); registered by ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AppApi {

    static void register(ApiServer s) {
        rules(s);
    }

    /**
     * Sets the cache rules of data.json "app" again: cache_during of the reference lists and the
     * cached lists each change makes stale.
     */
    public static void rules(ApiServer s) {
        synchronized (s) {
            s.cacheDuring.clear();
            s.expiredCaches.clear();
            for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("app").getAsJsonObject("cache_during").entrySet())
                s.cacheDuring.put(e.getKey(), e.getValue().getAsLong());
            for (Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("app").getAsJsonObject("expired_caches").entrySet()) {
                List<String> caches = new ArrayList<>();
                for (JsonElement c : e.getValue().getAsJsonArray())
                    caches.add(c.getAsString());
                s.expiredCaches.put(e.getKey(), caches);
            }
        }
    }

    /**
     * The server's operator lets the path's answers be cached for that many seconds.
     */
    public static void cacheFor(ApiServer s, String path, long seconds) {
        synchronized (s) {
            s.cacheDuring.put(path, seconds);
        }
    }

    /**
     * The server's operator makes the path's answers name these caches stale ("all", "reset", a
     * path, a path with '*').
     */
    public static void expireOn(ApiServer s, String path, String... caches) {
        synchronized (s) {
            s.expiredCaches.put(path, Arrays.asList(caches));
        }
    }

    /**
     * A message of the server's staff (type SUCCESS, INFO, WARNING or ERROR), carried by the next
     * answer.
     */
    public static void notifyNext(ApiServer s, String type, String description) {
        synchronized (s) {
            s.notification(type, description);
        }
    }
}
