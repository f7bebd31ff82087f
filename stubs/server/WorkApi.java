// Replacement for the app's backend: homework (the plan's assignments and the student's answers: save, submit, withdraw).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

import static server.StubServer.API;

final class WorkApi {
    private WorkApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route(API + "wdzyXs/selectAppStudentList", r -> Store.page(myWorks(st, r.uid()).stream()
                .filter(w -> (r.s("wczt").isEmpty() || r.s("wczt").equals(state(w)))
                        && (Store.contains(w.getString("zymc"), r.s("search")) || Store.contains(w.getString("kcmc"), r.s("search"))))
                .collect(Collectors.toList()), r));
        StubServer.Api detail = r -> view(st, r.uid(), st.get("homework", "zyid", r.s("zyid").isEmpty() ? r.need("id") : r.s("zyid")));
        s.route(API + "wdzyXs/getAppXszy", detail);
        s.route(API + "wdzyXs/getXszy", detail);
        s.route(API + "wdzyXs/getZyxxByid", detail);
        StubServer.Api save = r -> save(st, r);
        s.route(API + "wdzyXs/insAndUpdateXszy", save);
        s.route(API + "wdzyXs/insXszy", save);
        s.route(API + "wdzyXs/endFbzt", r -> {
            JSONObject x = st.first("answers", "zyid", r.need("zyid"), "yhid", r.uid());
            if (x == null || !"03".equals(x.getString("zyzt"))) {
                throw new StubServer.ApiError("50004", "作业已批阅或未提交，无法撤回");
            }
            x.put("zyzt", "04");
            x.put("operatetime", Store.now());
            return "撤回成功";
        });
    }

    /** The homework of the plans the user is in, as MyWorkBean/WorkDetailBean, newest first. */
    static List<JSONObject> myWorks(Store st, String uid) {
        return st.all("homework").stream()
                .filter(h -> st.get("plans", "id", h.getString("jxjhid")).getJSONArray("xyids").contains(uid))
                .sorted(Store.newestFirst()).map(h -> view(st, uid, h)).collect(Collectors.toList());
    }

    /** "02" done (submitted or marked), "03" past the deadline, else "01" to do. */
    static String state(JSONObject w) {
        if ("03 05 06".contains(w.getString("zyzt"))) {
            return "02";
        }
        return w.getString("tjjssj").compareTo(Store.cut(Store.now(), 16)) < 0 ? "03" : "01";
    }

    private static JSONObject view(Store st, String uid, JSONObject h) {
        JSONObject b = (JSONObject) h.clone();
        JSONObject x = st.first("answers", "zyid", h.getString("zyid"), "yhid", uid);
        JSONObject teacher = st.first("teachers", "id", h.getString("kczzls"));
        b.put("id", x == null ? h.getString("zyid") : x.getString("xszyid"));
        b.put("xszyid", x == null ? "" : x.getString("xszyid"));
        b.put("zyzt", x == null ? "01" : x.getString("zyzt"));
        b.put("hdnr", x == null ? "" : x.getString("hdnr"));
        b.put("xsfjList", x == null ? new JSONArray() : x.getJSONArray("xsfjList"));
        b.put("lspy", x == null || x.getString("lspy") == null ? "" : x.getString("lspy"));
        b.put("pysj", x == null ? null : x.getString("pysj"));
        b.put("tjkssj", Store.cut(h.getString("tjkssj"), 16));
        b.put("tjjssj", Store.cut(h.getString("tjjssj"), 16));
        b.put("kcmc", CourseApi.course(st, h.getString("kcid")).getString("kcmc"));
        b.put("jxjhmc", st.get("plans", "id", h.getString("jxjhid")).getString("jxjhmc"));
        b.put("lsName", teacher == null ? "" : teacher.getString("name"));
        b.put("pylsName", b.getString("lspy").isEmpty() ? "" : b.getString("lsName"));
        return b;
    }

    private static String save(Store st, Req r) {
        JSONObject h = st.get("homework", "zyid", r.need("zyid"));
        String zyzt = r.need("zyzt");
        if (!"02".equals(zyzt) && !"03".equals(zyzt)) {
            throw new StubServer.ApiError("30001", "作业状态不正确");
        }
        if (h.getString("tjjssj").compareTo(Store.now()) < 0) {
            // a code that handleWrongCode leaves alone: the app knows this refusal by its text
            throw new StubServer.ApiError("500", "作业提交已截止，无法提交！");
        }
        JSONObject x = st.first("answers", "zyid", h.getString("zyid"), "yhid", r.uid());
        if (x == null) {
            x = new JSONObject(true);
            x.put("zyid", h.getString("zyid"));
            x.put("yhid", r.uid());
            st.add("answers", "xszyid", x);
        } else if ("03 05 06".contains(x.getString("zyzt"))) {
            throw new StubServer.ApiError("50003", "作业已提交，请先撤回再修改");
        }
        JSONArray files = new JSONArray();
        for (Object o : r.arr("zyfjList")) {
            JSONObject f = (JSONObject) ((JSONObject) o).clone();
            String gs = String.valueOf(f.getString("wjgs")).toLowerCase();
            if (f.getString("wjlx") == null) {
                f.put("wjlx", "jpg png gif jpeg bmp webp".contains(gs) ? "01" : "mp4 m3u8 mov avi".contains(gs) ? "03"
                        : "mp3 amr aac wav m4a".contains(gs) ? "04" : "02");
            }
            if (f.getString("zhhwjlj") == null) {
                f.put("zhhwjlj", f.getString("wjlj"));
                f.put("zhhpdfwjlj", "02".equals(f.getString("wjlx")) ? f.getString("wjlj") : null);
            }
            files.add(f);
        }
        x.put("hdnr", r.s("hdnr"));
        x.put("xsfjList", files);
        x.put("zyzt", zyzt);
        x.put("jssj", Store.now());
        return "03".equals(zyzt) ? "提交成功" : "保存成功";
    }
}
