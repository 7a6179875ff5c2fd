/*
 * Stand-in for the app's API server: answers APIInterface's POST paths with JSON in the shape of
 * the app's DTOs, doing the work in memory with reference data from data.json.
 */
package ir.normeno.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /**
     * One path's work: gets the request body and the user of its session token (null only on an
     * OPEN path) and returns the "results"; it throws fail(code, message) for an error status.
     */
    interface Handler {
        JsonElement handle(JsonObject req, User user);
    }

    /**
     * A user; the fields not transient are the keys of ResUserInfoDto's results.
     */
    static class User {
        String uid, user_session_tok, public_tok, title, mobile, avator_url, account_type;
        long coin, score, balance, registerline;
        transient String imei, android_id, fcm_token;
        transient List<Car> cars = new ArrayList<>();
    }

    /**
     * A user's car; the fields are the keys of ResCarMenuDto's results (features are added by
     * car/menu).
     */
    static class Car {
        String uid, title, ctype, ctype_uid, ctype_title, ctype_logo, ctype_sub, ctype_sub_uid,
                vin, barcode, pelak, theme, qrcode_url, public_tok;
        Long create_year, current_km, monthly_km;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Paths a request may call without a known session token.
     */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("user/install"));

    final Gson gson = new Gson();
    final JsonObject data;
    /**
     * Keys are the paths under /api/v1/ ("user/info"); other versions keep theirs ("v2/car/add").
     */
    final Map<String, Handler> paths = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    /**
     * Per path (keys as in paths): the seconds its answer may stay cached (cache_during) and the
     * cached paths its answer makes stale (expired_caches: "car/mycars", "car/*", "all", "reset");
     * area classes fill them.
     */
    final Map<String, Long> cacheDuring = new HashMap<>();
    final Map<String, List<String>> expiredCaches = new HashMap<>();
    private JsonArray notifications = new JsonArray();
    private final List<User> installs = new ArrayList<>();
    private HttpServer http;
    /**
     * The cache_during of the answer being built when its path's handler sets it (0: the path's).
     */
    long answerCacheDuring;

    private ApiServer() throws IOException {
        data = loadData();
        paths.put("user/install", this::install);
        paths.put("user/reg_fcm", (req, u) -> {
            u.fcm_token = str(req, "fcm_token");
            return gson.toJsonTree(u);
        });
        paths.put("user/info", (req, u) -> gson.toJsonTree(u));
        AppApi.register(this);
        ProfileApi.register(this);
        CarApi.register(this);
        CardApi.register(this);
        ServiceApi.register(this);
        ExtraApi.register(this);
        SupportApi.register(this);
        WorkplaceApi.register(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/api/", s::serve);
        s.http.createContext("/extra/", ex -> ExtraApi.captchaImage(s, ex));
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + s.getPort() + "/api/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized int getInstallCount() {
        return installs.size();
    }

    public synchronized String lastSessionTok() {
        return installs.isEmpty() ? null : installs.get(installs.size() - 1).user_session_tok;
    }

    public synchronized String getFcmToken(String sessionTok) {
        return users.get(sessionTok).fcm_token;
    }

    public synchronized void setCoin(String sessionTok, long coins) {
        users.get(sessionTok).coin = coins;
    }

    private JsonElement install(JsonObject req, User ignored) {
        User u = gson.fromJson(data.get("new_user"), User.class);
        u.uid = String.valueOf(installs.size() + 1);
        u.user_session_tok = token();
        u.public_tok = token();
        u.registerline = System.currentTimeMillis() / 1000;
        u.imei = str(req, "imei");
        u.android_id = str(req, "android_id");
        u.fcm_token = str(req, "fcm_token");
        users.put(u.user_session_tok, u);
        installs.add(u);
        return gson.toJsonTree(u);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String uri = ex.getRequestURI().getPath();
        String path = uri.startsWith("/api/v1/") ? uri.substring(8) : uri.substring(5);
        Handler h = paths.get(path);
        byte[] out = CardApi.captchaPng(path);
        if (h != null && "POST".equals(ex.getRequestMethod())) {
            Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject req = type != null && type.startsWith("multipart/form-data")
                    ? multipart(ex.getRequestBody(), type) : new JsonParser().parse(r).getAsJsonObject();
            User user = users.get(str(req, "user_session_tok"));
            JsonObject res;
            try {
                if (user == null && !OPEN.contains(path))
                    throw fail(401, "Unknown user session");
                res = envelope(user, 200, "OK", h.handle(req, user));
                res.addProperty("cache_during", cacheDuring.getOrDefault(path, 0L));
                res.add("expired_caches", gson.toJsonTree(expiredCaches.getOrDefault(path, new ArrayList<>())));
            } catch (Fail f) {
                res = envelope(user, f.code, f.getMessage(), null);
            }
            if (answerCacheDuring != 0)
                res.addProperty("cache_during", answerCacheDuring);
            answerCacheDuring = 0;
            out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null)
            ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * A multipart/form-data body as an object of its parts; a file part's value is its bytes in
     * Base64.
     */
    private static JsonObject multipart(InputStream in, String type) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            bytes.write(buf, 0, n);
        String body = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        JsonObject req = new JsonObject();
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=)?").matcher(part);
            if (end < 0 || !name.find())
                continue;
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            req.addProperty(name.group(1), name.group(2) != null
                    ? Base64.getEncoder().encodeToString(value) : new String(value, StandardCharsets.UTF_8));
        }
        return req;
    }

    /**
     * The ResultDto envelope; coin and balance are the user's (0 with no user, as a new user has).
     */
    JsonObject envelope(User u, int code, String message, JsonElement results) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject res = new JsonObject();
        res.add("status", status);
        res.addProperty("coin", u == null ? 0 : u.coin);
        res.addProperty("balance", u == null ? 0 : u.balance);
        res.add("notifications", notifications);
        notifications = new JsonArray();
        res.addProperty("cache_during", 0);
        res.add("expired_caches", new JsonArray());
        res.add("results", results);
        return res;
    }

    /**
     * Adds a notification (type SUCCESS, INFO, WARNING or ERROR) to the answer being built, also
     * to an error answer thrown after it.
     */
    void notification(String type, String description) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("description", description);
        notifications.add(n);
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/data.json");
        if (in == null)
            in = new FileInputStream("stubs/server/data.json");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }
}
