// Stand-in for the app's REST backend (not the real server): a small loopback HTTP server for tests and the start example.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the endpoints the app calls under a context prefix, on 127.0.0.1 only.
 * Bodies travel through the app's own model classes (com.ixrevo.services.model): every request is
 * read into its request model and every answer is written from its response model, so only what the
 * models carry goes over the wire. Keys a model does not carry are reported once on the console.
 *
 * <pre>java [-Dbackend.tokenLifetimeSeconds=N] -cp ... backend.BackendStandIn PORT SEED.json [CONTEXT_PREFIX]</pre>
 * PORT 0 picks a free port. The default prefix is "/api/v1.0", so the app's base URL is
 * http://127.0.0.1:PORT/api/v1.0/ (see {@link #getBaseUrl()}).
 */
public final class BackendStandIn implements AutoCloseable {

    static final String MODEL_PACKAGE = "com.ixrevo.services.model.";

    /** Gson with the app's wire format for dates (epoch milliseconds, as ApiClient's JSON does). */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) -> d == null ? JsonNull.INSTANCE : new JsonPrimitive(d.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (j, t, c) -> {
                if (j == null || j.isJsonNull()) return null;
                try {
                    return new Date(j.getAsLong());
                } catch (NumberFormatException e) {
                    Long m = Store.toMillis(j.getAsString());
                    if (m == null) throw e;
                    return new Date(m);
                }
            })
            .create();

    /** An answer that is not 2xx, sent with a RestfulError body (httpStatus, exceptionCode, exceptionMessage). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One login: its newest tokens; earlier id/access tokens stay valid until they run out. */
    static final class Session {
        Store.Account account;
        String idToken, accessToken, refreshToken;
        boolean signedOut;
    }

    private static final class Issued {
        final Session session;
        long expiresAt;

        Issued(Session session, long expiresAt) {
            this.session = session;
            this.expiresAt = expiresAt;
        }
    }

    interface Handler {
        void handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile("^" + path.replaceAll("\\{[a-zA-Z]+\\}", "([^/]+)") + "$");
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One request being served. */
    final class Call {
        final HttpExchange exchange;
        final List<String> params = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        byte[] raw;
        Session session;
        boolean answered;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
        }

        String param(int i) {
            return params.get(i);
        }

        long id(int i) {
            try {
                return Long.parseLong(params.get(i));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "EX001", "Not a number: " + params.get(i));
            }
        }

        String query(String name) {
            return query.get(name);
        }

        /** The JSON body, after checking that it reads into the request model. */
        JsonObject body(String model) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) throw new ApiError(400, "EX001", "Missing body");
            JsonElement tree;
            try {
                tree = JsonParser.parseString(text);
                Object typed = GSON.fromJson(tree, modelClass(model));
                reportDropped(model, tree, GSON.toJsonTree(typed), "request");
            } catch (RuntimeException e) {
                throw new ApiError(400, "EX001", "Body is not a " + model + ": " + e.getMessage());
            }
            if (!tree.isJsonObject()) throw new ApiError(400, "EX001", "Body is not an object");
            return tree.getAsJsonObject();
        }

        /** 200 with tree written through the response model. */
        void reply(JsonObject tree, String model) throws IOException {
            Object typed = GSON.fromJson(tree, modelClass(model));
            JsonElement wire = GSON.toJsonTree(typed);
            reportDropped(model, tree, wire, "response");
            send(200, "application/json", GSON.toJson(wire).getBytes(StandardCharsets.UTF_8));
        }

        /** 200 with no body (the Retrofit calls typed Call&lt;Void&gt;). */
        void ok() throws IOException {
            send(200, null, new byte[0]);
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
            answered = true;
        }

        /** Ids the logged-in party may address: itself, its aid device, and its patients. */
        void requireAccess(long id) {
            Store.Account a = session.account;
            if (a.id == id || (a.deviceId != null && a.deviceId == id) || a.patients.contains(id)) return;
            throw new ApiError(403, "EX018", "Access denied to " + id);
        }

        void requirePatient(long pid) {
            requireAccess(pid);
            if (!store.patients.containsKey(pid)) throw new ApiError(404, "EX013", "Patient not found: " + pid);
        }

        void requireSelf(long id, String... types) {
            requireAccess(id);
            if (store.patients.containsKey(id) && session.account.id != id) {
                throw new ApiError(403, "EX018", "Not an entity id: " + id);
            }
            for (String t : types) if (t.equals(session.account.type)) return;
            if (types.length > 0) throw new ApiError(403, "EX018", "Wrong user type for this path");
        }
    }

    private final Object lock = new Object();
    private final int requestedPort;
    private final String prefix;
    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Issued> byToken = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    /** One-time codes waiting for verification, by phone digits. */
    final Map<String, String> pendingCodes = new HashMap<>();
    private final Set<String> reported = new HashSet<>();
    private volatile String lastOneTimeCode;
    private volatile long tokenLifetimeMillis = 60 * 60 * 1000L;
    private HttpServer server;
    private ExecutorService executor;
    /** The port bound by the first start; a later start (after stop) binds it again. */
    private int boundPort = -1;

    public BackendStandIn(int port, Path seedFile) throws IOException {
        this(port, seedFile, "/api/v1.0");
    }

    public BackendStandIn(int port, Path seedFile, String contextPrefix) throws IOException {
        this.requestedPort = port;
        String p = contextPrefix == null ? "" : contextPrefix.trim();
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (!p.isEmpty() && !p.startsWith("/")) p = "/" + p;
        this.prefix = p;
        this.store = new Store(seedFile);
        Routes.register(this);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: backend.BackendStandIn PORT SEED.json [CONTEXT_PREFIX]");
            System.exit(2);
        }
        BackendStandIn s = args.length > 2
                ? new BackendStandIn(Integer.parseInt(args[0]), Paths.get(args[1]), args[2])
                : new BackendStandIn(Integer.parseInt(args[0]), Paths.get(args[1]));
        String lifetime = System.getProperty("backend.tokenLifetimeSeconds");
        if (lifetime != null) s.setTokenLifetimeMillis(Long.parseLong(lifetime) * 1000L);
        s.start();
        System.out.println("[backend] serving " + s.getBaseUrl());
    }

    /**
     * Starts serving. Started again after {@link #stop()}, it serves on the same port with the same
     * state, as a server that was down and is back.
     */
    public BackendStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), boundPort >= 0 ? boundPort : requestedPort), 0);
        boundPort = server.getAddress().getPort();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext(prefix.isEmpty() ? "/" : prefix + "/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    /** The bound port (the picked one when started with port 0). */
    public int getPort() {
        return boundPort;
    }

    /** Base URL for the app, ending in "/": http://127.0.0.1:PORT/PREFIX/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + prefix + "/";
    }

    /** The one-time code issued by the last phone registration (also printed on the console). */
    public String getLastOneTimeCode() {
        return lastOneTimeCode;
    }

    /** How long newly issued id/access tokens stay valid. */
    public void setTokenLifetimeMillis(long millis) {
        tokenLifetimeMillis = millis;
    }

    /** Lets every issued id/access token run out now, so the next authenticated call gets 401. */
    public void expireAllTokens() {
        synchronized (lock) {
            for (Issued i : byToken.values()) i.expiresAt = 0;
        }
    }

    /**
     * What the stand-in holds of one kind, as JSON text, for tests to check what the app sent:
     * sessions, rawFiles, heartbeats, measurements, emergencies, alerts, bandLogs, hubHeartbeats,
     * deviceInfos, acks, events, logUploads, firmwareDownloads, bands (band info by patient id), fcmTokens
     * (push token by account id).
     */
    public String recorded(String kind) {
        synchronized (lock) {
            switch (kind) {
                case "sessions": return GSON.toJson(store.sessions);
                case "rawFiles": return GSON.toJson(store.rawFiles);
                case "heartbeats": return GSON.toJson(store.heartbeats);
                case "measurements": return GSON.toJson(store.measurements);
                case "emergencies": return GSON.toJson(store.emergencies);
                case "alerts": return GSON.toJson(store.alerts);
                case "bandLogs": return GSON.toJson(store.bandLogs);
                case "hubHeartbeats": return GSON.toJson(store.hubHeartbeats);
                case "deviceInfos": return GSON.toJson(store.deviceInfos);
                case "acks": return GSON.toJson(store.acks);
                case "events": return GSON.toJson(store.events);
                case "logUploads": return GSON.toJson(store.logUploads);
                case "firmwareDownloads": return GSON.toJson(store.firmwareDownloads);
                case "bands": return GSON.toJson(store.bands);
                case "fcmTokens": {
                    JsonObject tokens = new JsonObject();
                    for (Store.Account a : store.accounts.values()) if (a.fcmToken != null) tokens.addProperty(String.valueOf(a.id), a.fcmToken);
                    return GSON.toJson(tokens);
                }
                default: throw new IllegalArgumentException("unknown kind: " + kind);
            }
        }
    }

    // ---- routing ----

    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Call call = new Call(ex);
        try {
            String path = ex.getRequestURI().getRawPath().substring(prefix.length());
            while (path.startsWith("/")) path = path.substring(1);
            parseQuery(ex.getRequestURI().getRawQuery(), call.query);
            call.raw = readAll(ex.getRequestBody());
            Route found = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(ex.getRequestMethod())) continue;
                found = r;
                for (int i = 1; i <= m.groupCount(); i++) {
                    call.params.add(URLDecoder.decode(m.group(i), "UTF-8"));
                }
                break;
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, "EX001", "Method not allowed")
                        : new ApiError(404, "EX013", "No such endpoint: " + path);
            }
            synchronized (lock) {
                if (found.auth) call.session = authenticate(ex.getRequestHeaders().getFirst("Authorization"));
                found.handler.handle(call);
            }
            if (!call.answered) call.ok();
            log(ex, 200, null);
        } catch (ApiError e) {
            sendError(call, e);
            log(ex, e.status, e.code + " " + e.getMessage());
        } catch (Exception e) {
            sendError(call, new ApiError(500, "EX000", String.valueOf(e)));
            log(ex, 500, String.valueOf(e));
            e.printStackTrace();
        }
    }

    private void sendError(Call call, ApiError e) throws IOException {
        if (call.answered) return;
        JsonObject err = new JsonObject();
        err.addProperty("httpStatus", String.valueOf(e.status));
        err.addProperty("exceptionCode", e.code);
        err.addProperty("exceptionMessage", e.getMessage());
        call.send(e.status, "application/json", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
    }

    private void log(HttpExchange ex, int status, String note) {
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status
                + (note == null ? "" : " (" + note + ")"));
    }

    // ---- tokens ----

    private Session authenticate(String header) {
        if (header == null || header.trim().isEmpty()) throw new ApiError(401, "EX017", "Missing Authorization");
        String token = header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        Issued i = byToken.get(token);
        if (i == null || i.session.signedOut) throw new ApiError(401, "EX022", "Invalid token");
        if (System.currentTimeMillis() >= i.expiresAt) throw new ApiError(401, "EX035", "Token expired");
        return i.session;
    }

    /** A new login: fresh id, access and refresh tokens. */
    Session issue(Store.Account account) {
        Session s = new Session();
        s.account = account;
        s.refreshToken = "rt-" + store.randomToken(24);
        byRefresh.put(s.refreshToken, s);
        renew(s);
        return s;
    }

    /** New id and access tokens for the same login (refresh). */
    Session renew(Session s) {
        s.idToken = "id-" + s.account.type.toLowerCase() + "-" + s.account.id + "-" + store.randomToken(16);
        s.accessToken = "at-" + store.randomToken(16);
        long expiresAt = System.currentTimeMillis() + tokenLifetimeMillis;
        byToken.put(s.idToken, new Issued(s, expiresAt));
        byToken.put(s.accessToken, new Issued(s, expiresAt));
        return s;
    }

    Session byRefreshToken(String refreshToken) {
        Session s = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (s == null || s.signedOut) throw new ApiError(401, "EX022", "Invalid refresh token");
        return s;
    }

    /** Ends the login holding this access (or id) token, or the caller's own login. */
    void signOut(Session caller, String accessToken) {
        Issued i = accessToken == null ? null : byToken.get(accessToken);
        Session s = i == null ? caller : i.session;
        s.signedOut = true;
        byToken.values().removeIf(x -> x.session == s);
        byRefresh.remove(s.refreshToken);
    }

    void setLastOneTimeCode(String phone, String code) {
        lastOneTimeCode = code;
        System.out.println("[backend] one-time code for " + phone + ": " + code);
    }

    // ---- models ----

    static Class<?> modelClass(String simpleName) {
        try {
            return Class.forName(MODEL_PACKAGE + simpleName);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("model class missing: " + simpleName, e);
        }
    }

    /** Reports, once per model and key, keys of what the stand-in built that the model does not carry. */
    private void reportDropped(String model, JsonElement built, JsonElement typed, String where) {
        List<String> lost = new ArrayList<>();
        dropped("", built, typed, lost);
        for (String key : lost) {
            String k = model + " " + where + " " + key;
            if (reported.add(k)) System.out.println("[backend] model " + model + " does not carry " + key + " (" + where + ")");
        }
    }

    private static void dropped(String path, JsonElement built, JsonElement typed, List<String> lost) {
        if (built == null || built.isJsonNull()) return;
        if (typed == null || typed.isJsonNull()) {
            lost.add(path.isEmpty() ? "(all)" : path);
            return;
        }
        if (built.isJsonObject() && typed.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : built.getAsJsonObject().entrySet()) {
                dropped(path.isEmpty() ? e.getKey() : path + "." + e.getKey(), e.getValue(), typed.getAsJsonObject().get(e.getKey()), lost);
            }
        } else if (built.isJsonArray() && typed.isJsonArray()) {
            JsonArray b = built.getAsJsonArray(), t = typed.getAsJsonArray();
            for (int i = 0; i < b.size() && i < t.size(); i++) dropped(path + "[]", b.get(i), t.get(i), lost);
        }
    }

    // ---- plumbing ----

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null) return;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Parts of a multipart/form-data body by name (Retrofit @Part). */
    static Map<String, byte[]> multipart(Call call) {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new ApiError(400, "EX001", "Expected multipart/form-data");
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = call.raw;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, delim, headersEnd + 4);
            if (next < 0) break;
            int end = next - 2; // the CRLF before the delimiter
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (m.find()) {
                byte[] content = new byte[Math.max(0, end - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(m.group(1), content);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
