/*
 * Stand-in API server paths of the car tab (car menu, ads, fines chart, folder); registered by
 * ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonObject;

public class CarApi {

    static void register(ApiServer s) {
        s.paths.put("car/menu", (req, u) -> {
            JsonObject car = s.gson.toJsonTree(ProfileApi.car(u, ApiServer.str(req, "uid"))).getAsJsonObject();
            car.add("features", s.data.getAsJsonObject("car").get("features"));
            return car;
        });
    }
}
