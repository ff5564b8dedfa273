package server;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dtk.lib_net.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stands in for the app's API servers (the "base", "cms_java" and "cms_go" hosts that
 * com.dtk.lib_net.RetrofitClient routes to): a small HTTP server on a free loopback port. Each area
 * registers its calls in its own XxxApi class; answers are computed from stubs/server/data/*.json
 * and sent in the app's envelope {status, msg, data}.
 */
public final class ApiServer {
    /** The parameter that names a "base" call (they all share the path "/"). */
    public static final String CALL = "r";
    public static final int FAIL = 500;

    /** One call: gets the request, returns the data of a success answer or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-success answer: its status and message go into the envelope. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Fail(String msg) {
            this(FAIL, msg);
        }
    }

    /** A request: its server name, path and parameters (query, form or JSON body). */
    public static final class Req {
        public final String urlName;
        public final String path;
        public final Map<String, String> params;

        Req(String urlName, String path, Map<String, String> params) {
            this.urlName = urlName;
            this.path = path;
            this.params = params;
        }

        public String str(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, JsonElement> DATA = new HashMap<>();
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static String baseUrl;

    static {
        FansApi.register();
        DetailApi.register();
        HomeApi.register();
        NineApi.register();
        MineApi.register();
        SearchApi.register();
        ThingsApi.register();
        BrandApi.register();
        CommentsApi.register();
        RankApi.register();
        HalfApi.register();
    }

    private ApiServer() {
    }

    /** Registers a call by server name and path, e.g. ("cms_go", "/dtk_go_app_api/cms/v1/x"). */
    public static void route(String urlName, String path, Handler handler) {
        ROUTES.put(urlName + " " + path, handler);
    }

    /** Registers a "base" call by the value of its {@link #CALL} parameter. */
    public static void base(String call, Handler handler) {
        ROUTES.put("base /?" + call, handler);
    }

    /** Starts the server once (free loopback port) and returns its address (http://host:port). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", ApiServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            baseUrl = "http://" + s.getAddress().getHostString() + ":" + s.getAddress().getPort();
        }
        return baseUrl;
    }

    /** Starts the server and points the app's API host setting at it; returns the address. */
    public static synchronized String startForApp() {
        try {
            RetrofitClient.setApiHost(start());
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The full address of a picture or video path the data files give (e.g. "img/x.png"), served by {@link #serve}; "" for none. */
    public static String url(String path) {
        return path.isEmpty() ? "" : baseUrl + "/" + path;
    }

    /** A copy of the object with its path member {@code key} as a full address. */
    public static JsonObject withUrl(JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.addProperty(key, url(string(o, key)));
        return copy;
    }

    /** The full addresses of an array of such paths. */
    public static List<String> urls(JsonArray paths) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : paths) {
            out.add(url(e.getAsString()));
        }
        return out;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The calls received so far ("urlname path", or "base /?call"), oldest first. */
    public static List<String> calls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    /** The parsed content of stubs/server/data/NAME (read once; dir from -Dapi.data.dir). */
    public static synchronized JsonElement data(String name) {
        JsonElement e = DATA.get(name);
        if (e == null) {
            File dir = new File(System.getProperty("api.data.dir", "stubs/server/data"));
            try {
                e = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()),
                        StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new IllegalStateException("no data file " + name, ex);
            }
            DATA.put(name, e);
        }
        return e;
    }

    /** The objects of a JSON array (a copy the caller may filter and sort). */
    public static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public static List<JsonObject> where(List<JsonObject> items, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The string value of a member, or "" when missing. */
    public static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Sorts by a member: numbers by value, other values as text. */
    public static List<JsonObject> sort(List<JsonObject> items, String key, boolean descending) {
        Comparator<JsonObject> c = (a, b) -> {
            String x = string(a, key);
            String y = string(b, key);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(descending ? c.reversed() : c);
        return out;
    }

    /** Page {@code page} (from 1) of {@code size} items; empty past the end. */
    public static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (page < 1 || from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawPath();
        boolean img = raw.startsWith("/img/");
        if (img || raw.startsWith("/video/")) {
            // Pictures: one tiny solid-colour PNG placeholder stands for every picture path; videos: a small placeholder body.
            byte[] body = img ? java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
                    : "placeholder video".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", img ? "image/png" : "video/mp4");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
            return;
        }
        int slash = raw.indexOf('/', 1);
        String urlName = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
        String path = slash < 0 ? "/" : raw.substring(slash);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = readBody(exchange.getRequestBody());
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(body, params);
        }
        String key = urlName + " " + path;
        if ("base".equals(urlName) && "/".equals(path)) {
            key = "base /?" + params.get(CALL);
        }
        CALLS.add(key);
        Handler handler = ROUTES.get(key);
        JsonObject answer = new JsonObject();
        int http = HttpURLConnection.HTTP_OK;
        if (handler == null) {
            http = HttpURLConnection.HTTP_NOT_FOUND;
            answer.addProperty("status", 404);
            answer.addProperty("msg", "no such call: " + key);
        } else {
            try {
                Object data = handler.handle(new Req(urlName, path, params));
                answer.addProperty("status", ApiStatus.SUCCESS);
                answer.addProperty("msg", "成功");
                answer.add("data", GSON.toJsonTree(data));
            } catch (Fail f) {
                answer.addProperty("status", f.status);
                answer.addProperty("msg", f.getMessage());
            } catch (Exception e) {
                http = HttpURLConnection.HTTP_INTERNAL_ERROR;
                answer.addProperty("status", FAIL);
                answer.addProperty("msg", String.valueOf(e));
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(http, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
