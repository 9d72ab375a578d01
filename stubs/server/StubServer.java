/*
 * Stand-in for the app's own back end and content hosts, which cannot be reached here: one small
 * HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 that answers every endpoint of
 * ServerAPI (app and keyboardsdk), the content files (app status, banner, events, keyword map,
 * word-suggestion data sets, AI model files), theme download tickets and zips, and the sticker
 * API, from in-memory state and the data files in stubs/server/resources.
 * The app is pointed at it through the preference "admin_server_url" (see README).
 * Money purchases are confirmed only for purchases the billing side reported through
 * reportPurchase / reportTossPayment; nothing in the app calls these, only tests do.
 * Under offerwall/ it also stands in for the offerwall's host (the SDK's VellezoInternal.urlInfo points there).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    /** Starts a server on 127.0.0.1: args [port (0 = any free port)] [resources dir]. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                new File(args.length > 1 ? args[1] : "stubs/server/resources"));
        System.out.println("stub server at " + s.baseUrl());
    }

    public static StubServer start(int port, File resources) throws IOException {
        StubServer s = new StubServer(resources);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    /** Base URL with a trailing slash, as admin_server_url wants it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The billing side reports a paid Play purchase: only then can the app's confirmation credit it. */
    public synchronized void reportPurchase(String purchaseToken, String productId) {
        paid.put("google:" + purchaseToken, productId);
    }

    /** The payment side reports a paid Toss payment for the given product. */
    public synchronized void reportTossPayment(String paymentKey, String orderId, int amount, String productId) {
        paid.put("toss:" + paymentKey + ":" + orderId + ":" + amount, productId);
    }

    /** The marketing consent the account signed in with this token last sent (the app never reads it back). */
    public synchronized boolean isMarketing(String token) {
        return users.get(tokens.get(token)).isMarketing;
    }

    // ---------------------------------------------------------------------------------------------

    static final class User {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        String type, identity, email = "", password = "", uuid = "", userName = "", birth = "", gender = "";
        String fcm = "", profileImage = "", invitationCode, createdAt, updatedAt;
        boolean isMarketing, isRecommend, migrated, admin;
        int candy, gem, gemStone, madeGems, attendanceDay, restores, gemBoxQuota, candyBoxQuota; // box quotas: uploaded by the migration
        String lastAttendance = "";
        final Map<String, String> owned = new LinkedHashMap<>();      // themeId -> buy date
        final Map<String, Long> freeUse = new LinkedHashMap<>();      // themeId -> expiry millis
        final Map<String, String> shared = new LinkedHashMap<>();     // studio themeId -> date
        final Map<String, long[]> coolTimes = new LinkedHashMap<>();  // itemId -> {last millis, count today, day}
        final Set<String> pendingBonus = new HashSet<>(), coupons = new HashSet<>(), giveaways = new HashSet<>();
        final Set<String> brandUploads = new HashSet<>();
        JsonObject backup;
        byte[] image;
    }

    static final class Review {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        String kind, target, user, content, createdAt;
        final Set<String> reporters = new HashSet<>();
    }

    static final class Gift {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        String from, to, themeId, status = "ready", createdAt;
        long expires;
    }

    private HttpServer http;
    private String base = "";
    private final File res;
    private final JsonObject cat;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();     // token -> user id
    private final Map<String, String> tickets = new HashMap<>();    // ticket -> themeId
    private final Map<String, String> paid = new HashMap<>();       // purchase key -> productId
    private final Set<String> usedPurchases = new HashSet<>();
    private final Map<String, String> offerClicks = new HashMap<>(); // click key -> user_id:ad id
    private final Set<String> offersDone = new HashSet<>();
    private final Map<String, Integer> downloads = new HashMap<>(), keywords = new LinkedHashMap<>();
    private final Map<String, Integer> stickerSends = new HashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private final Map<String, Map<String, String>> reactions = new HashMap<>(); // themeId -> user -> type
    private final Map<String, Gift> gifts = new LinkedHashMap<>();

    private StubServer(File resources) throws IOException {
        res = resources;
        cat = JsonParser.parseString(new String(Files.readAllBytes(new File(res, "catalog.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // --- request / response -----------------------------------------------------------------------

    static final class Req {
        String method, path;
        final Map<String, String> q = new HashMap<>(), f = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        HttpExchange ex;
        String[] m; // captures of the last match

        String h(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        boolean is(String method, String pattern) {
            if (!this.method.equals(method)) return false;
            Matcher x = Pattern.compile(pattern.replace("*", "([^/]+)")).matcher(path);
            if (!x.matches()) return false;
            m = new String[x.groupCount()];
            for (int i = 0; i < m.length; i++) m[i] = URLDecoder.decode(x.group(i + 1), StandardCharsets.UTF_8);
            return true;
        }

        String p(String name) { // form field, else query
            String v = f.get(name);
            return v != null ? v : q.getOrDefault(name, "");
        }
    }

    static final class Resp {
        final int code;
        final String type;
        final byte[] body;

        Resp(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private Resp json(int code, Object o) {
        return new Resp(code, "application/json; charset=utf-8",
                (o instanceof JsonElement ? o.toString() : gson.toJson(o)).replace("${base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private Resp ok(Object o) {
        return json(200, o);
    }

    private Resp fail(int code, String message) {
        return json(code, obj("result", "fail", "message", message));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new com.google.gson.JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new com.google.gson.JsonPrimitive((Number) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(el(x));
            return a;
        }
        return new com.google.gson.JsonPrimitive(v.toString());
    }

    private Resp done(String message) {
        return ok(obj("result", true, "message", message));
    }

    private static String now() {
        return date(System.currentTimeMillis());
    }

    private static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static String day(long millis) {
        return date(millis).substring(0, 10);
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            Req q = parse(ex);
            synchronized (this) {
                r = route(q);
            }
            if (r == null) r = fail(404, "no such endpoint: " + q.method + " /" + q.path);
        } catch (Exception e) {
            r = fail(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(r.body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.ex = ex;
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        form(ex.getRequestURI().getRawQuery(), q.q);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = q.h("Content-Type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), q.f);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), q);
        }
        return q;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req q) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) q.files.put(name.group(1), bytes);
            else q.f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // --- routing --------------------------------------------------------------------------------

    private Resp route(Req r) throws Exception {
        base = "http://" + r.h("Host") + "/";
        User me = user(r);
        if (r.path.startsWith("auth/") || r.path.startsWith("migration/")) return auth(r, me);
        if (r.path.startsWith("charge") || r.path.startsWith("v4/charge") || r.path.startsWith("v2/charge")
                || r.path.startsWith("promotion-code") || r.path.matches("(v2/)?recommend.*")) return charge(r, me);
        if (r.path.startsWith("theme") || r.path.startsWith("v2/theme") || r.path.startsWith("studio/")
                || r.path.startsWith("config/")) return theme(r, me);
        if (r.path.startsWith("event")) return events(r, me);
        if (r.path.startsWith("v1/")) return stickers(r);
        if (r.path.startsWith("offerwall/")) return offerwall(r);
        if (r.is("GET", "notice")) return ok(obj("result", true, "data", sorted(cat.getAsJsonArray("notices")), "message", ""));
        if (r.is("GET", "faq")) return ok(obj("result", true, "data", cat.get("faq"), "message", ""));
        if (r.is("GET", "version")) return ok(obj("data", cat.get("version")));
        return files(r, me);
    }

    /** The offerwall host: its ads (each completed once its postback came for the user_id), one ad, a participation, the postback. */
    private Resp offerwall(Req r) {
        JsonObject list = cat.getAsJsonObject("offerwall").deepCopy();
        String user = r.p("user_id");
        for (JsonElement a : list.getAsJsonArray("ads")) {
            JsonObject ad = a.getAsJsonObject();
            String id = ad.get("id").getAsString();
            ad.addProperty("completed", offersDone.contains(user + ":" + id) ? 1 : 0);
            if (r.is("GET", "offerwall/ads/*") && r.m[0].equals(id)) return ok(ad);
            if (r.is("POST", "offerwall/ads/*/participate") && r.m[0].equals(id)) {
                String key = UUID.randomUUID().toString();
                offerClicks.put(key, user + ":" + id);
                return ok(obj("click_key", key, "landing_url", "landing/" + id, "complete_delay_time", 5));
            }
        }
        if (r.is("GET", "offerwall/ads")) return ok(list);
        if (r.is("POST", "offerwall/impressions")) return ok(obj());
        if (r.is("POST", "offerwall/postback/*")) {
            String done = offerClicks.remove(r.m[0]);
            if (done == null) return fail(404, "no such click");
            offersDone.add(done);
            return ok(obj());
        }
        return fail(404, "no such ad");
    }

    private JsonArray sorted(JsonArray notices) {
        List<JsonElement> l = new ArrayList<>();
        notices.forEach(l::add);
        l.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("priority").getAsInt()));
        return (JsonArray) el(l);
    }

    private User user(Req r) {
        String t = r.h("Authorization").replaceFirst("^Bearer ", "");
        String id = tokens.get(t);
        User u = id == null ? null : users.get(id);
        if (u != null && !r.h("uuid").isEmpty()) u.uuid = r.h("uuid");
        return u;
    }

    private String issueToken(User u) {
        String t = "tk-" + UUID.randomUUID();
        tokens.put(t, u.id);
        return t;
    }

    // --- users ------------------------------------------------------------------------------------

    private Resp auth(Req r, User me) {
        if (r.is("POST", "auth/register")) {
            String type = r.p("type"), identity = "local".equals(type) ? r.p("email") : r.p("token");
            if (type.isEmpty() || identity.isEmpty() || ("local".equals(type) && r.p("password").isEmpty()))
                return fail(400, "type and token (or email and password) are required");
            if (find(type, identity) != null) return fail(409, "already registered");
            User u = new User();
            u.type = type;
            u.identity = identity;
            u.email = "local".equals(type) ? identity : identity.contains("@") ? identity : "";
            u.password = r.p("password");
            u.userName = r.p("userName");
            u.uuid = r.h("uuid");
            u.createdAt = u.updatedAt = now();
            u.invitationCode = Long.toString(Math.abs(random.nextLong()) % 2176782336L + 2176782336L, 36).toUpperCase();
            JsonObject start = cat.getAsJsonObject("newUser");
            u.gem = start.get("gem").getAsInt();
            u.candy = start.get("candy").getAsInt();
            u.gemStone = start.get("gemStone").getAsInt();
            users.put(u.id, u);
            return ok(obj("result", true, "data", issueToken(u), "message", "registered"));
        }
        if (r.is("POST", "auth/login")) {
            String type = r.p("type");
            User u = find(type, "local".equals(type) ? r.p("email") : r.p("token"));
            if (u == null) return fail(404, "no such account");
            if ("local".equals(type) && !u.password.equals(r.p("password"))) return fail(401, "wrong password");
            if (!r.h("uuid").isEmpty()) u.uuid = r.h("uuid");
            return ok(obj("result", true, "data", issueToken(u), "message", "logged in"));
        }
        if (me == null) return fail(401, "login required");
        if (r.is("POST", "auth/get-profile")) return profile(me);
        if (r.is("POST", "auth/set-profile-image")) {
            me.image = r.files.values().stream().findFirst().orElse(null);
            if (me.image == null) return fail(400, "no image");
            me.profileImage = baseOf(r) + "files/profile/" + me.id + "?v=" + System.currentTimeMillis();
            return profile(me);
        }
        if (r.is("DELETE", "auth/profile-image")) {
            me.image = null;
            me.profileImage = "";
            return profile(me);
        }
        if (r.is("PUT", "auth/user/*")) {
            if (!r.m[0].equals(me.id) && !r.m[0].equals(me.uuid)) return fail(403, "not your account");
            int changed = 0;
            for (String k : new String[]{"gender", "birth", "userName"}) {
                if (!r.f.containsKey(k)) continue;
                String v = r.f.get(k);
                if (k.equals("userName") && (v.isBlank() || v.length() > 20)) return fail(400, "nickname must be 1-20 characters");
                if (k.equals("gender")) me.gender = v;
                else if (k.equals("birth")) me.birth = v;
                else me.userName = v;
                changed++;
            }
            me.updatedAt = now();
            return ok(obj("result", true, "data", obj("n", 1, "nModified", changed, "ok", 1), "message", "updated"));
        }
        if (r.is("DELETE", "auth/user/*")) {
            if (!r.m[0].equals(me.id) && !r.m[0].equals(me.uuid)) return fail(403, "not your account");
            users.remove(me.id);
            tokens.values().removeIf(me.id::equals);
            return done("deleted");
        }
        if (r.is("POST", "auth/set-fcm")) {
            me.fcm = r.p("fcm");
            return profile(me);
        }
        if (r.is("POST", "auth/set-marketing")) {
            me.isMarketing = Boolean.parseBoolean(r.p("isMarketing"));
            return done("marketing " + me.isMarketing);
        }
        if (r.is("POST", "auth/setting")) {
            if (r.p("data").isEmpty()) return fail(400, "no data");
            me.backup = obj("data", r.p("data"), "updatedAt", now());
            return done("saved");
        }
        if (r.is("GET", "auth/setting")) return ok(obj("data", me.backup));
        if (r.is("DELETE", "auth/setting")) {
            me.backup = null;
            return done("deleted");
        }
        if (r.is("POST", "auth/setting/restore")) {
            if (me.backup == null) return fail(404, "no backup");
            me.restores++;
            return done("restored " + me.restores);
        }
        if (r.is("POST", "auth/giveaway-info")) {
            JsonObject t = theme(r.p("id"));
            if (t == null || !t.has("brandPayload") || t.getAsJsonObject("brandPayload").get("stepGiveaway").isJsonNull())
                return fail(404, "no giveaway for this theme");
            if (r.p("name").isBlank() || r.p("phoneNumber").isBlank()) return fail(400, "name and phone number are required");
            if (!me.giveaways.add(r.p("type") + "/" + r.p("id"))) return fail(409, "already entered");
            return done("entered");
        }
        if (r.is("POST", "migration/charge")) {
            if (me.migrated) return fail(409, "already migrated");
            me.migrated = true;
            me.gemBoxQuota = Math.max(0, num(r.p("gemBox")));
            me.candyBoxQuota = Math.max(0, num(r.p("candyBox")));
            return done("migrated");
        }
        return null;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private User find(String type, String identity) {
        for (User u : users.values()) if (u.type.equals(type) && u.identity.equals(identity)) return u;
        return null;
    }

    private Resp profile(User u) {
        List<JsonObject> buy = new ArrayList<>();
        u.owned.forEach((id, d) -> buy.add(obj("date", d, "themeId", id)));
        return ok(obj("result", true, "message", "", "data", obj(
                "isAdmin", u.admin, "isRecommend", u.isRecommend, "isMarketing", u.isMarketing, "userName", u.userName, "profileImage", u.profileImage,
                "message", "", "birth", u.birth, "gender", u.gender, "candy", u.candy, "gem", u.gem, "gemStone", u.gemStone,
                "fcm", u.fcm, "_id", u.id, "type", u.type, "userId", u.id, "buyList", buy, "createdAt", u.createdAt,
                "updatedAt", u.updatedAt, "__v", 0, "totalGem", u.gem)));
    }

    // --- balances -------------------------------------------------------------------------------

    /** Adds a reward ({type, amount}) to the user's balance; each whole gemstonesPerGem gemstones become a gem (madeGems, told of by gem-complete). */
    private void credit(User u, JsonObject reward) {
        int n = reward.get("amount").getAsInt();
        switch (reward.get("type").getAsString()) {
            case "gem": u.gem += n; break;
            case "candy": u.candy += n; break;
            case "gemStone": u.gemStone += n; break;
            default: break;
        }
        int per = cat.get("gemstonesPerGem").getAsInt(), made = u.gemStone / per;
        u.gem += made;
        u.madeGems += made;
        u.gemStone -= made * per;
    }

    private static JsonObject reward(JsonObject r) {
        return obj("type", r.get("type"), "amount", r.get("amount"), "payload", null);
    }

    private Resp charge(Req r, User me) throws Exception {
        if (me == null) return fail(401, "login required");
        if (r.is("POST", "charge")) return confirm(me, "google:" + r.p("purchaseToken"), r.p("productId"), null);
        if (r.is("POST", "charge/toss"))
            return confirm(me, "toss:" + r.p("paymentKey") + ":" + r.p("orderId") + ":" + r.p("amount"), null, null);
        if (r.is("POST", "charge/google/ask")) {
            User to = users.get(r.p("user"));
            JsonObject t = theme(r.p("theme"));
            if (to == null || t == null) return fail(404, "no such user or theme");
            if (to.owned.containsKey(t.get("themeId").getAsString())) return fail(409, "the user already owns this theme");
            return confirm(me, "google:" + r.p("purchaseToken"), r.p("productId"), () -> {
                String short_ = pay(me, t);
                if (short_ == null) giveTheme(me, to, t);
                return short_;
            });
        }
        if (r.is("POST", "charge/ask-info")) {
            User u = users.get(r.p("user"));
            JsonObject t = theme(r.p("theme"));
            if (u == null || t == null) return fail(404, "no such user or theme");
            return ok(obj("data", obj("user", obj("_id", u.id, "userName", u.userName),
                    "theme", obj("_id", t.get("themeId"), "imageUrl", image(r, t), "name", t.get("name"),
                            "paymentType", t.get("paymentType"), "price", t.get("price"), "hide", false))));
        }
        if (r.is("GET", "charge/discount-rate")) {
            JsonElement d = cat.getAsJsonObject("discountRates").get(r.p("currencyCode"));
            return ok(obj("data", d == null ? 0.0 : d.getAsDouble()));
        }
        String today = day(System.currentTimeMillis());
        if (r.is("POST", "charge/attendance-check"))
            return ok(obj("data", obj("day", me.attendanceDay, "isAttendanceCheckReady", !today.equals(me.lastAttendance))));
        if (r.is("POST", "charge/try-attendance-check")) {
            if (today.equals(me.lastAttendance)) return fail(400, "already checked in today");
            JsonArray stamps = cat.getAsJsonArray("attendance");
            me.attendanceDay = me.attendanceDay % stamps.size() + 1;
            me.lastAttendance = today;
            credit(me, stamps.get(me.attendanceDay - 1).getAsJsonObject());
            return ok(obj("data", obj("day", me.attendanceDay)));
        }
        if (r.is("POST", "v4/charge/free-charge-item")) return freeCharge(r, me, today);
        if (r.is("POST", "v2/charge/my-cool-time")) {
            List<JsonObject> l = new ArrayList<>();
            me.coolTimes.forEach((id, c) -> l.add(obj("date", date(c[0]), "count", c[1], "itemId", id,
                    "interval", cat.getAsJsonObject("freeCharge").getAsJsonObject(id).get("interval"))));
            return ok(obj("data", l));
        }
        if (r.is("POST", "promotion-code/use")) {
            JsonObject c = cat.getAsJsonObject("coupons").getAsJsonObject(r.p("code").trim().toUpperCase());
            if (c == null) return fail(404, "no such coupon");
            if (!me.coupons.add(r.p("code").trim().toUpperCase())) return fail(400, "coupon already used");
            credit(me, c);
            return ok(obj("data", obj("type", c.get("type"), "amount", c.get("amount"))));
        }
        if (r.is("GET", "recommend/my")) return ok(obj("result", true, "data", me.invitationCode, "message", ""));
        if (r.is("POST", "v2/recommend")) {
            String code = r.p("code").trim().toUpperCase();
            User owner = users.values().stream().filter(u -> u.invitationCode.equals(code)).findFirst().orElse(null);
            if (owner == null) return fail(404, "no such invitation code");
            if (owner == me) return fail(400, "you cannot use your own code");
            if (me.isRecommend) return fail(400, "an invitation code was already used");
            me.isRecommend = true;
            JsonObject rw = cat.getAsJsonObject("invitationReward");
            credit(me, rw);
            credit(owner, rw);
            return ok(obj("result", true, "data", reward(rw), "message", "rewarded"));
        }
        return null;
    }

    /** Credits a purchase only if the billing side reported it paid, and only once. */
    private Resp confirm(User me, String key, String productId, java.util.function.Supplier<String> then) {
        String reported = paid.get(key);
        if (reported == null || (productId != null && !productId.equals(reported)) || !cat.getAsJsonObject("products").has(reported))
            return fail(400, "the store reports no such payment");
        if (!usedPurchases.add(key)) return fail(409, "purchase already confirmed");
        me.candy += cat.getAsJsonObject("products").get(reported).getAsInt();
        String error = then == null ? null : then.get();
        return error == null ? done("charged") : fail(400, error);
    }

    private Resp freeCharge(Req r, User me, String today) throws Exception {
        String id = r.p("itemId");
        boolean bonus = id.endsWith("-bonus");
        String item = bonus ? id.substring(0, id.length() - 6) : id;
        long nowMs = System.currentTimeMillis();
        long sent;
        try {
            sent = Long.parseLong(decrypt(r.p("encrypted"), r.p("key")));
        } catch (Exception e) {
            return fail(403, "bad request signature");
        }
        if (Math.abs(nowMs - sent) > 10 * 60 * 1000L) return fail(403, "request expired");
        if (item.equals("gem-complete")) {
            int made = me.madeGems;
            if (made == 0) return fail(400, "no gem was made of gemstones");
            me.madeGems = 0;
            return ok(obj("data", obj("reward", obj("type", "gem", "amount", made, "payload", null), "bonus", null, "count", null, "isRewarded", true)));
        }
        JsonObject def = cat.getAsJsonObject("freeCharge").getAsJsonObject(item);
        if (def == null) return fail(404, "no such free item");
        if (bonus) {
            if (!def.has("bonus") || !me.pendingBonus.remove(item)) return fail(400, "no bonus to collect");
            credit(me, def.getAsJsonObject("bonus"));
            return ok(obj("data", obj("reward", reward(def.getAsJsonObject("bonus")), "bonus", null, "count", null, "isRewarded", true)));
        }
        long[] c = me.coolTimes.computeIfAbsent(item, k -> new long[3]);
        if (c[2] != today.hashCode()) {
            c[1] = 0;
            c[2] = today.hashCode();
        }
        if (c[1] > 0 && nowMs - c[0] < def.get("interval").getAsLong() * 1000) return fail(400, "cool time is not over");
        if (c[1] >= def.get("count").getAsInt()) return fail(400, "no more charges today");
        c[0] = nowMs;
        c[1]++;
        JsonArray options = def.getAsJsonArray("reward");
        JsonObject won = options.get(random.nextInt(options.size())).getAsJsonObject();
        credit(me, won); // a lost round is granted too, with amount 0
        if (def.has("bonus")) me.pendingBonus.add(item);
        return ok(obj("data", obj("reward", reward(won),
                "bonus", def.has("bonus") ? reward(def.getAsJsonObject("bonus")) : null, "count", c[1], "isRewarded", true)));
    }

    /** The app's AES-256-CBC (key: SHA-256 of the password, zero IV, Base64). */
    private static String decrypt(String text, String password) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8).trim();
    }

    // --- themes -----------------------------------------------------------------------------------

    private JsonObject theme(String id) {
        for (JsonElement e : cat.getAsJsonArray("themes"))
            if (e.getAsJsonObject().get("themeId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject studio(String id) {
        for (JsonElement e : cat.getAsJsonArray("studioThemes"))
            if (e.getAsJsonObject().get("themeId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private List<JsonObject> themes() {
        List<JsonObject> l = new ArrayList<>();
        cat.getAsJsonArray("themes").forEach(e -> l.add(e.getAsJsonObject()));
        l.sort(Comparator.comparingInt(t -> -t.get("priority").getAsInt()));
        return l;
    }

    private static String s(JsonObject t, String k, String def) {
        return t.has(k) && !t.get(k).isJsonNull() ? t.get(k).getAsString() : def;
    }

    private static boolean b(JsonObject t, String k) {
        return t.has(k) && t.get(k).getAsBoolean();
    }

    private String baseOf(Req r) {
        return base;
    }

    private String image(Req r, JsonObject t) {
        return baseOf(r) + "files/image/theme-" + t.get("themeId").getAsString() + ".png";
    }

    private boolean owns(User u, String id) {
        if (u == null) return false;
        Long until = u.freeUse.get(id);
        return u.owned.containsKey(id) || (until != null && until > System.currentTimeMillis());
    }

    /** The list form (Theme) of a catalog theme. */
    private JsonObject item(Req r, JsonObject t, User me) {
        String id = t.get("themeId").getAsString();
        List<JsonObject> figure = new ArrayList<>();
        for (JsonElement h : t.getAsJsonArray("hashtag")) figure.add(obj("imageUrl", baseOf(r) + "files/image/figure-" + h.getAsString() + ".png", "text", h));
        return obj("lang", s(t, "lang", "ko"), "downloads", downloads.getOrDefault(id, 0), "priority", t.get("priority"),
                "requireVersion", 500, "isLiveTheme", b(t, "isLiveTheme"), "hashtag", t.get("hashtag"), "figure", figure,
                "themeId", id, "category", t.get("category"), "name", t.get("name"), "content", s(t, "content", ""),
                "paymentType", t.get("paymentType"), "price", t.get("price"), "imageUrl", image(r, t), "downloadUrl", "",
                "bannerImageUrl", baseOf(r) + "files/image/banner-" + id + ".png", "__v", 0, "creator", t.get("creator"),
                "updatedAt", "2024-01-01T00:00:00.000Z", "isBuy", owns(me, id));
    }

    /** The page form (ThemeData) of a catalog theme. */
    private JsonObject data(Req r, JsonObject t, User me) {
        String id = t.get("themeId").getAsString();
        JsonObject d = item(r, t, me);
        List<JsonObject> figure = new ArrayList<>(), related = new ArrayList<>();
        for (JsonElement h : t.getAsJsonArray("hashtag"))
            figure.add(obj("imageUrl", baseOf(r) + "files/image/figure-" + h.getAsString() + ".png", "keyword", h, "text", h));
        for (JsonObject o : themes())
            if (o != t && !java.util.Collections.disjoint(list(o.getAsJsonArray("category")), list(t.getAsJsonArray("category"))))
                related.add(item(r, o, me));
        Long until = me == null ? null : me.freeUse.get(id);
        d.remove("content");
        d.remove("isBuy");
        d.add("_id", el(id));
        d.add("figure", el(figure));
        for (String k : new String[]{"designStoryTitle", "designStoryContent", "brandAction", "brandDescription"}) d.add(k, el(s(t, k, "")));
        d.add("bannerEvent", el("theme/" + id));
        d.add("relativeThemes", el(related));
        d.add("brandImageUrl", el(s(t, "brandImageUrl", "")));
        d.add("brandPayload", t.has("brandPayload") ? t.get("brandPayload") : JsonNull.INSTANCE);
        d.add("brandType", t.has("brandType") ? t.get("brandType") : JsonNull.INSTANCE);
        for (String k : new String[]{"reviewNoticeTitle", "reviewNoticeContent", "reviewPlaceholder", "specialImageUrl1", "specialImageUrl2"})
            d.add(k, el(s(t, k, null)));
        d.add("isOnlyBuy", el(b(t, "isOnlyBuy")));
        d.add("isFreeUse", el(b(t, "isFreeUse")));
        d.add("expiredAt", el(until == null || me.owned.containsKey(id) ? null : date(until)));
        d.add("images", el(List.of(obj("imageUrl", image(r, t), "event", ""))));
        return d;
    }

    private static List<String> list(JsonArray a) {
        List<String> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private Resp page(Req r, List<JsonObject> l, User me) {
        int start = r.q.containsKey("start") ? Integer.parseInt(r.q.get("start")) : 0;
        int count = r.q.containsKey("count") ? Integer.parseInt(r.q.get("count")) : 20;
        List<JsonObject> out = new ArrayList<>();
        for (int i = start; i < Math.min(l.size(), start + count); i++) out.add(item(r, l.get(i), me));
        return ok(obj("result", true, "data", out, "message", ""));
    }

    private Resp theme(Req r, User me) throws Exception {
        if (r.is("GET", "theme")) {
            List<JsonObject> l = new ArrayList<>();
            String search = r.q.getOrDefault("search", "").toLowerCase(), category = r.q.get("category");
            for (JsonObject t : themes()) {
                String text = (t.get("name") + " " + t.get("hashtag") + " " + t.get("category")).toLowerCase();
                if (category != null ? list(t.getAsJsonArray("category")).contains(category) : text.contains(search)) l.add(t);
            }
            return page(r, l, me);
        }
        if (r.is("GET", "theme/search-keyword")) {
            List<String> l = new ArrayList<>(keywords.keySet());
            l.sort(Comparator.comparingInt(k -> -keywords.get(k)));
            if (l.isEmpty()) for (JsonObject t : themes()) l.addAll(list(t.getAsJsonArray("hashtag")));
            List<JsonObject> out = new ArrayList<>();
            l.stream().distinct().limit(10).forEach(k -> out.add(obj("keyword", k)));
            return ok(obj("result", true, "data", out, "message", ""));
        }
        if (r.is("POST", "theme/append-search-keyword")) {
            String k = r.p("keyword").trim();
            if (k.isEmpty()) return fail(400, "empty keyword");
            keywords.merge(k, 1, Integer::sum);
            return done("appended");
        }
        if (r.is("GET", "theme/bundle/onboarding-curation")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : themes()) if (b(t, "onboarding")) l.add(t);
            return page(r, l, me);
        }
        if (r.is("GET", "theme/share")) return ok(obj("data", cat.get("shareComment")));
        if (r.is("GET", "config/keyboard-highlight")) return ok(obj("data", cat.get("keyboardHighlight")));
        if (r.is("GET", "v2/theme/keyboard-recommend")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : themes())
                if (!owns(me, t.get("themeId").getAsString()) && !"brand".equals(s(t, "paymentType", ""))) l.add(item(r, t, me));
            return ok(obj("result", true, "data", obj("title", cat.get("recommendTitle"), "recommendThemes", l), "message", ""));
        }
        if (r.path.startsWith("v2/theme/review") || r.path.startsWith("theme/review")) return reviews(r, me, "theme", "themeId");
        if (r.is("GET", "theme/*/preview")) {
            JsonObject t = theme(r.m[0]);
            if (t == null) return fail(404, "no such theme");
            if (r.q.containsKey("encrypted")) {
                try {
                    if (Math.abs(System.currentTimeMillis() - Long.parseLong(decrypt(r.q.get("encrypted"), r.q.get("key")))) > 600000)
                        return fail(403, "request expired");
                } catch (Exception e) {
                    return fail(403, "bad request signature");
                }
            }
            return ok(obj("data", ticket(r, r.m[0]), "message", null));
        }
        if (r.is("GET", "theme/*/download")) {
            JsonObject t = theme(r.m[0]);
            if (t == null) return fail(404, "no such theme");
            if ((t.get("price").getAsInt() > 0 || "brand".equals(s(t, "paymentType", ""))) && !owns(me, r.m[0]))
                return fail(403, "theme not owned");
            return ok(obj("data", ticket(r, r.m[0])));
        }
        if (r.is("GET", "studio/theme/*/download-url")) {
            if (me == null || !me.shared.containsKey(r.m[0])) return fail(403, "theme not in my themes");
            return ok(obj("data", ticket(r, r.m[0])));
        }
        if (r.is("GET", "theme/*/share")) {
            if (theme(r.m[0]) == null) return fail(404, "no such theme");
            return ok(obj("data", baseOf(r) + (Boolean.parseBoolean(r.q.get("isWebStore")) ? "store/" : "") + "theme/" + r.m[0], "message", null));
        }
        if (r.is("GET", "theme/gift-theme")) {
            if (me == null) return fail(401, "login required");
            List<JsonObject> l = new ArrayList<>();
            for (Gift g : gifts.values()) {
                if (!g.from.equals(me.id)) continue;
                JsonObject t = theme(g.themeId);
                l.add(obj("_id", g.id, "themeId", g.themeId, "price", t.get("price"), "status", status(g),
                        "shareDynamicUrl", baseOf(r) + "gift/" + g.id, "shareText", cat.get("shareText"),
                        "shareDescription", cat.get("shareDescription"), "createdAt", g.createdAt, "expiredAt", date(g.expires),
                        "theme", obj("imageUrl", image(r, t), "name", t.get("name"))));
            }
            return ok(obj("result", true, "data", l, "message", ""));
        }
        if (r.is("GET", "theme/my-theme") || r.is("GET", "theme/*")) {
            if (r.m.length == 1) {
                JsonObject t = theme(r.m[0]);
                return t == null ? fail(404, "no such theme") : ok(obj("result", true, "data", data(r, t, me), "message", ""));
            }
            if (me == null) return fail(401, "login required");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : themes()) {
                String id = t.get("themeId").getAsString();
                if (!owns(me, id)) continue;
                Long until = me.owned.containsKey(id) ? null : me.freeUse.get(id);
                l.add(obj("creator", t.get("creator"), "isLiveTheme", b(t, "isLiveTheme"), "themeId", id, "imageUrl", image(r, t),
                        "name", t.get("name"), "buyDate", me.owned.getOrDefault(id, now()), "hide", false,
                        "paymentType", t.get("paymentType"), "price", t.get("price"), "isSharedCustomTheme", false,
                        "expiredAt", until == null ? null : date(until)));
            }
            me.shared.forEach((id, d) -> {
                JsonObject t = studio(id);
                l.add(obj("creator", t.get("creator"), "isLiveTheme", b(t, "isLiveTheme"), "themeId", id,
                        "imageUrl", baseOf(r) + "files/image/theme-" + id + ".png", "name", t.get("name"), "buyDate", d,
                        "hide", false, "paymentType", "gem", "price", 0, "isSharedCustomTheme", true, "expiredAt", null));
            });
            return ok(obj("data", l));
        }
        if (me == null) return fail(401, "login required");
        if (r.is("POST", "theme/receive-gift-theme")) {
            Gift g = gifts.get(r.p("themeGift"));
            if (g == null) return fail(404, "no such gift");
            if (!"ready".equals(status(g))) return fail(400, "gift is " + status(g));
            if (g.from.equals(me.id)) return fail(400, "you cannot receive your own gift");
            JsonObject t = theme(g.themeId);
            boolean had = me.owned.containsKey(g.themeId);
            if (!had) me.owned.put(g.themeId, now());
            g.status = "done";
            g.to = me.id;
            return ok(obj("data", obj("_id", g.id, "user", g.from, "status", g.status, "themeId", g.themeId, "price", t.get("price"),
                    "paymentType", t.get("paymentType"), "description", cat.get("shareDescription"), "expiredAt", date(g.expires),
                    "theme", obj("_id", g.themeId, "imageUrl", image(r, t), "name", t.get("name"), "paymentType", t.get("paymentType"),
                            "price", t.get("price")), "isBuy", had, "type", "gift")));
        }
        if (r.is("GET", "studio/theme/*/share")) {
            if (studio(r.m[0]) == null) return fail(404, "no such shared theme");
            if (me.shared.containsKey(r.m[0])) return fail(400, "already in my themes");
            me.shared.put(r.m[0], now());
            return ok(obj("data", r.m[0]));
        }
        JsonObject t = r.path.matches("(v2/)?theme/[^/]+/.+") ? theme(r.path.replaceFirst("^(v2/)?theme/", "").split("/")[0]) : null;
        if (t == null) return r.path.matches("(v2/)?theme/[^/]+/.+") ? fail(404, "no such theme") : null;
        String id = t.get("themeId").getAsString();
        if (r.is("POST", "theme/*/buy")) {
            if (me.owned.containsKey(id)) return fail(409, "already owned");
            String short_ = pay(me, t);
            if (short_ != null) return fail(400, short_);
            me.owned.put(id, now());
            me.freeUse.remove(id);
            downloads.merge(id, 1, Integer::sum);
            return done("bought");
        }
        if (r.is("POST", "theme/*/free-use")) {
            if (!b(t, "isFreeUse")) return fail(400, "this theme cannot be used for free");
            if (me.owned.containsKey(id)) return fail(409, "already owned");
            me.freeUse.put(id, System.currentTimeMillis() + cat.get("freeUseHours").getAsLong() * 3600_000L);
            List<JsonObject> l = new ArrayList<>();
            me.freeUse.forEach((k, v) -> l.add(obj("date", date(v - cat.get("freeUseHours").getAsLong() * 3600_000L), "themeId", k,
                    "_id", me.id + "-" + k, "expiredAt", date(v))));
            return ok(obj("data", l));
        }
        if (r.is("POST", "v2/theme/*/request"))
            return ok(obj("data", obj("shareDynamicUrl", baseOf(r) + "request/" + id + "/" + me.id, "shareText", cat.get("shareText"))));
        if (r.is("POST", "theme/*/gift")) {
            String short_ = pay(me, t);
            if (short_ != null) return fail(400, short_);
            Gift g = new Gift();
            g.from = me.id;
            g.themeId = id;
            g.createdAt = now();
            g.expires = (System.currentTimeMillis() + cat.get("giftDays").getAsLong() * 86400_000L) / 1000 * 1000; // whole seconds, as the app parses a gift's expiry
            gifts.put(g.id, g);
            return ok(obj("result", true, "data", obj("shareDynamicUrl", baseOf(r) + "gift/" + g.id, "shareText", cat.get("shareText"),
                    "shareDescription", cat.get("shareDescription"), "expiredAt", date(g.expires)), "message", ""));
        }
        if (r.is("POST", "theme/*/direct-gift")) {
            User to = users.get(r.p("user"));
            if (to == null) return fail(404, "no such user");
            if (to.owned.containsKey(id)) return fail(409, "the user already owns this theme");
            String short_ = pay(me, t);
            if (short_ != null) return fail(400, short_);
            giveTheme(me, to, t);
            return done("sent");
        }
        if (r.is("POST", "theme/*/brand") || r.is("POST", "theme/*/brand/sns")) {
            if (!"brand".equals(s(t, "paymentType", ""))) return fail(400, "not a brand theme");
            if (r.path.endsWith("/sns")) {
                if (r.files.isEmpty() || r.files.values().iterator().next().length == 0) return fail(400, "no image");
                me.brandUploads.add(id);
            } else if ("sns".equals(s(t, "brandType", "")) && !me.brandUploads.contains(id)) {
                return fail(403, "upload a photo first");
            }
            me.owned.putIfAbsent(id, now());
            return done("participated");
        }
        return null;
    }

    private String status(Gift g) {
        return "ready".equals(g.status) && g.expires < System.currentTimeMillis() ? "refund" : g.status;
    }

    /** Takes the theme's price from the balance its payment type names; returns why not, or null. */
    private String pay(User me, JsonObject t) {
        if ("brand".equals(s(t, "paymentType", ""))) return "brand themes are not sold";
        int price = t.get("price").getAsInt();
        boolean candy = "candy".equals(s(t, "paymentType", ""));
        if ((candy ? me.candy : me.gem) < price) return "not enough " + (candy ? "cash" : "gem");
        if (candy) me.candy -= price;
        else me.gem -= price;
        return null;
    }

    private void giveTheme(User from, User to, JsonObject t) {
        String id = t.get("themeId").getAsString();
        to.owned.putIfAbsent(id, now());
        Gift g = new Gift();
        g.from = from.id;
        g.to = to.id;
        g.themeId = id;
        g.status = "done";
        g.createdAt = now();
        g.expires = System.currentTimeMillis();
        gifts.put(g.id, g);
    }

    private String ticket(Req r, String themeId) {
        String t = UUID.randomUUID().toString();
        tickets.put(t, themeId);
        return baseOf(r) + "files/ticket/" + t;
    }

    // --- reviews and reactions ----------------------------------------------------------------------

    private JsonObject review(Review v) {
        User u = users.get(v.user);
        JsonObject t = "theme".equals(v.kind) ? theme(v.target) : null;
        return obj("_id", v.id, "isBuy", u != null && u.owned.containsKey(v.target), "isTop", false,
                "isCreator", u != null && t != null && u.userName.equals(s(t, "creator", "")), "hide", v.reporters.size() >= 3,
                "user", obj("_id", v.user, "isAdmin", u != null && u.admin, "profileImage", u == null ? "" : u.profileImage,
                        "userName", u == null ? "" : u.userName, "badge", null),
                "content", v.content, "createdAt", v.createdAt, "updatedAt", v.createdAt);
    }

    private Resp reviews(Req r, User me, String kind, String key) {
        String target = r.q.getOrDefault(key, "");
        String prefix = "theme".equals(kind) ? "(?:v2/)?theme/review" : "event/review";
        if (r.is("GET", prefix + "/reaction") || r.is("POST", prefix + "/reaction") || r.is("DELETE", prefix + "/reaction"))
            return reaction(r, me, target);
        if (r.is("GET", prefix)) {
            List<Review> l = new ArrayList<>();
            for (Review v : reviews) if (v.kind.equals(kind) && v.target.equals(target) && v.reporters.size() < 3) l.add(0, v);
            if (Boolean.parseBoolean(r.q.get("getCount"))) return ok(obj("result", "true", "data", l.size(), "message", ""));
            int start = Integer.parseInt(r.q.getOrDefault("start", "0")), count = Integer.parseInt(r.q.getOrDefault("count", "20"));
            List<JsonObject> out = new ArrayList<>();
            for (int i = start; i < Math.min(l.size(), start + count); i++) out.add(review(l.get(i)));
            return ok(obj("result", true, "data", out, "message", ""));
        }
        if (me == null) return fail(401, "login required");
        if (r.is("GET", prefix + "/my")) {
            for (Review v : reviews) if (v.kind.equals(kind) && v.target.equals(target) && v.user.equals(me.id)) return ok(obj("data", review(v)));
            return ok(obj("data", null));
        }
        if (r.is("POST", prefix)) {
            if ("theme".equals(kind) ? theme(target) == null : event(target) == null) return fail(404, "no such " + kind);
            if (r.p("content").isBlank()) return fail(400, "empty review");
            for (Review v : reviews) if (v.kind.equals(kind) && v.target.equals(target) && v.user.equals(me.id)) return fail(400, "you already wrote a review");
            Review v = new Review();
            v.kind = kind;
            v.target = target;
            v.user = me.id;
            v.content = r.p("content");
            v.createdAt = now();
            reviews.add(v);
            return json(201, obj("result", true, "message", "written", "data", obj("isBuy", me.owned.containsKey(target), "isTop", false,
                    "_id", v.id, "theme", target, "content", v.content, "user", me.id, "createdAt", v.createdAt,
                    "updatedAt", v.createdAt, "__v", 0, "hide", false, "isCreator", false)));
        }
        if (r.is("POST", prefix + "/report")) {
            Review v = reviews.stream().filter(x -> x.id.equals(r.p("review"))).findFirst().orElse(null);
            if (v == null) return fail(404, "no such review");
            if (!v.reporters.add(me.id)) return fail(409, "already reported");
            return json(201, obj("result", true, "message", "reported"));
        }
        if (r.is("DELETE", prefix + "/*")) {
            Review v = reviews.stream().filter(x -> x.kind.equals(kind) && x.user.equals(me.id)
                    && (x.id.equals(r.m[0]) || x.target.equals(r.m[0]))).findFirst().orElse(null);
            if (v == null) return fail(404, "no such review of yours");
            reviews.remove(v);
            return done("deleted");
        }
        return null;
    }

    private Resp reaction(Req r, User me, String themeId) {
        if (theme(themeId) == null) return fail(404, "no such theme");
        Map<String, String> m = reactions.computeIfAbsent(themeId, k -> new LinkedHashMap<>());
        if (!r.method.equals("GET") && me == null) return fail(401, "login required");
        if (r.method.equals("POST")) {
            if (!List.of("good", "heart", "cheer", "want").contains(r.p("type"))) return fail(400, "unknown reaction");
            m.put(me.id, r.p("type"));
            return ok(obj("data", obj("_id", themeId + "-" + me.id, "user", me.id, "theme", themeId, "type", r.p("type"),
                    "createAt", now(), "updateAt", now())));
        }
        if (r.method.equals("DELETE")) return ok(obj("data", m.remove(me.id) != null));
        List<JsonObject> counts = new ArrayList<>();
        for (String type : List.of("good", "heart", "cheer", "want"))
            counts.add(obj("count", m.values().stream().filter(type::equals).count(), "type", type));
        String mine = me == null ? null : m.get(me.id);
        return ok(obj("data", obj("myReaction", mine == null ? null : obj("_id", themeId + "-" + me.id, "user", me.id,
                "theme", themeId, "type", mine, "createdAt", now(), "updatedAt", now()), "reactions", counts)));
    }

    // --- events -----------------------------------------------------------------------------------

    private JsonObject event(String id) {
        for (JsonElement e : cat.getAsJsonArray("events"))
            if (e.getAsJsonObject().get("eventId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private Resp events(Req r, User me) {
        if (r.path.startsWith("event/review")) return reviews(r, me, "event", "eventId");
        if (r.is("GET", "event/*/share")) {
            if (event(r.m[0]) == null) return fail(404, "no such event");
            return ok(obj("data", baseOf(r) + (Boolean.parseBoolean(r.q.get("isWebStore")) ? "store/" : "") + "event/" + r.m[0]));
        }
        if (r.is("GET", "event/*")) {
            JsonObject e = event(r.m[0]);
            if (e == null) return fail(404, "no such event");
            JsonObject d = e.deepCopy();
            d.addProperty("_id", r.m[0]);
            d.addProperty("hide", false);
            d.addProperty("updatedAt", s(e, "createAt", ""));
            return ok(obj("data", d));
        }
        return null;
    }

    // --- stickers ---------------------------------------------------------------------------------

    private JsonObject sticker(Req r, JsonObject p) {
        JsonObject o = p.deepCopy();
        String id = p.get("packageId").getAsString();
        o.addProperty("packageImg", baseOf(r) + "files/image/sticker-" + id + ".png");
        List<JsonObject> s = new ArrayList<>();
        for (int i = 1; i <= p.get("stickerCount").getAsInt(); i++)
            s.add(obj("stickerId", Integer.parseInt(id) * 100 + i, "stickerImg", baseOf(r) + "files/image/sticker-" + id + "-" + i + ".png"));
        o.add("stickers", el(s));
        o.addProperty("downloads", stickerSends.getOrDefault(id, 0));
        return o;
    }

    private Resp stickers(Req r) {
        JsonObject header = obj("status", "success", "message", "");
        if (r.is("GET", "v1/package")) {
            String search = r.q.getOrDefault("searchText", "").toLowerCase();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("stickers")) {
                JsonObject p = e.getAsJsonObject();
                String text = (p.get("packageName") + " " + p.get("keywords") + " " + p.get("artistName")).toLowerCase();
                if (text.contains(search)) l.add(sticker(r, p));
            }
            int size = 20, pages = Math.max(1, (l.size() + size - 1) / size), n = Math.max(1, Integer.parseInt(r.q.getOrDefault("pageNumber", "1")));
            List<JsonObject> out = l.subList(Math.min(l.size(), (n - 1) * size), Math.min(l.size(), n * size));
            return ok(obj("header", header, "body", obj("packageList", out,
                    "pageMap", obj("pageNumber", n, "onePageCountRow", size, "totalCount", l.size(), "pageCount", pages))));
        }
        if (r.is("GET", "v1/package/*")) {
            for (JsonElement e : cat.getAsJsonArray("stickers"))
                if (e.getAsJsonObject().get("packageId").getAsString().equals(r.m[0]))
                    return ok(obj("header", header, "body", obj("package", sticker(r, e.getAsJsonObject()))));
            return fail(404, "no such package");
        }
        if (r.is("POST", "v1/analytics/send/*")) {
            stickerSends.merge(String.valueOf(Integer.parseInt(r.m[0]) / 100), 1, Integer::sum);
            return ok(obj("header", header));
        }
        return null;
    }

    // --- files ------------------------------------------------------------------------------------

    private Resp files(Req r, User me) throws IOException {
        if (!r.method.equals("GET")) return null;
        if (r.is("GET", "files/ticket/*")) {
            String themeId = tickets.remove(r.m[0]);
            if (themeId == null) return fail(404, "unknown or used ticket");
            JsonObject t = theme(themeId);
            if (t == null) t = studio(themeId);
            String name = t == null ? themeId : t.get("name").getAsString();
            boolean live = t != null && b(t, "isLiveTheme"); // a live theme adds its motions (live-theme/)
            return new Resp(200, "application/zip", zip(new File(res, "theme"),
                    s -> s.replace("${id}", themeId).replace("${name}", name).replace("${live}", "" + live),
                    live ? new File(res, "live-theme") : null));
        }
        if (r.is("GET", "files/profile/*")) {
            User u = users.get(r.m[0]);
            if (u == null || u.image == null) return fail(404, "no profile image");
            return new Resp(200, "image/png", u.image);
        }
        if (r.is("GET", "files/image/*")) return new Resp(200, "image/png", Files.readAllBytes(new File(res, "image.png").toPath()));
        if (r.is("GET", "suggestion/*.zip")) {
            File dir = new File(res, "suggestion/" + r.m[0].toLowerCase().replace('-', '_'));
            if (!dir.isDirectory()) return fail(404, "no data set for " + r.m[0]);
            return new Resp(200, "application/zip", zip(dir, s -> s));
        }
        String path = r.path.replace("..", "");
        File f = new File(res, "content/" + path);
        if (!f.isFile() && path.contains("__admin")) f = new File(res, "content/" + path.replace("__admin", ""));
        if (!f.isFile()) f = new File(res, "content/" + path + ".html");
        if (!f.isFile()) return null;
        byte[] b = Files.readAllBytes(f.toPath());
        String name = f.getName();
        if (name.endsWith(".json") || name.endsWith(".html"))
            b = new String(b, StandardCharsets.UTF_8).replace("${base}", baseOf(r)).getBytes(StandardCharsets.UTF_8);
        return new Resp(200, name.endsWith(".json") ? "application/json; charset=utf-8" : name.endsWith(".html")
                ? "text/html; charset=utf-8" : "application/octet-stream", b);
    }

    private static byte[] zip(File dir, java.util.function.UnaryOperator<String> text, File... more) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            add(z, dir, "", text);
            for (File d : more) if (d != null) add(z, d, "", text);
        }
        return out.toByteArray();
    }

    private static void add(ZipOutputStream z, File dir, String prefix, java.util.function.UnaryOperator<String> text) throws IOException {
        File[] l = dir.listFiles();
        if (l == null) return;
        java.util.Arrays.sort(l);
        for (File f : l) {
            if (f.isDirectory()) {
                add(z, f, prefix + f.getName() + "/", text);
                continue;
            }
            z.putNextEntry(new ZipEntry(prefix + f.getName()));
            byte[] b = Files.readAllBytes(f.toPath());
            if (f.getName().endsWith(".json")) b = text.apply(new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            z.write(b);
            z.closeEntry();
        }
    }
}
