/*
 * Stand-in API server paths of the car tab (car menu, ads, fines chart, folder); registered by
 * ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class CarApi {

    static void register(ApiServer s) {
        s.paths.put("car/menu", (req, u) -> {
            JsonObject car = s.gson.toJsonTree(ProfileApi.car(u, ApiServer.str(req, "uid"))).getAsJsonObject();
            car.add("features", s.data.getAsJsonObject("car").get("features"));
            return car;
        });
        s.paths.put("ads/menu", (req, u) -> {
            ApiServer.Car car = ProfileApi.car(u, ApiServer.str(req, "car_uid"));
            JsonElement ads = s.data.getAsJsonObject("car").getAsJsonObject("ads").get(car.ctype_uid);
            JsonObject list = new JsonObject();
            list.add("items", ads == null ? new JsonArray() : ads);
            list.addProperty("totalsize", ads == null ? 0 : ads.getAsJsonArray().size());
            return list;
        });
        s.paths.put("car/folder", (req, u) -> {
            JsonObject car = s.gson.toJsonTree(ProfileApi.car(u, ApiServer.str(req, "uid"))).getAsJsonObject();
            JsonArray folders = new JsonArray();
            for (JsonElement f : s.data.getAsJsonObject("car").getAsJsonArray("folders")) {
                JsonArray rows = new JsonArray();
                for (Map.Entry<String, JsonElement> r : f.getAsJsonObject().getAsJsonObject("rows").entrySet()) {
                    if (car.has(r.getValue().getAsString())) {
                        JsonObject row = new JsonObject();
                        row.addProperty("key", r.getKey());
                        row.add("value", car.get(r.getValue().getAsString()));
                        rows.add(row);
                    }
                }
                JsonObject folder = new JsonObject();
                folder.add("title", f.getAsJsonObject().get("title"));
                folder.add("info_items", rows);
                folders.add(folder);
            }
            JsonObject res = new JsonObject();
            res.add("features", folders);
            return res;
        });
        s.paths.put("forfeit/panel_chart", (req, u) -> {
            ApiServer.Car car = ProfileApi.car(u, ApiServer.str(req, "car_uid"));
            Map<String, Integer> types = new LinkedHashMap<>(), codes = new LinkedHashMap<>();
            Map<String, String> titles = new LinkedHashMap<>();
            for (JsonElement e : fines(s, car.barcode)) {
                JsonObject f = e.getAsJsonObject();
                types.merge(f.get("khalaf_type").getAsString(), 1, Integer::sum);
                codes.merge(f.get("khalaf_code").getAsString(), 1, Integer::sum);
                titles.put(f.get("khalaf_type").getAsString(), f.get("khalaf_type").getAsString());
                titles.put(f.get("khalaf_code").getAsString(), f.get("khalaf_desc").getAsString());
            }
            JsonObject res = new JsonObject();
            res.add("type_chart", chart(types, titles));
            res.add("code_chart", chart(codes, titles));
            return res;
        });
    }

    /**
     * The fines data.json lists for a car card's barcode (none for one not listed).
     */
    static JsonArray fines(ApiServer s, String barcode) {
        JsonElement f = barcode == null ? null : s.data.getAsJsonObject("car").getAsJsonObject("fines").get(barcode);
        return f == null ? new JsonArray() : f.getAsJsonArray();
    }

    private static JsonArray chart(Map<String, Integer> counts, Map<String, String> titles) {
        JsonArray chart = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("key", c.getKey());
            type.addProperty("title", titles.get(c.getKey()));
            JsonObject item = new JsonObject();
            item.add("type", type);
            item.addProperty("count", c.getValue());
            chart.add(item);
        }
        return chart;
    }

    /**
     * Adds a car of the car type to the user of the session token, as v2/car/add does; returns
     * its uid.
     */
    public static String addCar(ApiServer s, String tok, String subUid, long year) {
        synchronized (s) {
            JsonObject req = new JsonObject();
            req.addProperty("ctype_sub_uid", subUid);
            req.addProperty("create_year", year);
            ApiServer.User u = s.users.get(tok);
            s.paths.get("v2/car/add").handle(req, u);
            return u.cars.get(u.cars.size() - 1).uid;
        }
    }

    /**
     * Sets the barcode of the car card of the user's car.
     */
    public static void setBarcode(ApiServer s, String tok, String uid, String barcode) {
        synchronized (s) {
            ProfileApi.car(s.users.get(tok), uid).barcode = barcode;
        }
    }
}
