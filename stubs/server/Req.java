// Replacement for the app's backend: one request, its query and JSON/form body merged into one parameter object.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class Req {
    final String path;
    final String host;
    final String contentType;
    final byte[] body;
    final JSONObject p = new JSONObject();
    /** The logged-in user (null on open routes). */
    JSONObject user;

    Req(HttpExchange ex, String path, byte[] body) throws UnsupportedEncodingException {
        this.path = path;
        this.body = body;
        this.host = ex.getRequestHeaders().getFirst("Host");
        this.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String target = ex.getRequestURI().toString();
        parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
        if (!contentType.startsWith("multipart/")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                p.putAll(JSON.parseObject(text));
            } else if (text.contains("=")) {
                parseForm(text);
            }
        }
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** A parameter as text, "" when absent. */
    String s(String key) {
        Object v = p.get(key);
        return v == null ? "" : v.toString().trim();
    }

    /** A required parameter. */
    String need(String key) {
        String v = s(key);
        if (v.isEmpty()) {
            throw new StubServer.ApiError("30001", "参数" + key + "不能为空");
        }
        return v;
    }

    int i(String key, int def) {
        try {
            return s(key).isEmpty() ? def : Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JSONArray arr(String key) {
        Object v = p.get(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        return v instanceof String && ((String) v).startsWith("[") ? JSON.parseArray((String) v) : new JSONArray();
    }

    String uid() {
        return user.getString("id");
    }

    /** Absolute base for URLs that the app uses as given (inside HTML). */
    String fileBase() {
        return "http://" + (host == null ? "127.0.0.1" : host) + "/files/";
    }
}
