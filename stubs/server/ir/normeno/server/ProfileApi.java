/*
 * Stand-in API server paths of the profile tab (cars, mobile, price plans, discounts, workplaces
 * list); registered by ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class ProfileApi {

    static void register(ApiServer s) {
        s.paths.put("v2/car/add", (req, u) -> {
            JsonObject company = null, sub = null;
            for (JsonElement c : s.data.getAsJsonObject("profile").getAsJsonArray("companies")) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("subs")) {
                    if (t.getAsJsonObject().get("uid").getAsString().equals(ApiServer.str(req, "ctype_sub_uid"))) {
                        company = c.getAsJsonObject();
                        sub = t.getAsJsonObject();
                    }
                }
            }
            if (sub == null)
                throw ApiServer.fail(404, "Unknown car type");
            ApiServer.Car car = new ApiServer.Car();
            car.uid = ApiServer.token();
            car.public_tok = ApiServer.token();
            car.ctype_uid = company.get("uid").getAsString();
            car.ctype = car.ctype_uid;
            car.ctype_title = company.get("title").getAsString();
            car.ctype_logo = company.get("logo").getAsString();
            car.ctype_sub_uid = sub.get("uid").getAsString();
            car.ctype_sub = sub.get("title").getAsString();
            car.title = car.ctype_title + " " + car.ctype_sub;
            car.create_year = req.get("create_year").getAsLong();
            u.cars.add(car);
            return carList(s, u.cars);
        });
        s.paths.put("car/mycars", (req, u) -> carList(s, u.cars));
    }

    /**
     * A ResListDto of the cars.
     */
    static JsonObject carList(ApiServer s, List<ApiServer.Car> cars) {
        JsonObject list = new JsonObject();
        list.add("items", s.gson.toJsonTree(cars));
        list.addProperty("totalsize", cars.size());
        return list;
    }

    /**
     * The user's car of this uid; an unknown one is an error answer.
     */
    static ApiServer.Car car(ApiServer.User u, String uid) {
        for (ApiServer.Car car : u.cars) {
            if (car.uid.equals(uid))
                return car;
        }
        throw ApiServer.fail(404, "Unknown car");
    }
}
