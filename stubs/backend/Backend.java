/*
 * Stand-in for the app's server, for tests and the start launcher (not part of the app).
 * An HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers the paths the app's Retrofit
 * services call, from an in-memory state started from seed.json beside this file.
 * Start: String base = backend.Backend.start();  then  network.RetrofitProvider.INSTANCE.setBaseUrl(base).
 * The base URL ends in /api/v1/, so relative Retrofit paths ("provisioning") land under /api/v1/ and
 * root paths ("/v3/data/components", "/api/v1/ext/...") land at the root; both are routed here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    /** One request: method, path (without /api/v1 and trailing slash), query, form or JSON body, session. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public JsonElement body = JsonNull.INSTANCE;
        public final String sessionId;
        public String[] groups = new String[0];

        Req(String method, String path, String sessionId) {
            this.method = method;
            this.path = path;
            this.sessionId = sessionId;
        }

        public String q(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        public Double qd(String name) {
            String v = q(name);
            try {
                return v == null || v.isEmpty() ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public Long ql(String name) {
            Double d = qd(name);
            return d == null ? null : d.longValue();
        }

        public String g(int i) {
            return groups[i];
        }

        public long gl(int i) {
            return Long.parseLong(groups[i]);
        }

        public JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    public interface Handler {
        JsonObject handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer server;
    static String baseUrl;
    /** The in-memory state; replaced on each start. */
    public static State state;

    private Backend() {
    }

    static void route(String method, String regex, Handler handler) {
        ROUTES.add(new Route(method, regex, handler));
    }

    /** Starts the server (once) from seed.json and returns its base URL, ending in /api/v1/. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        return start(findSeed());
    }

    public static synchronized String start(Path seed) {
        if (server != null) {
            return baseUrl;
        }
        try {
            state = new State(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
            // Routes sit in a static list that survives stop(), so they are registered only on the
            // first start. The state, however, is rebuilt from the seed on every start.
            if (ROUTES.isEmpty()) {
                AccountRoutes.register();
                ShopRoutes.register();
                OrderRoutes.register();
                ComponentRoutes.register();
                JalnetecRoutes.register();
                BraintreeRoutes.register();
                BrazeRoutes.register();
            }
            // The server binds the loopback address on a port the system picks, so the base URL
            // can differ between starts.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", Backend::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /** seed.json: -Dbackend.seed=FILE, else stubs/backend/seed.json in the working folder or a parent. */
    static Path findSeed() {
        String prop = System.getProperty("backend.seed");
        if (prop != null) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs/backend/seed.json");
            if (Files.isRegularFile(p)) {
                return p;
            }
            dir = dir.getParent();
        }
        throw new IllegalStateException("stubs/backend/seed.json not found (set -Dbackend.seed)");
    }

    private static void serve(HttpExchange ex) throws IOException {
        JsonObject out;
        int code = 200;
        try {
            Req r = parse(ex);
            out = dispatch(r);
            if (out == null) {
                code = 404;
                out = error("not_found", "No such endpoint: " + r.method + " " + r.path);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = error("server_error", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Responses holding a page or png key are not sent as JSON. A page becomes HTML, or a 302
        // redirect when it has a location, and png is base64-decoded into image bytes.
        if (out.has("page")) {
            // a web page of the stand-in (the bank's card page): HTML, or a redirect to its location
            JsonObject page = out.getAsJsonObject("page");
            code = str(page, "location") != null ? 302 : 200;
            if (code == 302) {
                ex.getResponseHeaders().set("Location", str(page, "location"));
            }
            bytes = str(page, "html").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        if (out.has("png")) {
            // an image of the stand-in (ShopRoutes.img), for the app's image loader
            bytes = java.util.Base64.getDecoder().decode(str(out, "png"));
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static JsonObject dispatch(Req r) {
        for (Route route : ROUTES) {
            if (!route.method.equals(r.method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(r.path);
            if (m.matches()) {
                r.groups = new String[m.groupCount() + 1];
                for (int i = 0; i <= m.groupCount(); i++) {
                    r.groups[i] = m.group(i);
                }
                // Every handler runs under the Backend class lock, so the shared in-memory state
                // is changed by one request at a time even with four worker threads.
                synchronized (Backend.class) {
                    return route.handler.handle(r);
                }
            }
        }
        return null;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith("/api/v1/") || path.equals("/api/v1")) {
            path = path.substring("/api/v1".length());
        }
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        // The session comes only from the X-core-session-id header. It is not checked here; each
        // handler looks it up in the state itself.
        Req r = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("X-core-session-id"));
        parsePairs(ex.getRequestURI().getRawQuery(), r.query);
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parsePairs(text, r.form);
        } else if (!text.isBlank()) {
            try {
                r.body = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                r.body = JsonNull.INSTANCE;
            }
        }
        return r;
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    // ---- answers in the app's ApiResponse envelope: status, error_code, message, data

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("error_code", code);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject authError() {
        return error("authentication_error", "Please log in");
    }

    // ---- small JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object it : items) {
            a.add(json(it));
        }
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object it : (List<?>) v) {
                a.add(json(it));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key, double dflt) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? dflt : e.getAsDouble();
        } catch (RuntimeException ex) {
            return dflt;
        }
    }

    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
