/*
 * Stand-in API server paths of support, messages and payments; registered by ApiServer.
 */
package ir.normeno.server;

public class SupportApi {

    static void register(ApiServer s) {
    }
}
