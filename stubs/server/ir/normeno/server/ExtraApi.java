/*
 * Stand-in API server paths of extras, presentations and help content; registered by ApiServer.
 */
package ir.normeno.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class ExtraApi {

    /**
     * Per server: each user's last licence captcha as {extra_header, code}, by session token.
     */
    private static final Map<ApiServer, Map<String, String[]>> captchas = new WeakHashMap<>();

    /**
     * The segments (a top, b top right, c bottom right, d bottom, e bottom left, f top left, g
     * middle) lit for each digit.
     */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    static void register(ApiServer s) {
        s.paths.put("extra/list", (req, u) -> list(extra(s).getAsJsonArray("extras")));
        s.paths.put("carprice/list", (req, u) -> {
            JsonArray companies = new JsonArray();
            for (JsonElement e : extra(s).getAsJsonArray("carprices")) {
                JsonObject company = e.getAsJsonObject().deepCopy();
                company.add("cars", list(company.getAsJsonArray("cars")));
                companies.add(company);
            }
            return list(companies);
        });
        s.paths.put("certificate_warning/table", (req, u) -> list(extra(s).getAsJsonArray("certificate_warning_table")));
        s.paths.put("forfeit/table", (req, u) -> list(extra(s).getAsJsonArray("forfeit_table")));
        s.paths.put("extra/emergency_tell", (req, u) -> list(extra(s).getAsJsonArray("emergency_tell")));
        s.paths.put("certificate_warning/captcha", (req, u) -> {
            String header = ApiServer.token();
            String code = String.valueOf(10000 + new Random().nextInt(90000));
            captchas(s).put(u.user_session_tok, new String[]{header, code});
            JsonObject res = new JsonObject();
            res.addProperty("extra_header", header);
            res.addProperty("captcha_url", "http://127.0.0.1:" + s.getPort() + "/extra/captcha/" + header + ".png");
            return res;
        });
        s.paths.put("certificate_warning/request", (req, u) -> {
            String[] c = captchas(s).remove(u.user_session_tok);
            if (c == null || !c[0].equals(ApiServer.str(req, "extra_header")) || !c[1].equals(ApiServer.str(req, "captcha")))
                throw ApiServer.fail(400, "Wrong captcha");
            String no = ApiServer.str(req, "certificate_no");
            JsonArray offences = extra(s).getAsJsonObject("certificates").getAsJsonArray(no);
            long sum = 0;
            for (JsonElement o : offences == null ? new JsonArray() : offences)
                sum += o.getAsJsonObject().get("points").getAsLong();
            JsonObject res = new JsonObject();
            res.addProperty("certificate_no", no);
            res.addProperty("sum", sum);
            res.addProperty("count", offences == null ? 0 : offences.size());
            return res;
        });
        s.paths.put("presentation/car_list", (req, u) -> {
            JsonArray cars = new JsonArray();
            for (JsonElement e : extra(s).getAsJsonArray("presentations")) {
                JsonObject p = e.getAsJsonObject(), car = new JsonObject();
                for (String key : new String[]{"uid", "title", "years", "img_url"})
                    car.add(key, p.get(key));
                cars.add(car);
            }
            return list(cars);
        });
        s.paths.put("presentation/info", (req, u) -> {
            JsonObject p = presentation(s, ApiServer.str(req, "uid")), res = new JsonObject();
            for (String key : new String[]{"uid", "title", "brand_title", "brand_logo", "img_urls"})
                res.add(key, p.get(key));
            long rates = 0;
            JsonArray comments = p.getAsJsonArray("comments");
            for (JsonElement c : comments)
                rates += c.getAsJsonObject().get("rate").getAsLong();
            res.addProperty("user_stars", comments.size() == 0 ? 0 : Math.round((double) rates / comments.size()));
            if (req.get("load_description").getAsBoolean())
                res.add("description", p.get("description"));
            if (req.get("load_tech_info").getAsBoolean())
                res.add("tech_info", list(p.getAsJsonArray("tech_info")));
            return res;
        });
        s.paths.put("presentation/tech_info", (req, u) -> list(presentation(s, ApiServer.str(req, "uid")).getAsJsonArray("tech_info")));
        s.paths.put("presentation/comments", (req, u) -> list(presentation(s, ApiServer.str(req, "uid")).getAsJsonArray("comments")));
        s.paths.put("presentation/add_comment", (req, u) -> {
            JsonArray comments = presentation(s, ApiServer.str(req, "uid")).getAsJsonArray("comments");
            JsonObject user = new JsonObject(), comment = new JsonObject();
            user.addProperty("uid", u.uid);
            user.addProperty("title", u.title);
            comment.add("user", user);
            comment.add("text", req.get("text"));
            comment.add("rate", req.get("rate"));
            comments.add(comment);
            return list(comments);
        });
        s.paths.put("content/item", (req, u) -> {
            JsonElement content = extra(s).getAsJsonObject("contents").get(ApiServer.str(req, "key"));
            if (content == null)
                throw ApiServer.fail(404, "Unknown content");
            return content;
        });
    }

    /**
     * GET /extra/captcha/<extra_header>.png: the captcha's code drawn as seven-segment digits.
     */
    static void captchaImage(ApiServer s, HttpExchange ex) throws IOException {
        String code = null;
        synchronized (s) {
            for (String[] c : captchas(s).values()) {
                if (ex.getRequestURI().getPath().equals("/extra/captcha/" + c[0] + ".png"))
                    code = c[1];
            }
        }
        byte[] out = null;
        if (code != null) {
            BufferedImage img = new BufferedImage(20 * code.length() + 10, 40, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.setColor(Color.BLACK);
            for (int i = 0; i < code.length(); i++) {
                int seg = SEGMENTS[code.charAt(i) - '0'], x = 10 + 20 * i;
                int[][] rects = {{x, 5, 12, 2}, {x + 10, 5, 2, 15}, {x + 10, 20, 2, 15}, {x, 33, 12, 2},
                        {x, 20, 2, 15}, {x, 5, 2, 15}, {x, 19, 12, 2}};
                for (int k = 0; k < 7; k++) {
                    if ((seg >> k & 1) == 1)
                        g.fillRect(rects[k][0], rects[k][1], rects[k][2], rects[k][3]);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            out = png.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null)
            ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * Test side: the code of the licence captcha last issued to the user of this session token and
     * not yet answered, or null.
     */
    public static String captchaCode(ApiServer s, String tok) {
        synchronized (s) {
            String[] c = captchas(s).get(tok);
            return c == null ? null : c[1];
        }
    }

    private static Map<String, String[]> captchas(ApiServer s) {
        synchronized (captchas) {
            return captchas.computeIfAbsent(s, k -> new HashMap<>());
        }
    }

    private static JsonObject extra(ApiServer s) {
        return s.data.getAsJsonObject("extra");
    }

    private static JsonObject presentation(ApiServer s, String uid) {
        for (JsonElement p : extra(s).getAsJsonArray("presentations")) {
            if (p.getAsJsonObject().get("uid").getAsString().equals(uid))
                return p.getAsJsonObject();
        }
        throw ApiServer.fail(404, "Unknown presentation");
    }

    /**
     * A ResListDto of the items.
     */
    private static JsonObject list(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("items", items);
        list.addProperty("totalsize", items.size());
        return list;
    }
}
