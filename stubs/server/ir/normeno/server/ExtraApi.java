/*
 * Stand-in API server paths of extras, presentations and help content; registered by ApiServer.
 */
package ir.normeno.server;

public class ExtraApi {

    static void register(ApiServer s) {
    }
}
