/*
 * Stand-in API server paths of the car tab (car menu, ads, fines chart, folder); registered by ApiServer.
 */
package ir.normeno.server;

public class CarApi {

    static void register(ApiServer s) {
    }
}
