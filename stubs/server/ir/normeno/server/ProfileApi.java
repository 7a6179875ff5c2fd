/*
 * Stand-in API server paths of the profile tab (cars, mobile, price plans, discounts, workplaces
 * list); registered by ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ProfileApi {

    /**
     * The SMS code sent to each user by their last mobile_req_verify, with the mobile it was for.
     */
    private static final Map<ApiServer.User, String[]> smsCodes = new HashMap<>();
    /**
     * Discount codes issued and not yet activated, and the discounts each user activated.
     */
    private static final Map<String, JsonObject> discountCodes = new HashMap<>();
    private static final Map<ApiServer.User, JsonArray> discounts = new HashMap<>();

    static void register(ApiServer s) {
        s.paths.put("v2/car/add", (req, u) -> {
            ApiServer.Car car = new ApiServer.Car();
            setType(s, car, ApiServer.str(req, "ctype_sub_uid"));
            car.uid = ApiServer.token();
            car.public_tok = ApiServer.token();
            car.create_year = req.get("create_year").getAsLong();
            u.cars.add(car);
            return carList(s, u.cars);
        });
        s.paths.put("car/mycars", (req, u) -> carList(s, u.cars));
        s.paths.put("car/edit", (req, u) -> {
            ApiServer.Car car = car(u, ApiServer.str(req, "uid"));
            if (ApiServer.str(req, "ctype_sub_uid") != null)
                setType(s, car, ApiServer.str(req, "ctype_sub_uid"));
            if (ApiServer.str(req, "theme") != null) {
                find(s.data.getAsJsonObject("profile").getAsJsonArray("themes"), ApiServer.str(req, "theme"));
                car.theme = ApiServer.str(req, "theme");
            }
            // A field the dialog does not edit comes as null and stays as it was.
            car.vin = ApiServer.str(req, "vin") != null ? ApiServer.str(req, "vin") : car.vin;
            car.barcode = ApiServer.str(req, "barcode") != null ? ApiServer.str(req, "barcode") : car.barcode;
            car.pelak = ApiServer.str(req, "pelak") != null ? ApiServer.str(req, "pelak") : car.pelak;
            car.create_year = ApiServer.str(req, "create_year") != null ? Long.valueOf(ApiServer.str(req, "create_year")) : car.create_year;
            car.current_km = ApiServer.str(req, "current_km") != null ? Long.valueOf(ApiServer.str(req, "current_km")) : car.current_km;
            car.monthly_km = ApiServer.str(req, "monthly_km") != null ? Long.valueOf(ApiServer.str(req, "monthly_km")) : car.monthly_km;
            return s.gson.toJsonTree(car);
        });
        s.paths.put("car/delete", (req, u) -> {
            u.cars.remove(car(u, ApiServer.str(req, "uid")));
            return null;
        });
        s.paths.put("car/enum_themes", (req, u) -> {
            car(u, ApiServer.str(req, "uid"));
            return list(s.data.getAsJsonObject("profile").getAsJsonArray("themes"));
        });
        s.paths.put("carcompany/actives", (req, u) -> {
            JsonArray items = new JsonArray();
            for (JsonElement c : s.data.getAsJsonObject("profile").getAsJsonArray("companies")) {
                JsonObject item = c.getAsJsonObject().deepCopy();
                item.remove("subs");
                items.add(item);
            }
            return list(items);
        });
        s.paths.put("carcompany/sub_actives", (req, u) -> list(find(s.data.getAsJsonObject("profile")
                .getAsJsonArray("companies"), ApiServer.str(req, "uid")).getAsJsonArray("subs")));
        s.paths.put("user/mobile_req_verify", (req, u) -> {
            String mobile = ApiServer.str(req, "mobile");
            if (mobile == null || !mobile.matches("\\+989\\d{9}"))
                throw ApiServer.fail(400, "Invalid mobile");
            smsCodes.put(u, new String[]{mobile, String.valueOf(10000 + new Random().nextInt(90000))});
            return s.gson.toJsonTree(u);
        });
        s.paths.put("user/mobile_verify_code", (req, u) -> {
            String[] sent = smsCodes.get(u);
            if (sent == null || !sent[0].equals(ApiServer.str(req, "mobile")) || !sent[1].equals(ApiServer.str(req, "code")))
                throw ApiServer.fail(403, "Wrong code");
            smsCodes.remove(u);
            u.mobile = sent[0];
            return s.gson.toJsonTree(u);
        });
        s.paths.put("price_plan/list", (req, u) -> list(s.data.getAsJsonObject("profile").getAsJsonArray("price_plans")));
        s.paths.put("discount/activate", (req, u) -> {
            JsonObject discount = discountCodes.remove(ApiServer.str(req, "code"));
            if (discount == null) {
                s.notification("ERROR", "The discount code is not valid");
                throw ApiServer.fail(404, "Unknown discount code");
            }
            discounts.computeIfAbsent(u, k -> new JsonArray()).add(discount);
            return discount;
        });
        s.paths.put("discount/mylist", (req, u) -> list(discounts.getOrDefault(u, new JsonArray())));
        s.paths.put("workplace/myworkplaces", (req, u) -> list("workplace".equals(u.account_type)
                ? s.data.getAsJsonObject("profile").getAsJsonArray("workplaces") : new JsonArray()));
    }

    /**
     * The code of the SMS the stand-in sent to the user of this session, as the user reads it.
     */
    public static String smsCode(ApiServer s, String tok) {
        synchronized (s) {
            String[] sent = smsCodes.get(s.users.get(tok));
            return sent == null ? null : sent[1];
        }
    }

    public static String publicTok(ApiServer s, String tok) {
        synchronized (s) {
            return s.users.get(tok).public_tok;
        }
    }

    public static String mobile(ApiServer s, String tok) {
        synchronized (s) {
            return s.users.get(tok).mobile;
        }
    }

    /**
     * Issues a discount code, as the site's staff do; one user may activate it.
     */
    public static void addDiscountCode(ApiServer s, String code, String title, long expireline) {
        synchronized (s) {
            JsonObject discount = new JsonObject();
            discount.addProperty("uid", ApiServer.token());
            discount.addProperty("title", title);
            discount.addProperty("expireline", expireline);
            discount.addProperty("img_url", "");
            discountCodes.put(code, discount);
        }
    }

    /**
     * Makes the user a workplace account, owning the data file's workplaces.
     */
    public static void makeWorkplaceAccount(ApiServer s, String tok) {
        synchronized (s) {
            s.users.get(tok).account_type = "workplace";
        }
    }

    /**
     * The cars of the user of this session, as the car lists give them.
     */
    public static JsonArray cars(ApiServer s, String tok) {
        synchronized (s) {
            return carList(s, s.users.get(tok).cars).getAsJsonArray("items");
        }
    }

    /**
     * Sets the car's company and type from the data file's type of this uid; an unknown one is an
     * error answer.
     */
    static void setType(ApiServer s, ApiServer.Car car, String subUid) {
        for (JsonElement c : s.data.getAsJsonObject("profile").getAsJsonArray("companies")) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("subs")) {
                if (t.getAsJsonObject().get("uid").getAsString().equals(subUid)) {
                    JsonObject company = c.getAsJsonObject();
                    car.ctype_uid = company.get("uid").getAsString();
                    car.ctype = car.ctype_uid;
                    car.ctype_title = company.get("title").getAsString();
                    car.ctype_logo = company.get("logo").getAsString();
                    car.ctype_sub_uid = subUid;
                    car.ctype_sub = t.getAsJsonObject().get("title").getAsString();
                    car.title = car.ctype_title + " " + car.ctype_sub;
                    return;
                }
            }
        }
        throw ApiServer.fail(404, "Unknown car type");
    }

    static JsonObject list(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("items", items);
        list.addProperty("totalsize", items.size());
        return list;
    }

    /**
     * The item of this uid; an unknown one is an error answer.
     */
    static JsonObject find(JsonArray items, String uid) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid))
                return e.getAsJsonObject();
        }
        throw ApiServer.fail(404, "Unknown uid " + uid);
    }

    /**
     * A ResListDto of the cars.
     */
    static JsonObject carList(ApiServer s, List<ApiServer.Car> cars) {
        JsonObject list = new JsonObject();
        JsonArray items = s.gson.toJsonTree(cars).getAsJsonArray();
        for (JsonElement car : items)
            car.getAsJsonObject().add("folder_color", s.data.getAsJsonObject("profile").get("folder_color"));
        list.add("items", items);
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
