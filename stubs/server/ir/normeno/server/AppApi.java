/*
 * Stand-in API server paths of app-wide jobs (push token, deep links, cache, notifications); registered by ApiServer.
 */
package ir.normeno.server;

public class AppApi {

    static void register(ApiServer s) {
    }
}
