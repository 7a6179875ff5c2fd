/*
 * Stand-in API server paths of the workplace screens; registered by ApiServer.
 */
package ir.normeno.server;

public class WorkplaceApi {

    static void register(ApiServer s) {
    }
}
