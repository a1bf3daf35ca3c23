/*
 * Stand-in for the app's cloud service (not the real service). The real service cannot be had, so
 * this small HTTP server on 127.0.0.1 answers the REST requests the app's jobs make: v3 interfaces
 * ({"meta":{"code":200,...},...}), the older /api ones ({"resultCode":0,...}) and the store's
 * (oshop/, {"status":"success",...}). It keeps its
 * state in memory (CloudState), loaded from a seed file and changed by the requests. A request
 * without a live session gets HTTP 401, as the app's session refresh expects.
 *
 * The app is pointed at it with the system property videogo.server (UrlManager.SERVER_PROPERTY) or
 * UrlManager.setCustomServer(baseUrl). It also plays the phone that confirms a TV login QR code:
 * confirmQrCode(...) or POST stub/qrcode/confirm. The app's web pages get a plain page each
 * (PageRoutes).
 */
package com.telnetix.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubCloudServer {

    /** Meta code of success in v3 replies. */
    static final int OK = 200;

    /** A refused request: its code goes into meta.code (or resultCode). */
    static final class CloudError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject extra;

        CloudError(int code, String message) {
            this(code, message, null);
        }

        CloudError(int code, String message, JsonObject extra) {
            super(message);
            this.code = code;
            this.extra = extra;
        }
    }

    /** One HTTP request: method, path without leading slash, query, form and headers. */
    static final class Request {
        String method;
        String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        String body = "";
        com.sun.net.httpserver.Headers headers;
        CloudState.Account account;

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String param(String name, String def) {
            String value = param(name);
            return value == null || value.isEmpty() ? def : value;
        }

        int intParam(String name, int def) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** All values of a parameter, each also split at commas. */
        List<String> list(String name) {
            List<String> result = new ArrayList<>();
            List<String> values = params.get(name);
            if (values != null) {
                for (String value : values) {
                    for (String part : value.split(",")) {
                        if (!part.trim().isEmpty()) {
                            result.add(part.trim());
                        }
                    }
                }
            }
            return result;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String var(String name) {
            return vars.get(name);
        }

        /** The session id from the header (v3) or the form (older interfaces). */
        String sessionId() {
            String id = header("sessionId");
            return id == null || id.isEmpty() ? param("sessionId") : id;
        }
    }

    interface Handler {
        JsonObject handle(Request request) throws CloudError;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean login;
        final boolean legacy;
        /** A store interface: the handler gives the whole body. */
        final boolean store;
        final Handler handler;

        Route(String method, String pattern, boolean login, boolean legacy, boolean store, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.login = login;
            this.legacy = legacy;
            this.store = store;
            this.handler = handler;
        }

        boolean matches(Request request) {
            String[] path = request.path.split("/");
            if (!method.equals(request.method) || path.length != parts.length) {
                return false;
            }
            request.vars.clear();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    request.vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    final CloudState state = new CloudState();
    final UserRoutes users = new UserRoutes(this);
    final PushRoutes push = new PushRoutes(this);
    private final List<Route> routes = new ArrayList<>();
    private final DataRoutes dataRoutes = new DataRoutes(this);
    private final FileRoutes files = new FileRoutes(this);
    private HttpServer server;
    private ExecutorService executor;

    public StubCloudServer() {
        push.register();
        new AccountRoutes(this).register();
        new DeviceRoutes(this).register();
        new RecordRoutes(this).register();
        users.register();
        dataRoutes.register();
        new PlayRoutes(this).register();
        new CaptureRoutes(this).register();
        new PlaybackRoutes(this).register();
    }

    /** A v3 interface that needs a live session. */
    void v3(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, false, false, handler));
    }

    /** A v3 interface open without a session. */
    void v3Open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, false, false, handler));
    }

    /** An older /api interface (resultCode envelope) that needs a live session. */
    void legacy(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, true, false, handler));
    }

    /**
     * An interface of the store (the app's store base URL, oshop/ on this server), open: the app's
     * store client sends no session. The handler's body, with its status, is the whole reply.
     */
    void store(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, false, true, handler));
    }

    // ---------------- start, stop, seed, test hooks ----------------

    /** Starts on 127.0.0.1 (port 0 = a free port) and returns the base URL "http://127.0.0.1:port/". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return getBaseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Loads a seed file (accounts, groups, devices, configurations); see stubs/server/seed.json. */
    public void loadSeed(Path file) throws IOException {
        state.loadSeed(file);
    }

    /** The phone scans a QR code: the TV's next poll hears that it waits for the confirmation. */
    public boolean scanQrCode(String qrcode) {
        synchronized (state) {
            CloudState.QrCode qr = state.qrCode(qrcode);
            if (qr == null || state.isExpired(qr) || qr.state != CloudState.QrState.NEW) {
                return false;
            }
            qr.state = CloudState.QrState.SCANNED;
            return true;
        }
    }

    /**
     * The phone, logged in as account (user name, phone or e-mail), confirms a QR code; null takes
     * the newest code not yet confirmed. The TV's next poll logs in as that account.
     */
    public boolean confirmQrCode(String qrcode, String account) {
        synchronized (state) {
            CloudState.QrCode qr = state.qrCode(qrcode);
            CloudState.Account user = state.findAccount(account);
            if (qr == null || user == null || state.isExpired(qr) || qr.state == CloudState.QrState.USED) {
                return false;
            }
            qr.state = CloudState.QrState.CONFIRMED;
            qr.userId = user.userId;
            return true;
        }
    }

    /** The last verification code sent to a phone or e-mail, as the user reads it there. */
    public String smsCode(String receiver) {
        return users.smsCode(receiver);
    }

    /** The user sends text by SMS from phone to the server; false if the server expected none. */
    public boolean sendSms(String phone, String text) {
        return users.sendSms(phone, text);
    }

    /** The device-operation SMS code last sent to the phone of the account, as the phone shows it. */
    public String sentSmsCode(String account) {
        synchronized (state) {
            CloudState.Account user = state.findAccount(account);
            return user == null ? null : dataRoutes.smsCodes.get(user.userId);
        }
    }

    /** The push channels that the terminal (feature code) of the account registered last, or null. */
    public String pushChannels(String account, String featureCode) {
        synchronized (state) {
            CloudState.Account user = state.findAccount(account);
            Object list = user == null ? null : push.channels.get(user.userId + "/" + featureCode);
            return list == null ? null : list.toString();
        }
    }

    /** Every session id passes its lifetime now, as time would make it; refresh ids stay valid. */
    public void expireSessions() {
        state.expireSessions();
    }

    /**
     * java com.telnetix.stub.server.StubCloudServer [port] [seed file]: runs until stopped and
     * prints its base URL.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubCloudServer server = new StubCloudServer();
        if (args.length > 1) {
            server.loadSeed(Paths.get(args[1]));
        }
        System.out.println(server.start(port));
    }

    // ---------------- HTTP ----------------

    private void serve(HttpExchange exchange) throws IOException {
        if (PageRoutes.serve(exchange) || files.serve(exchange)) {
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            Request request = read(exchange);
            Route route = null;
            for (Route r : routes) {
                if (r.matches(request)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                reply = v3Reply(404, "no such interface: " + request.method + " " + request.path, null);
            } else if ((request.account = state.accountOfSession(request.sessionId())) == null && route.login) {
                status = 401;
                reply = route.legacy ? legacyReply(401, "session invalid", null)
                        : v3Reply(401, "session invalid", null);
            } else {
                try {
                    JsonObject body;
                    synchronized (state) {
                        body = route.handler.handle(request);
                    }
                    reply = route.store ? body
                            : route.legacy ? legacyReply(0, "success", body) : v3Reply(OK, "success", body);
                } catch (CloudError e) {
                    reply = route.legacy ? legacyReply(e.code, e.getMessage(), e.extra)
                            : v3Reply(e.code, e.getMessage(), e.extra);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = v3Reply(500, String.valueOf(e), null);
        }
        send(exchange, status, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the exchange with that status, content type (none when null) and body. */
    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject v3Reply(int code, String message, JsonObject body) {
        JsonObject reply = body == null ? new JsonObject() : body;
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("message", message);
        reply.add("meta", meta);
        return reply;
    }

    private static JsonObject legacyReply(int code, String message, JsonObject body) {
        JsonObject reply = body == null ? new JsonObject() : body;
        reply.addProperty("resultCode", code);
        reply.addProperty("resultDes", message);
        return reply;
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        request.path = path;
        request.headers = exchange.getRequestHeaders();
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(request.body, request.params);
        }
        PlayRoutes.readMultipart(request, type);
        return request;
    }

    private static void parseForm(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
