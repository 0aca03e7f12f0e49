/*
 * Stand-in for the SDK maker's account, payment and feedback server, which can't be had: a plain,
 * in-memory server that answers every endpoint of com.dalvatra.boom.net.ApiEndpoint so the SDK's
 * code can run. Its data (system config, privacy policy, goods, limits) is server-data.json beside
 * this class, read from the class path. Orders stay unpaid: only a test's own call to
 * markPaid(orderNo) or payWhenMade(cpOrderNo) marks one paid.
 */
package com.dalvatra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Listens on 127.0.0.1 at the port of boom.domain in /assets/boom-config.properties. Every API
 * call is a POST (form fields, or a JSON body for FEEDBACK, POST_DATA and RECHARGE_CREATE_ORDER)
 * answered with HTTP 200 and the CommonRes envelope; the session is the boom-client-token header.
 * The signature headers are not checked. Two pages are served by GET: the phone-change page the
 * SDK opens (app/phoneChange1.html), the page an order's codeUrl, qrCode or mwebUrl leads to
 * (pay/ORDER_NO), and the files uploaded to the Qiniu part (Uploads) by a multipart POST to the
 * root (files/KEY).
 */
public final class BoomServerStandIn {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static final JsonObject DATA = readData();
    private static final ZoneId ZONE = ZoneId.of(DATA.getAsJsonObject("antiAddiction").get("timeZone").getAsString());

    private static HttpServer server;
    private static String baseUrl;
    private static Clock clock = Clock.system(ZONE);
    private static Accounts accounts = new Accounts(DATA);
    private static Billing billing = new Billing(DATA, accounts);
    private static Feedbacks feedbacks = new Feedbacks();
    private static Uploads uploads = new Uploads(DATA.getAsJsonObject("upload"));
    private static final List<Map<String, Object>> events = new ArrayList<>();

    private BoomServerStandIn() {
    }

