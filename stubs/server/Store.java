// Replacement for the app's backend: the in-memory state, one list of JSONObjects per collection, seeded from /server/seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Seed values "@+3d", "@-2h", "@-30m" are times relative to the server's start. */
    private static final Pattern REL = Pattern.compile("@([+-]\\d+)([dhm])");

    private final Map<String, List<JSONObject>> cols = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            JSONObject seed = JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
            long now = System.currentTimeMillis();
            for (String name : seed.keySet()) {
                List<JSONObject> list = new ArrayList<>();
                for (Object o : seed.getJSONArray(name)) {
                    list.add((JSONObject) resolve(o, now));
                }
                cols.put(name, list);
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("cannot read /server/seed.json", e);
        }
    }

    private static Object resolve(Object v, long now) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (String k : o.keySet()) {
                o.put(k, resolve(o.get(k), now));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i), now));
            }
        } else if (v instanceof String) {
            Matcher m = REL.matcher((String) v);
            if (m.matches()) {
                long unit = "d".equals(m.group(2)) ? 86400000L : "h".equals(m.group(2)) ? 3600000L : 60000L;
                return fmt(new Date(now + Long.parseLong(m.group(1)) * unit), TIME);
            }
        }
        return v;
    }

    List<JSONObject> all(String col) {
        return cols.computeIfAbsent(col, k -> new ArrayList<>());
    }

    /** The objects of a collection whose keys equal the given values (pairs key, value). */
    List<JSONObject> where(String col, String... kv) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all(col)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) {
                ok &= kv[i + 1].equals(o.getString(kv[i]));
            }
            if (ok) {
                out.add(o);
            }
        }
        return out;
    }

    JSONObject first(String col, String... kv) {
        List<JSONObject> l = where(col, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Like first, but a missing object is a failure reported to the app. */
    JSONObject get(String col, String... kv) {
        JSONObject o = first(col, kv);
        if (o == null) {
            throw new StubServer.ApiError("30003", "数据不存在或已删除");
        }
        return o;
    }

    /** Adds an object, giving it a new id under idKey and a createtime when it has none. */
    JSONObject add(String col, String idKey, JSONObject o) {
        if (o.getString(idKey) == null) {
            o.put(idKey, col + (++seq));
        }
        if (o.getString("createtime") == null) {
            o.put("createtime", now());
        }
        all(col).add(o);
        return o;
    }

    int remove(String col, Predicate<JSONObject> which) {
        int before = all(col).size();
        all(col).removeIf(which);
        return before - all(col).size();
    }

    JSONObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : first("users", "id", id);
    }

    String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    static String now() {
        return fmt(new Date(), TIME);
    }

    static String fmt(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    /** The first n characters of a time text ("yyyy-MM-dd" = 10, "yyyy-MM-dd HH:mm" = 16). */
    static String cut(String time, int n) {
        return time == null || time.length() < n ? (time == null ? "" : time) : time.substring(0, n);
    }

    static boolean contains(String text, String keyword) {
        return keyword.isEmpty() || (text != null && text.contains(keyword));
    }

    static Comparator<JSONObject> newestFirst() {
        return (a, b) -> String.valueOf(b.getString("createtime")).compareTo(String.valueOf(a.getString("createtime")));
    }

    /** A BasePageBean: records of page "page" (from 1) with "pageSize" items, plus page.total. */
    static JSONObject page(List<?> items, Req r) {
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("pageSize", 10));
        long from = Math.min((long) (page - 1) * size, items.size());
        JSONObject info = new JSONObject(true);
        info.put("total", items.size());
        info.put("current", page);
        info.put("size", size);
        JSONObject o = new JSONObject(true);
        o.put("records", new ArrayList<>(items.subList((int) from, (int) Math.min(from + size, items.size()))));
        o.put("total", items.size());
        o.put("current", page);
        o.put("size", size);
        o.put("page", info);
        return o;
    }
}
