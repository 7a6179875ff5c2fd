/*
 * Stand-in API server paths of the toll, debt, inspection, accident and fines cards; registered by ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class CardApi {

    /**
     * Seconds a fines answer may stay in the app's response cache.
     */
    static final long FORFEIT_CACHE = 3600;
    /**
     * 3x5 digit glyphs, row by row.
     */
    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    /**
     * Captcha codes by the extra_header they were issued with; amounts by pay link token.
     */
    private static final Map<String, String> captchas = new HashMap<>();
    private static final Map<String, Long> payments = new HashMap<>();
    private static final Random random = new Random();
    private static String lastCode;

    static void register(ApiServer s) {
        s.paths.put("car/toll", (req, u) -> {
            ApiServer.Car car = ProfileApi.car(u, ApiServer.str(req, "uid"));
            JsonObject res = summed(listed(s, "tolls", need(car.pelak, "plate")));
            if (res.get("price").getAsLong() > 0)
                res.addProperty("pay_url", payLink(s, u, "Toll", res.get("price").getAsLong(), null));
            return res;
        });
        s.paths.put("car/tehran_debt", (req, u) ->
                summed(listed(s, "tehran_debts", need(ProfileApi.car(u, ApiServer.str(req, "uid")).pelak, "plate"))));
        s.paths.put("car/tehran_debt_pay_link", (req, u) -> {
            ApiServer.Car car = ProfileApi.car(u, ApiServer.str(req, "uid"));
            long price = summed(listed(s, "tehran_debts", car.pelak)).get("price").getAsLong();
            if (price == 0 || price != req.get("price").getAsLong())
                throw ApiServer.fail(400, "The debt has changed");
            JsonObject res = new JsonObject();
            res.addProperty("pay_url", payLink(s, u, "Tehran traffic debt", price, null));
            return res;
        });
        s.paths.put("car/tech_info", (req, u) -> {
            String vin = need(ProfileApi.car(u, ApiServer.str(req, "uid")).vin, "VIN");
            JsonElement info = s.data.getAsJsonObject("card").getAsJsonObject("tech_infos").get(vin);
            return info == null ? new JsonObject() : info;
        });
        s.paths.put("car/accident", (req, u) -> {
            String vin = need(ProfileApi.car(u, ApiServer.str(req, "uid")).vin, "VIN");
            JsonObject res = captcha(s, req);
            if (res != null)
                return res;
            charge(s, u, "accident");
            JsonArray items = listed(s, "accidents", vin);
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.addProperty("totalsize", items.size());
            JsonObject info = new JsonObject();
            info.addProperty("status", "OK");
            info.addProperty("message", items.size() + " accident records for VIN " + vin);
            info.add("result", result);
            res = new JsonObject();
            res.add("accident_info", info);
            return res;
        });
        s.paths.put("forfeit/request", (req, u) -> {
            ApiServer.Car car = ProfileApi.car(u, ApiServer.str(req, "car_uid"));
            String barcode = need(ApiServer.str(req, "barcode"), "barcode");
            JsonObject res = captcha(s, req);
            if (res != null)
                return res;
            charge(s, u, "forfeit");
            JsonArray fines = new JsonArray();
            long count = 0, price = 0;
            for (JsonElement e : listed(s, "forfeits", barcode)) {
                JsonObject fine = e.getAsJsonObject().deepCopy();
                if ("ok".equals(ApiServer.str(fine, "payable"))) {
                    count++;
                    price += fine.get("khalaf_price").getAsLong();
                    fine.addProperty("pay_url", payLink(s, u, "Traffic fine", fine.get("khalaf_price").getAsLong(), bills(fine)));
                }
                fines.add(fine);
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("count", count);
            sum.addProperty("price", price);
            JsonObject result = new JsonObject();
            result.addProperty("can_group_pay", count > 1);
            result.addProperty("pelak", car.pelak == null ? "" : car.pelak);
            result.add("khalafi", fines);
            result.add("sum", sum);
            JsonObject info = new JsonObject();
            info.addProperty("status", "OK");
            info.add("result", result);
            res = new JsonObject();
            res.add("forfeit_info", info);
            s.answerCacheDuring = FORFEIT_CACHE;
            return res;
        });
        s.paths.put("bill/request_pay", (req, u) -> {
            long price = 0;
            JsonArray bills = req.getAsJsonArray("bills");
            JsonArray paid = new JsonArray();
            for (JsonElement b : bills) {
                JsonObject fine = null;
                for (JsonElement e : listed(s, "forfeits", ApiServer.str(b.getAsJsonObject(), "meta_data_code"))) {
                    JsonObject f = e.getAsJsonObject();
                    if ("ok".equals(ApiServer.str(f, "payable")) && f.get("khalaf_billid").equals(b.getAsJsonObject().get("bill_id"))
                            && f.get("khalaf_billpay").equals(b.getAsJsonObject().get("pay_id")))
                        fine = f;
                }
                if (fine == null)
                    throw ApiServer.fail(404, "Unknown bill");
                price += fine.get("khalaf_price").getAsLong();
                paid.addAll(bills(fine));
            }
            JsonObject res = new JsonObject();
            res.addProperty("pay_link", payLink(s, u, "Traffic fines", price, paid));
            res.addProperty("count", bills.size());
            res.addProperty("sum_price", price);
            return res;
        });
    }

    /**
     * The PNG of the captcha at this path ("captcha/<extra_header>.png"), its code's digits drawn
     * in blocks; null for another path.
     */
    static byte[] captchaPng(String path) throws IOException {
        String code = path.startsWith("captcha/") ? captchas.get(path.substring(8).replace(".png", "")) : null;
        if (code == null)
            return null;
        int k = 4;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * k, 7 * k, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        for (int i = 0; i < code.length(); i++) {
            for (int p = 0; p < 15; p++) {
                if (FONT[code.charAt(i) - '0'].charAt(p) == '1')
                    g.fillRect((i * 4 + 1 + p % 3) * k, (1 + p / 3) * k, k, k);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Null when the typed captcha is the code issued with the request's extra_header; otherwise a
     * new captcha (captcha_url, extra_header) to answer.
     */
    private static JsonObject captcha(ApiServer s, JsonObject req) {
        String code = captchas.remove(String.valueOf(ApiServer.str(req, "extra_header")));
        if (code != null && code.equals(ApiServer.str(req, "captcha")))
            return null;
        String header = ApiServer.token();
        lastCode = String.valueOf(10000 + random.nextInt(90000));
        captchas.put(header, lastCode);
        JsonObject res = new JsonObject();
        res.addProperty("captcha_url", "http://127.0.0.1:" + s.getPort() + "/api/captcha/" + header + ".png");
        res.addProperty("extra_header", header);
        return res;
    }

    /**
     * Takes the coins of the card's feature (data.json "car.features") from the user.
     */
    private static void charge(ApiServer s, ApiServer.User u, String action) {
        for (JsonElement f : s.data.getAsJsonObject("car").getAsJsonArray("features")) {
            if (action.equals(ApiServer.str(f.getAsJsonObject(), "action"))) {
                long coin = f.getAsJsonObject().get("coin").getAsLong();
                if (u.coin < coin)
                    throw ApiServer.fail(402, "Not enough coins");
                u.coin -= coin;
            }
        }
    }

    /**
     * The value an inquiry needs (plate, VIN or barcode); an error answer when it is missing.
     */
    private static String need(String value, String what) {
        if (value == null || value.isEmpty())
            throw ApiServer.fail(400, "The car's " + what + " is needed");
        return value;
    }

    /**
     * The items of data.json "card.<kind>" for this plate, VIN or barcode; none for one not listed.
     */
    private static JsonArray listed(ApiServer s, String kind, String key) {
        JsonElement e = key == null ? null : s.data.getAsJsonObject("card").getAsJsonObject(kind).get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /**
     * Description (the items' descriptions) and price (their sum) of the items.
     */
    private static JsonObject summed(JsonArray items) {
        List<String> texts = new ArrayList<>();
        long price = 0;
        for (JsonElement e : items) {
            texts.add(ApiServer.str(e.getAsJsonObject(), "description"));
            price += e.getAsJsonObject().get("price").getAsLong();
        }
        JsonObject res = new JsonObject();
        res.addProperty("description", texts.isEmpty() ? "Nothing recorded" : String.join("\n", texts));
        res.addProperty("price", price);
        return res;
    }

    /**
     * A pay link, recorded as a waiting payment of the user (SupportApi) for pay/tracks, pay/item and
     * bill/tracks.
     */
    private static String payLink(ApiServer s, ApiServer.User u, String title, long price, JsonArray bills) {
        String link = SupportApi.payLink(s, u.user_session_tok, title, price, bills);
        payments.put(link.substring(link.lastIndexOf('/') + 1), price);
        return link;
    }

    /**
     * The fine as the bill that bill/tracks lists once it is paid.
     */
    private static JsonArray bills(JsonObject fine) {
        JsonObject bill = new JsonObject();
        bill.add("bill_id", fine.get("khalaf_billid"));
        bill.add("pay_id", fine.get("khalaf_billpay"));
        bill.addProperty("billtype_title", ApiServer.str(fine, "khalaf_desc"));
        bill.add("price", fine.get("khalaf_price"));
        JsonArray bills = new JsonArray();
        bills.add(bill);
        return bills;
    }

    /**
     * Adds a car of the first type in data.json to the user (through v2/car/add) with this plate,
     * VIN and barcode; gives its uid.
     */
    public static String addCar(ApiServer s, String sessionTok, String pelak, String vin, String barcode) {
        ApiServer.Car car = ProfileApi.car(s.users.get(sessionTok), CarApi.addCar(s, sessionTok, "c1s1", 1398));
        car.pelak = pelak;
        car.vin = vin;
        car.barcode = barcode;
        return car.uid;
    }

    /**
     * The code of the captcha issued last, as a person reads it off its image.
     */
    public static String captchaCode() {
        return lastCode;
    }

    /**
     * The amount a pay link the stand-in gave asks for.
     */
    public static Long payAmount(String link) {
        return payments.get(link.substring(link.lastIndexOf('/') + 1));
    }
}
