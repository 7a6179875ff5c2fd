/*
 * Stand-in API server paths of the insurance, reminder and expert-question cards; registered by ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ServiceApi {
    static final int QUESTION_PAGE = 10;

    /**
     * What the server keeps of these cards: uploaded files, orders, reminders and questions.
     */
    static class State {
        final Map<String, byte[]> files = new HashMap<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> reminders = new ArrayList<>();
        final List<JsonObject> questions = new ArrayList<>();
    }

    private static final Map<ApiServer, State> states = new WeakHashMap<>();

    static void register(ApiServer s) {
        State st = new State();
        states.put(s, st);
        JsonObject ins = s.data.getAsJsonObject("service").getAsJsonObject("insurance");
        for (String e : new String[]{"companies", "cover", "exempt_third_party", "exempt_driver", "car_types", "old_duration", "damages"})
            s.paths.put("insurance/enum_" + e, (req, u) -> list(ins.getAsJsonArray(e)));
        s.paths.put("insurance/req_price", (req, u) -> price(s, ins, req, u));
        s.paths.put("file/upload", (req, u) -> {
            if (ApiServer.str(req, "file") == null)
                throw ApiServer.fail(400, "No file");
            String fid = ApiServer.token();
            st.files.put(fid, Base64.getDecoder().decode(ApiServer.str(req, "file")));
            JsonObject r = new JsonObject();
            r.addProperty("fid", fid);
            return r;
        });
        s.paths.put("insurance/order", (req, u) -> {
            ProfileApi.car(u, ApiServer.str(req, "car_uid"));
            item(ins.getAsJsonArray("companies"), ApiServer.str(req, "new_company_uid"));
            for (String f : new String[]{"old_insur_img_fid", "carcard1_img_fid", "carcard2_img_fid"}) {
                if (!st.files.containsKey(ApiServer.str(req, f)))
                    throw ApiServer.fail(400, "Missing image " + f);
            }
            JsonObject order = req.deepCopy();
            order.remove("user_session_tok");
            order.addProperty("uid", ApiServer.token());
            order.addProperty("pay_link", SupportApi.payLink(s, u.user_session_tok, "Third-party insurance",
                    req.get("price").getAsLong(), null));
            st.orders.add(order);
            return order;
        });

        JsonArray types = s.data.getAsJsonObject("service").getAsJsonArray("reminder_types");
        s.paths.put("reminder/enum_types", (req, u) -> list(types));
        s.paths.put("reminder/mylist", (req, u) -> {
            ProfileApi.car(u, ApiServer.str(req, "car_uid"));
            JsonArray items = new JsonArray();
            for (JsonObject r : st.reminders) {
                if (r.get("car_uid").getAsString().equals(ApiServer.str(req, "car_uid")) && !r.get("compelited").getAsBoolean())
                    items.add(reminder(u, r));
            }
            return list(items);
        });
        s.paths.put("reminder/add", (req, u) -> {
            ProfileApi.car(u, ApiServer.str(req, "car_uid"));
            JsonObject r = new JsonObject();
            r.addProperty("uid", ApiServer.token());
            r.addProperty("car_uid", ApiServer.str(req, "car_uid"));
            r.addProperty("compelited", false);
            setReminder(types, r, req);
            st.reminders.add(r);
            return reminder(u, r);
        });
        s.paths.put("reminder/edit", (req, u) -> {
            JsonObject r = myReminder(st, u, ApiServer.str(req, "uid"));
            if (req.has("compelited") && req.get("compelited").getAsBoolean())
                r.addProperty("compelited", true);
            else
                setReminder(types, r, req);
            return reminder(u, r);
        });
        s.paths.put("reminder/info", (req, u) -> reminder(u, myReminder(st, u, ApiServer.str(req, "uid"))));

        s.paths.put("tech_question/add", (req, u) -> {
            ApiServer.Car car = ProfileApi.car(u, ApiServer.str(req, "car_uid"));
            String q = ApiServer.str(req, "question");
            if (q == null || q.trim().isEmpty())
                throw ApiServer.fail(400, "Empty question");
            JsonObject r = new JsonObject();
            r.addProperty("uid", ApiServer.token());
            r.addProperty("car_uid", car.uid);
            r.addProperty("question", q);
            r.addProperty("tech_type", car.title);
            r.addProperty("dateline", System.currentTimeMillis() / 1000);
            r.add("answer", list(new JsonArray()));
            st.questions.add(r);
            return r;
        });
        // A page of the first QUESTION_PAGE questions; totalsize counts them all.
        s.paths.put("tech_question/list", (req, u) -> {
            ProfileApi.car(u, ApiServer.str(req, "car_uid"));
            JsonArray items = new JsonArray();
            int total = 0;
            for (JsonObject q : st.questions) {
                if (q.get("car_uid").getAsString().equals(ApiServer.str(req, "car_uid")) && total++ < QUESTION_PAGE)
                    items.add(q);
            }
            JsonObject list = list(items);
            list.addProperty("totalsize", total);
            return list;
        });
        s.paths.put("tech_question/set_rate", (req, u) -> {
            for (JsonObject q : st.questions) {
                for (JsonElement a : q.getAsJsonObject("answer").getAsJsonArray("items")) {
                    JsonObject answer = a.getAsJsonObject();
                    if (answer.get("uid").getAsString().equals(ApiServer.str(req, "uid"))) {
                        ProfileApi.car(u, q.get("car_uid").getAsString());
                        if (answer.has("rate"))
                            throw ApiServer.fail(400, "Already rated");
                        int rate = req.get("rate").getAsInt();
                        if (rate < 1 || rate > 5)
                            throw ApiServer.fail(400, "Rate out of range");
                        answer.addProperty("rate", rate);
                        JsonObject r = new JsonObject();
                        r.addProperty("rate", rate);
                        return r;
                    }
                }
            }
            throw ApiServer.fail(404, "Unknown answer");
        });
    }

    /**
     * Each company's offer: the car type's third-party and driver tariffs, raised by the cover and
     * the car's age, then lowered by the years without damage or raised by the damages claimed.
     */
    private static JsonObject price(ApiServer s, JsonObject ins, JsonObject req, ApiServer.User u) {
        ApiServer.Car car = ProfileApi.car(u, ApiServer.str(req, "car_uid"));
        JsonObject type = item(ins.getAsJsonArray("car_types"), ApiServer.str(req, "car_use_type"));
        JsonObject cover = item(ins.getAsJsonArray("cover"), ApiServer.str(req, "cover"));
        long age = Calendar.getInstance().get(Calendar.YEAR) - 621 - (car.create_year == null ? 0 : car.create_year)
                - ins.get("old_car_age").getAsLong();
        double raise = 1 + (cover.get("rate").getAsDouble() + Math.max(0, age) * ins.get("old_car_surcharge").getAsDouble()) / 100;
        double third = type.get("base").getAsDouble() * raise, driver = type.get("driver").getAsDouble() * raise;
        JsonArray damages = ins.getAsJsonArray("damages");
        if (req.get("damage").getAsBoolean()) {
            third *= 1 + (percent(damages, req, "third_life_damage_id", "surcharge")
                    + percent(damages, req, "third_financial_damage_id", "surcharge")) / 100;
            driver *= 1 + percent(damages, req, "driver_life_damage_id", "surcharge") / 100;
        } else {
            third *= 1 - percent(ins.getAsJsonArray("exempt_third_party"), req, "exempt_third_party_id", "discount") / 100;
            driver *= 1 - percent(ins.getAsJsonArray("exempt_driver"), req, "exempt_driver_id", "discount") / 100;
        }
        JsonArray offers = new JsonArray();
        for (JsonElement e : ins.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("uid", c.get("uid").getAsString());
            o.addProperty("companyName", c.get("title").getAsString());
            o.addProperty("icon", c.get("icon").getAsString());
            o.addProperty("badge", c.get("badge").getAsString());
            o.addProperty("satisfaction", c.get("satisfaction").getAsLong());
            o.addProperty("can_order", c.get("can_order").getAsBoolean());
            o.addProperty("price", Math.round((third + driver) * c.get("rate").getAsDouble() / 100 / 1000) * 1000);
            offers.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", ApiServer.token());
        r.addProperty("cover_financial", cover.get("financial").getAsLong());
        r.addProperty("cover_death", cover.get("death").getAsLong());
        r.addProperty("cover_driver", cover.get("driver").getAsLong());
        r.add("insurances", offers);
        return r;
    }

    private static double percent(JsonArray items, JsonObject req, String key, String field) {
        return item(items, ApiServer.str(req, key)).get(field).getAsDouble();
    }

    private static JsonObject item(JsonArray items, String uid) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid))
                return e.getAsJsonObject();
        }
        throw ApiServer.fail(400, "Unknown choice " + uid);
    }

    private static JsonObject list(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("items", items);
        list.addProperty("totalsize", items.size());
        return list;
    }

    private static void setReminder(JsonArray types, JsonObject r, JsonObject req) {
        String type = ApiServer.str(req, "type");
        JsonObject t = null;
        for (JsonElement e : types) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type))
                t = e.getAsJsonObject();
        }
        if (t == null || ApiServer.str(req, "rem_value") == null)
            throw ApiServer.fail(400, "Type and value needed");
        for (String f : new String[]{"type", "title", "logo", "cycle_type"})
            r.add(f, t.get(f));
        r.addProperty("value", req.get("rem_value").getAsLong());
    }

    private static JsonObject myReminder(State st, ApiServer.User u, String uid) {
        for (JsonObject r : st.reminders) {
            if (r.get("uid").getAsString().equals(uid)) {
                ProfileApi.car(u, r.get("car_uid").getAsString());
                return r;
            }
        }
        throw ApiServer.fail(404, "Unknown reminder");
    }

    /**
     * A km reminder's rem_value counts down from the car's kilometres to the one asked; a date
     * reminder's is its date.
     */
    private static JsonObject reminder(ApiServer.User u, JsonObject r) {
        JsonObject res = r.deepCopy();
        long value = r.get("value").getAsLong();
        if ("KM".equals(r.get("cycle_type").getAsString())) {
            Long km = ProfileApi.car(u, r.get("car_uid").getAsString()).current_km;
            value -= km == null ? 0 : km;
        }
        res.addProperty("rem_value", value);
        res.addProperty("last_reuse_value", r.get("value").getAsLong());
        return res;
    }


    /**
     * Sets fields of the user's car from JSON in ResCarMenuDto keys, e.g. {"current_km": 12000}.
     */
    public static void setCar(ApiServer s, String tok, String uid, String json) {
        synchronized (s) {
            List<ApiServer.Car> cars = s.users.get(tok).cars;
            JsonObject car = s.gson.toJsonTree(ProfileApi.car(s.users.get(tok), uid)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet())
                car.add(e.getKey(), e.getValue());
            cars.set(cars.indexOf(ProfileApi.car(s.users.get(tok), uid)), s.gson.fromJson(car, ApiServer.Car.class));
        }
    }

    /**
     * An expert answers the question of this text; returns the answer's uid.
     */
    public static String answer(ApiServer s, String question, String expert, String text) {
        synchronized (s) {
            for (JsonObject q : states.get(s).questions) {
                if (q.get("question").getAsString().equals(question)) {
                    JsonObject a = new JsonObject();
                    a.addProperty("uid", ApiServer.token());
                    a.addProperty("user_title", expert);
                    a.addProperty("answer", text);
                    a.addProperty("dateline", System.currentTimeMillis() / 1000);
                    JsonObject list = q.getAsJsonObject("answer");
                    list.getAsJsonArray("items").add(a);
                    list.addProperty("totalsize", list.getAsJsonArray("items").size());
                    return a.get("uid").getAsString();
                }
            }
            return null;
        }
    }

    public static List<JsonObject> questions(ApiServer s) {
        synchronized (s) {
            return new ArrayList<>(states.get(s).questions);
        }
    }

    public static List<JsonObject> reminders(ApiServer s) {
        synchronized (s) {
            return new ArrayList<>(states.get(s).reminders);
        }
    }

    public static List<JsonObject> orders(ApiServer s) {
        synchronized (s) {
            return new ArrayList<>(states.get(s).orders);
        }
    }

    public static byte[] file(ApiServer s, String fid) {
        synchronized (s) {
            return states.get(s).files.get(fid);
        }
    }
}
