// Replacement for the app's backend (the real server is not available): a small in-memory HTTP server on loopback.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Entry point: routes "/learning-web-student/api/...", "/learning-web-dean/api/..." and "/social-portal/..." to the
 * area handlers, serves "/files/" and "/video/", and checks the X-Auth-Token header (bare body 4000 / 4001 on failure).
 */
public final class StubServer {

    /** One endpoint: returns the ResponseData "data", or throws {@link ApiError}. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    static final String API = "/learning-web-student/api/";

    final Store store = new Store();
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private StubServer(int port) throws IOException {
        LoginApi.register(this);
        MyInfoApi.register(this);
        IndexApi.register(this);
        CourseApi.register(this);
        LearnPlanApi.register(this);
        ShareApi.register(this);
        WorkApi.register(this);
        ExamApi.register(this);
        route(API + "file/upload", r -> FileApi.upload(r, store));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** An endpoint that needs a logged-in user. */
    void route(String path, Api api) {
        routes.put(path, api);
    }

    /** An endpoint that works without a token (login, SMS, version check). */
    void openRoute(String path, Api api) {
        routes.put(path, api);
        open.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The raw target: a path starting with "//" would otherwise be read as an authority.
            String path = ex.getRequestURI().toString().split("[?#]")[0].replaceAll("/{2,}", "/");
            if (path.startsWith("/files/") || path.startsWith("/video/")) {
                byte[] file = FileApi.read(store, URLDecoder.decode(path.substring(7), "UTF-8"));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found");
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, file);
                }
                return;
            }
            String key = path.startsWith("/social-portal/validation/code/type/2/sms/")
                    ? "/social-portal/validation/code/type/2/sms/" : path;
            Api api = routes.get(key);
            if (api == null) {
                send(ex, 404, "text/plain", "no such endpoint: " + path);
                return;
            }
            Req r = new Req(ex, path, readAll(ex.getRequestBody()));
            Object data;
            synchronized (store) {
                if (!open.contains(key)) {
                    String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
                    if (token == null || token.isEmpty() || "null".equals(token)) {
                        send(ex, 200, "text/plain", "4000");
                        return;
                    }
                    r.user = store.userByToken(token);
                    if (r.user == null) {
                        send(ex, 200, "text/plain", "4001");
                        return;
                    }
                }
                data = api.call(r);
            }
            send(ex, 200, "application/json;charset=utf-8", envelope("200", "操作成功", true, data));
        } catch (ApiError e) {
            send(ex, 200, "application/json;charset=utf-8", envelope(e.code, e.getMessage(), false, null));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "text/plain", "10001");
        } finally {
            ex.close();
        }
    }

    private static String envelope(String code, String msg, boolean success, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", msg);
        o.put("msg", msg);
        o.put("success", success);
        o.put("data", data);
        return JSON.toJSONString(o);
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.startsWith("text/plain") ? "text/plain;charset=utf-8" : type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A server-reported failure: ResponseData with success=false and this code and message. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
