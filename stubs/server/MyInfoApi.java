// Replacement for the app's backend: "my" area: profile, password, statistics, notes, questions, groups, feedback, points, notice settings.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static server.StubServer.API;

final class MyInfoApi {
    private MyInfoApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route(API + "grxx/getuserinfo", r -> {
            JSONObject u = r.s("userid").isEmpty() ? r.user : st.get("users", "id", r.s("userid"));
            JSONObject b = (JSONObject) u.clone();
            b.remove("password");
            b.remove("pageid");
            return b;
        });
        s.route(API + "grxx/editgrxx", r -> {
            if (!r.s("id").isEmpty() && !r.s("id").equals(r.uid())) {
                throw new StubServer.ApiError("30003", "只能修改自己的资料");
            }
            for (String k : new String[]{"avatar", "gender", "mail", "birthday", "jyxx", "qtbz", "name", "nickname"}) {
                if (r.p.containsKey(k)) {
                    r.user.put(k, r.s(k));
                }
            }
            return "保存成功";
        });
        s.route(API + "grxx/resetPassword", r -> {
            if (!r.need("oldPassword").equals(r.user.getString("password"))) {
                throw new StubServer.ApiError("22001", "原密码错误");
            }
            r.user.put("password", LoginApi.checkPassword(r.need("newPassword")));
            return "密码修改成功";
        });
        s.route(API + "grxx/statistics", r -> statistics(st, r));
        s.route(API + "yjfk/insert", r -> {
            JSONObject o = new JSONObject();
            o.put("nr", r.need("nr"));
            o.put("createrid", r.uid());
            st.add("feedback", "id", o);
            return "提交成功";
        });
        s.route(API + "xxgj/mobile", r -> CourseApi.orbit(st, r));
        // notes
        s.route(API + "wdbj/findwdbjlist", r -> Store.page(st.where("notes", "yhid", r.uid()).stream()
                .filter(n -> (r.s("kcid").isEmpty() || r.s("kcid").equals(n.getString("kcid")))
                        && (Store.contains(n.getString("bjnr"), r.s("keyword")) || Store.contains(n.getString("kcmc"), r.s("keyword"))))
                .sorted(Comparator.comparing((JSONObject n) -> n.getString("czsj")).reversed())
                .map(n -> {
                    JSONObject b = (JSONObject) n.clone();
                    b.put("czsjStr", Store.cut(n.getString("czsj"), 16));
                    return b;
                }).collect(Collectors.toList()), r));
        s.route(API + "wdbj/insertwdbj", r -> addNote(st, r.uid(), r.need("kcid"), r.s("kcmc"), r.need("bjnr")).getString("id"));
        s.route(API + "wdbj/updatewdbj", r -> {
            JSONObject n = st.get("notes", "id", r.need("id"), "yhid", r.uid());
            n.put("bjnr", r.need("bjnr"));
            n.put("czsj", Store.now());
            return "保存成功";
        });
        s.route(API + "wdbj/deletebatchwdbj2", r -> {
            List<String> ids = Arrays.asList(r.need("idsjson").split(","));
            return "已删除" + st.remove("notes", n -> r.uid().equals(n.getString("yhid")) && ids.contains(n.getString("id"))) + "条";
        });
        // my questions
        s.route(API + "qa/getMyQaList", r -> st.where("questions", "twrid", r.uid()).stream()
                .filter(q -> (r.s("kcid").isEmpty() || r.s("kcid").equals(q.getString("kcid"))) && Store.contains(q.getString("wtms"), r.s("search")))
                .sorted(Store.newestFirst()).map(q -> {
                    JSONObject b = (JSONObject) q.clone();
                    b.put("time", q.getString("createtime"));
                    b.put("hfs", q.getJSONArray("hfxxList").size());
                    return b;
                }).collect(Collectors.toList()));
        s.route(API + "qa/deleteById", r -> {
            st.all("questions").remove(st.get("questions", "id", r.need("id"), "twrid", r.uid()));
            return "删除成功";
        });
        s.route(API + "qa/insertAnswer", r -> {
            JSONObject q = st.get("questions", "id", r.need("id"));
            JSONObject a = new JSONObject(true);
            a.put("id", "hf" + System.nanoTime());
            a.put("sjwtid", q.getString("id"));
            a.put("hfrid", r.uid());
            a.put("hfrmc", r.user.getString("name"));
            a.put("tx", r.user.getString("avatar"));
            a.put("hfnr", r.need("hfnr"));
            a.put("time", Store.now());
            a.put("hfzt", r.uid().equals(q.getString("twrid")) ? "01" : "02");
            q.getJSONArray("hfxxList").add(a);
            q.put("hfzt", a.getString("hfzt"));
            return a;
        });
        // groups
        s.route(API + "bzxx/findPage", r -> Store.page(st.all("groups").stream()
                .filter(g -> g.getJSONArray("yhids").contains(r.uid()) && Store.contains(g.getString("bzmc"), r.s("bzmc")))
                .sorted(Store.newestFirst()).map(MyInfoApi::group).collect(Collectors.toList()), r));
        s.route(API + "bzxx/getById", r -> {
            JSONObject g = group(st.get("groups", "id", r.need("id")));
            JSONArray members = new JSONArray();
            for (Object id : g.getJSONArray("yhids")) {
                JSONObject u = CourseApi.user(st, id.toString());
                JSONObject m = new JSONObject(true);
                m.put("id", u.getString("id"));
                m.put("yhid", u.getString("id"));
                m.put("bzid", g.getString("id"));
                m.put("yhmc", u.getString("name"));
                m.put("yhtx", u.getString("avatar"));
                members.add(m);
            }
            g.put("yhlist", members);
            return g;
        });
        // points
        s.route(API + "jfgl/findjfmxpage", r -> Store.page(st.where("scores", "yhid", r.uid()).stream()
                .filter(o -> r.s("lx").isEmpty() || r.s("lx").equals(o.getString("lx")))
                .sorted(Store.newestFirst()).collect(Collectors.toList()), r));
        s.route(API + "jfgl/findjfxwgzlist", r -> st.where("scoreRules", "zt", "1"));
        // notice settings
        s.route(API + "xxtz/selectXxlx", r -> st.all("noticeTypes").stream().map(t -> {
            JSONObject b = (JSONObject) t.clone();
            b.put("sfjs", noticeOn(st, r.uid(), t.getString("mklx")) ? "1" : "0");
            return b;
        }).collect(Collectors.toList()));
        s.route(API + "xxtz/updateXxjs", r -> {
            st.get("noticeTypes", "mklx", r.need("mklx"));
            JSONObject o = st.first("noticeSettings", "yhid", r.uid(), "mklx", r.s("mklx"));
            if (o == null) {
                o = new JSONObject();
                o.put("yhid", r.uid());
                o.put("mklx", r.s("mklx"));
                st.add("noticeSettings", "id", o);
            }
            o.put("sfjs", "1".equals(r.need("sfjs")) ? "1" : "0");
            return "设置成功";
        });
    }

    static boolean noticeOn(Store st, String uid, String mklx) {
        JSONObject o = st.first("noticeSettings", "yhid", uid, "mklx", mklx);
        return o == null || "1".equals(o.getString("sfjs"));
    }

    static JSONObject addNote(Store st, String uid, String kcid, String kcmc, String bjnr) {
        JSONObject n = new JSONObject(true);
        n.put("yhid", uid);
        n.put("kcid", kcid);
        n.put("kcmc", kcmc.isEmpty() ? CourseApi.course(st, kcid).getString("kcmc") : kcmc);
        n.put("bjnr", bjnr);
        n.put("czsj", Store.now());
        return st.add("notes", "id", n);
    }

    private static JSONObject group(JSONObject g) {
        JSONObject b = (JSONObject) g.clone();
        b.put("bjrs", g.getJSONArray("yhids").size());
        b.put("createtimeStr", Store.cut(g.getString("createtime"), 10));
        return b;
    }

    /** Adds the points of the rule with action code xwdm, as often as its hqcs allows ("01" always, "02" once, "03" once a day). */
    static void award(Store st, String uid, String xwdm) {
        JSONObject rule = st.first("scoreRules", "xwdm", xwdm, "zt", "1");
        if (rule == null) {
            return;
        }
        List<JSONObject> got = st.where("scores", "yhid", uid, "jfgzid", rule.getString("id"));
        String today = Store.cut(Store.now(), 10);
        if ("02".equals(rule.getString("hqcs")) && !got.isEmpty()
                || "03".equals(rule.getString("hqcs")) && got.stream().anyMatch(o -> o.getString("createtime").startsWith(today))) {
            return;
        }
        JSONObject o = new JSONObject(true);
        o.put("yhid", uid);
        o.put("jfgzid", rule.getString("id"));
        o.put("xwmk", rule.getString("xwmk"));
        o.put("sm", rule.getString("hqtj"));
        o.put("lx", "02");
        o.put("fz", String.valueOf(rule.getIntValue("fz")));
        o.put("ye", balance(st, uid) + rule.getIntValue("fz"));
        st.add("scores", "id", o);
    }

    private static int balance(Store st, String uid) {
        return st.where("scores", "yhid", uid).stream()
                .mapToInt(o -> ("01".equals(o.getString("lx")) ? -1 : 1) * Integer.parseInt(o.getString("fz"))).sum();
    }

    private static JSONObject statistics(Store st, Req r) {
        String uid = r.uid();
        JSONObject o = new JSONObject(true);
        o.put("tx", r.user.getString("avatar"));
        o.put("xm", r.user.getString("name"));
        o.put("jfye", balance(st, uid));
        o.put("yxx", st.where("sessions", "yhid", uid).stream().mapToInt(x -> x.getIntValue("sc")).sum());
        o.put("dwczy", WorkApi.myWorks(st, uid).stream().filter(w -> "01".equals(WorkApi.state(w))).count());
        o.put("dwckh", ExamApi.myExams(st, uid).stream().filter(e -> !"02".equals(ExamApi.record(st, uid, e).getString("zdzt"))
                && !"03".equals(ExamApi.kszt(e))).count());
        o.put("dcyhd", 0); // activities are not kept: the app never calls hdgl
        o.put("wdbj", st.where("notes", "yhid", uid).size());
        o.put("wdtw", st.where("questions", "twrid", uid).size());
        o.put("wdsc", st.where("collections", "yhid", uid).size());
        o.put("wdbz", st.all("groups").stream().filter(g -> g.getJSONArray("yhids").contains(uid)).count());
        o.put("wdtz", st.where("notices", "yhid", uid, "xxjszt", "0").size());
        o.put("wdfx", st.where("shares", "createrid", uid).size());
        return o;
    }
}
