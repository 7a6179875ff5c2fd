/*
 * Stand-in API server paths of the toll, debt, inspection, accident and fines cards; registered by ApiServer.
 */
package ir.normeno.server;

public class CardApi {

    static void register(ApiServer s) {
    }
}