    /** Starts listening at the port of boom.domain; does nothing when already started. */
    public static synchronized void start() {
        Properties config = new Properties();
        try (InputStream in = BoomServerStandIn.class.getResourceAsStream("/assets/boom-config.properties")) {
            config.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        start(URI.create(config.getProperty("boom.domain")).getPort());
    }

    private static void start(int port) {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        baseUrl = "http://127.0.0.1:" + port + "/";
        server.createContext("/", BoomServerStandIn::handle);
        server.start();
        log("listening at " + baseUrl);
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** Forgets all accounts, sessions, codes, orders, feedback and events, and uses the real clock again. */
    public static synchronized void reset() {
        clock = Clock.system(ZONE);
        accounts = new Accounts(DATA);
        billing = new Billing(DATA, accounts);
        feedbacks = new Feedbacks();
        uploads = new Uploads(DATA.getAsJsonObject("upload"));
        events.clear();
    }

    /**
     * Changes a value of the system config that INIT_CONFIG answers, as the server's operator
     * would (e.g. purchaseChannel to an empty list: every channel closed); it stays for the process.
     */
    public static synchronized void setConfig(String name, Object value) {
        DATA.getAsJsonObject("systemConfig").add(name, GSON.toJsonTree(value));
    }

    /** The last verification code sent to phone, or null. */
    public static synchronized String lastCodeSentTo(String phone) {
        return accounts.lastCodeSentTo(phone);
    }

    /** Marks an unpaid order paid; false when there is no such order or it was paid already. */
    public static synchronized boolean markPaid(String orderNo) {
        return billing.markPaid(orderNo);
    }

    /**
     * Marks the next order made for the game's cpOrderNo paid as it is made, its answer still
     * unpaid: paid before the SDK can query it, however soon that is.
     */
    public static synchronized void payWhenMade(String cpOrderNo) {
        billing.payWhenMade(cpOrderNo);
    }

    /** The order number of the newest order made for the game's cpOrderNo, or null. */
    public static synchronized String lastOrderNo(String cpOrderNo) {
        return billing.lastOrderNo(cpOrderNo);
    }

    /** Gives support's reply to a feedback; false when there is no such feedback. */
    public static synchronized boolean reply(long feedbackId, String name, String text) {
        return feedbacks.reply(feedbackId, name, text);
    }

    /** The bytes uploaded under a key, or null. */
    public static synchronized byte[] uploadedFile(String key) {
        return uploads.file(key);
    }

    /** The logFile (uploaded log keys, comma-separated) a feedback carried, or null for no feedback. */
    public static synchronized String logFile(long feedbackId) {
        return feedbacks.logFile(feedbackId);
    }

    /** The events POST_DATA has received, oldest first. */
    public static synchronized List<Map<String, Object>> postedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** The clock that play time, curfew, code expiry and order times follow (reset() restores the real one). */
    public static synchronized void setClock(Clock clock) {
        BoomServerStandIn.clock = clock;
    }

    static ZonedDateTime now() {
        return ZonedDateTime.now(clock).withZoneSameInstant(ZONE);
    }

    static void log(String line) {
        System.out.println("[BoomServerStandIn] " + line);
    }

    /** One request: its fields (form or top-level JSON values as strings), JSON body, session token and address. */
    static final class Call {
        final Map<String, String> params = new HashMap<>();
        final JsonObject json;
        final String token;
        final String ip;

        Call(HttpExchange exchange, String body) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject object = null;
            if (type != null && type.contains("json")) {
                JsonElement parsed = JsonParser.parseString(body.isEmpty() ? "{}" : body);
                object = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            json = object;
            token = exchange.getRequestHeaders().getFirst("boom-client-token");
            ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        /** The field's value, "" when absent. */
        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        Integer intParam(String name) {
            Long value = longParam(name);
            return value == null || value != value.intValue() ? null : value.intValue();
        }

        Long longParam(String name) {
            try {
                return Long.parseLong(param(name).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String page = null;
            byte[] file = null;
            Answer answer = null;
            Uploads.Reply upload = null;
            synchronized (BoomServerStandIn.class) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    if (path.equals("app/phoneChange1.html")) page = PHONE_CHANGE_PAGE;
                    else if (path.startsWith("pay/")) page = billing.payPage(path.substring(4));
                    else if (path.startsWith("files/")) file = uploads.file(path.substring(6));
                } else if ("POST".equals(exchange.getRequestMethod()) && path.isEmpty() && type.startsWith("multipart/form-data")) {
                    upload = uploads.upload(type, raw);
                    exchange.getResponseHeaders().set("X-Reqid", uploads.requestId());
                } else if ("POST".equals(exchange.getRequestMethod())) {
                    answer = route(path, new Call(exchange, body));
                }
            }
            if (upload != null) {
                send(exchange, upload.status, "application/json; charset=utf-8", GSON.toJson(upload.json));
            } else if (file != null) {
                send(exchange, 200, "application/octet-stream", file);
            } else if (answer != null) {
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("code", answer.code);
                envelope.put("message", answer.message);
                envelope.put("result", answer.result);
                envelope.put("messageStyle", answer.messageStyle);
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope));
            } else if (page != null) {
                send(exchange, 200, "text/html; charset=utf-8", page);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "no such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            log("failed: " + e);
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static Answer route(String path, Call c) {
        switch (path) {
            case "init/android":
                return c.param("packageName").isEmpty() ? Answer.badParameter("packageName") : Answer.ok(true);
            case "init/config":
                return Answer.ok(DATA.get("systemConfig"));
            case "init/privacy-policy":
                return Answer.ok(DATA.get("privacyPolicy"));
            case "security/activate":
                return c.param("channel").isEmpty() ? Answer.badParameter("channel") : Answer.ok(true);
            case "security/login":
                return accounts.sessionLogin(c);
            case "security/user-info":
                return accounts.userInfo(c);
            case "security/chuanglan-login":
                return accounts.oneKeyLogin(c);
            case "security/guest-check":
                return accounts.guestCheck(c);
            case "security/guest-login":
                return accounts.guestLogin(c);
            case "security/phone-login":
                return accounts.phoneLogin(c);
            case "security/guest-bound":
                return accounts.bindPhone(c);
            case "security/guest-bound-chuanglan":
                return accounts.bindPhoneOneKey(c);
            case "security/logout":
                return accounts.closeAccount(c);
            case "security/verification-code":
                return accounts.sendCode(c);
            case "security/phone-change-verify":
                return accounts.phoneChangeVerify(c);
            case "app/phone-change":
                return accounts.changePhone(c);
            case "identity/verify":
                return accounts.verifyIdentity(c);
            case "identity/status":
                return accounts.identityStatus(c);
            case "antiaddiction/active":
                return accounts.active(c);
            case "antiaddiction/remain":
                return accounts.remain(c);
            case "recharge/limit-check":
                return billing.limitCheck(c);
            case "recharge/goods-check":
                return billing.goods(c);
            case "recharge/create-order":
                return billing.createOrder(c, baseUrl);
            case "recharge/order-query":
                return billing.query(c);
            case "upload/token":
                return uploads.token(c);
            case "feedback/submit":
                return feedbacks.submit(c, owner(c));
            case "feedback/history":
                return feedbacks.history(c, owner(c));
            case "feedback/details":
                return feedbacks.details(c, owner(c), baseUrl + "files/");
            case "data/collect":
                return collect(c);
            default:
                return null;
        }
    }

    private static String owner(Call c) {
        Accounts.Account a = accounts.session(c);
        return a == null ? "" : a.openId;
    }

    /** POST_DATA: {"data":[event, ...]}, kept in order. */
    @SuppressWarnings("unchecked")
    private static Answer collect(Call c) {
        if (c.json == null || !c.json.has("data") || !c.json.get("data").isJsonArray()) return Answer.badParameter("data");
        int count = 0;
        for (JsonElement e : c.json.getAsJsonArray("data")) {
            events.add(GSON.fromJson(e, Map.class));
            count++;
        }
        log(count + " event(s) collected");
        return Answer.ok(count);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readData() {
        try (InputStream in = BoomServerStandIn.class.getResourceAsStream("server-data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The phone-change page the SDK opens in its WebView (with len = the code length): the new
     * phone and its code go to app/phone-change, then the page calls the SDK's JS bridge "boom".
     */
    private static final String PHONE_CHANGE_PAGE = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width,initial-scale=1">
            <title>换绑手机号</title></head><body>
            <h3>换绑手机号</h3>
            <p><input id="phone" type="tel" maxlength="11" placeholder="新手机号"> <button onclick="sendCode()">获取验证码</button></p>
            <p><input id="code" type="tel" placeholder="验证码"></p>
            <p><button onclick="change()">确认换绑</button> <button onclick="window.boom.closeWebPage()">取消</button></p>
            <p id="tip"></p>
            <script>
            document.getElementById('code').maxLength = new URLSearchParams(location.search).get('len') || 6;
            function post(path, fields) {
              return fetch(path, {method: 'POST', body: new URLSearchParams(fields)}).then(function (r) { return r.json(); });
            }
            function tip(text) { document.getElementById('tip').textContent = text; }
            function sendCode() {
              post('../security/verification-code', {phoneNumber: document.getElementById('phone').value})
                .then(function (res) { tip(res.message); });
            }
            function change() {
              post('phone-change', {phoneNumber: document.getElementById('phone').value,
                  verificationCode: document.getElementById('code').value})
                .then(function (res) {
                  if (res.code === 0) window.boom.phoneChangeSuccess(JSON.stringify(res)); else tip(res.message);
                });
            }
            </script>
            </body></html>
            """;
}
