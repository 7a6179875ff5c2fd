/*
 * Stand-in API server paths of the insurance, reminder and expert-question cards; registered by ApiServer.
 */
package ir.normeno.server;

public class ServiceApi {

    static void register(ApiServer s) {
    }
}
