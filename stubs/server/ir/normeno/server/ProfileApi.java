/*
 * Stand-in API server paths of the profile tab (cars, mobile, price plans, discounts, workplaces list); registered by ApiServer.
 */
package ir.normeno.server;

public class ProfileApi {

    static void register(ApiServer s) {
    }
}
