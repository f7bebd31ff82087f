// Replacement for the app's backend: courses, knowledge base, course details/catalog/comments, collections, browse history, learning.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.StubServer.API;

final class CourseApi {
    private CourseApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route(API + "course4mob/findGuessLikeCourses", r -> guessLike(st, r));
        s.route(API + "course4mob/findRecommendedCourses", r -> Store.page(briefs(st, st.where("courses", "tj", "1")), r));
        s.route(API + "course4mob/findhotcourses", r -> Store.page(sorted(st, Comparator.comparingInt(c -> -c.getIntValue("jrrs"))), r));
        s.route(API + "course4mob/findNewCourses", r -> Store.page(sorted(st, Store.newestFirst()), r));
        s.route(API + "course4mob/findZskSearch", r -> search(st, r));
        s.route(API + "wdkc/findallkcfl", r -> tree(st, ""));
        s.route(API + "zsk/getzskjbxx", r -> details(st, r));
        s.route(API + "zsk/getJsxx", r -> teacher(st, r));
        s.route(API + "pl/insertpl", r -> {
            JSONObject c = course(st, r.need("kcid"));
            JSONObject o = new JSONObject();
            o.put("kcid", c.getString("kcid"));
            o.put("kcmc", c.getString("kcmc"));
            o.put("pjnr", r.need("pjnr"));
            o.put("createrid", r.uid());
            st.add("courseComments", "id", o);
            return "评价成功";
        });
        s.route(API + "pl/findkcpllist", r -> Store.page(st.where("courseComments", "kcid", r.need("kcid")).stream()
                .sorted(Store.newestFirst()).map(o -> {
                    JSONObject u = user(st, o.getString("createrid"));
                    JSONObject b = (JSONObject) o.clone();
                    b.put("plrname", u.getString("name"));
                    b.put("tx", u.getString("avatar"));
                    b.put("pjsj", o.getString("createtime"));
                    return b;
                }).collect(Collectors.toList()), r));
        s.route(API + "wdkc/getmyxxxq", r -> catalog(st, r));
        s.route(API + "zsk/joingrjh", r -> join(st, r));
        s.route(API + "wdscll/savewdsc", r -> {
            JSONObject c = course(st, r.need("kcid"));
            if (st.first("collections", "yhid", r.uid(), "kcid", c.getString("kcid")) == null) {
                JSONObject o = new JSONObject();
                o.put("yhid", r.uid());
                o.put("kcid", c.getString("kcid"));
                st.add("collections", "id", o);
                c.put("scs", c.getIntValue("scs") + 1);
            }
            return "收藏成功";
        });
        s.route(API + "wdscll/cancelwdsc", r -> {
            JSONObject c = course(st, r.need("kcid"));
            if (st.remove("collections", o -> r.uid().equals(o.getString("yhid")) && c.getString("kcid").equals(o.getString("kcid"))) > 0) {
                c.put("scs", Math.max(0, c.getIntValue("scs") - 1));
            }
            return "已取消收藏";
        });
        s.route(API + "wdscll/findwdsclist", r -> Store.page(mine(st, "collections", r), r));
        s.route(API + "wdscll/savewdll", r -> {
            JSONObject c = course(st, r.need("kcid"));
            st.remove("browse", o -> r.uid().equals(o.getString("yhid")) && c.getString("kcid").equals(o.getString("kcid")));
            JSONObject o = new JSONObject();
            o.put("yhid", r.uid());
            o.put("kcid", c.getString("kcid"));
            st.add("browse", "id", o);
            c.put("lls", c.getIntValue("lls") + 1);
            return "";
        });
        s.route(API + "wdscll/clearWdll", r -> "已清空" + st.remove("browse", o -> r.uid().equals(o.getString("yhid"))) + "条");
        s.route(API + "wdscll/findwdlllist", r -> Store.page(mine(st, "browse", r).stream().map(b -> {
            b.put("sfysc", st.first("collections", "yhid", r.uid(), "kcid", b.getString("kcid")) == null ? "02" : "01");
            return b;
        }).collect(Collectors.toList()), r));
        s.route(API + "gostudy/ksxx", r -> {
            JSONObject c = course(st, r.need("kcid"));
            JSONObject o = new JSONObject();
            o.put("yhid", r.uid());
            o.put("kcid", c.getString("kcid"));
            o.put("jxjhid", r.s("jxjhid"));
            o.put("kssj", Store.now());
            o.put("sc", 0);
            return st.add("sessions", "id", o).getString("id");
        });
        s.route(API + "gostudy/jsxx", r -> stopLearn(st, r));
        s.route(API + "gostudy/savepageredis", r -> {
            r.user.put("pageid", r.need("pageid"));
            return r.s("pageid");
        });
        s.route(API + "wdkc/getzyzxfile", r -> {
            JSONObject f = st.first("externalFiles", "wbkcid", r.need("wbkcid"), "wbzlid", r.need("wbzlid"));
            if (f == null) {
                return null;
            }
            JSONObject b = JSONObject.parseObject(f.toJSONString());
            JSONObject m = b.getJSONObject("mobileTransResource");
            if (m != null && !m.getString("url").startsWith("http")) {
                m.put("url", r.fileBase() + m.getString("url"));
            }
            return b;
        });
        s.route(API + "jxjh/isopenStudy", r -> {
            JSONObject c = course(st, r.need("kcid"));
            checkOpen(c.getString("kcwhzt"));
            String plan = r.s("jxjhid");
            if (!plan.isEmpty() && !"tempid".equals(plan) && st.first("userCourses", "yhid", r.uid(), "kcid", c.getString("kcid"), "jxjhid", plan) == null) {
                throw new StubServer.ApiError("30003", "请先将课程加入学习计划");
            }
            return "";
        });
    }

    static JSONObject course(Store st, String kcid) {
        JSONObject c = st.first("courses", "kcid", kcid);
        if (c == null) {
            throw new StubServer.ApiError("20001", "课程已下架");
        }
        return c;
    }

    static JSONObject user(Store st, String id) {
        JSONObject u = st.first("users", "id", String.valueOf(id));
        return u == null ? new JSONObject() : u;
    }

    /** "01"/"05" building, "02"/"04" removed. */
    static void checkOpen(String kcwhzt) {
        if ("02".equals(kcwhzt) || "04".equals(kcwhzt)) {
            throw new StubServer.ApiError("20001", "课程已下架");
        }
        if ("01".equals(kcwhzt) || "05".equals(kcwhzt)) {
            throw new StubServer.ApiError("20002", "课程建设中");
        }
    }

    /** An IndexCourseBean. */
    static JSONObject brief(Store st, JSONObject c) {
        JSONObject b = new JSONObject(true);
        for (String k : new String[]{"kcid", "kcmc", "kcjs", "kcflid", "kcfm", "kcfmapp", "kclx"}) {
            b.put(k, c.getString(k));
        }
        JSONObject fl = st.first("categories", "id", String.valueOf(c.getString("kcflid")));
        b.put("kcflmc", fl == null ? "" : fl.getString("flmc"));
        b.put("lls", c.getIntValue("lls"));
        b.put("scs", c.getIntValue("scs"));
        b.put("jrrs", c.getIntValue("jrrs"));
        return b;
    }

    static List<JSONObject> briefs(Store st, List<JSONObject> courses) {
        return courses.stream().map(c -> brief(st, c)).collect(Collectors.toList());
    }

    private static List<JSONObject> sorted(Store st, Comparator<JSONObject> order) {
        return briefs(st, st.all("courses").stream().sorted(order).collect(Collectors.toList()));
    }

    /** The user's collected or browsed courses, newest first, filtered by kcmc and kcflid. */
    private static List<JSONObject> mine(Store st, String col, Req r) {
        List<JSONObject> out = new ArrayList<>();
        st.where(col, "yhid", r.uid()).stream().sorted(Store.newestFirst()).forEach(o -> {
            JSONObject c = st.first("courses", "kcid", o.getString("kcid"));
            if (c != null && Store.contains(c.getString("kcmc"), r.s("kcmc")) && inCategory(st, c, r.s("kcflid"))) {
                out.add(brief(st, c));
            }
        });
        return out;
    }

    private static boolean inCategory(Store st, JSONObject c, String kcflid) {
        for (String fl = c.getString("kcflid"); fl != null && !fl.isEmpty(); ) {
            if (fl.equals(kcflid)) {
                return true;
            }
            JSONObject f = st.first("categories", "id", fl);
            fl = f == null ? null : f.getString("fflid");
        }
        return kcflid.isEmpty();
    }

    /** Courses in the categories of those the user collected, browsed or learns, then the most viewed; not yet joined ones. */
    private static List<JSONObject> guessLike(Store st, Req r) {
        List<String> liked = new ArrayList<>();
        for (String col : new String[]{"collections", "browse", "userCourses"}) {
            for (JSONObject o : st.where(col, "yhid", r.uid())) {
                liked.add(course(st, o.getString("kcid")).getString("kcflid"));
            }
        }
        return briefs(st, st.all("courses").stream()
                .filter(c -> st.first("userCourses", "yhid", r.uid(), "kcid", c.getString("kcid")) == null)
                .sorted(Comparator.<JSONObject>comparingInt(c -> liked.contains(c.getString("kcflid")) ? 0 : 1)
                        .thenComparingInt(c -> -c.getIntValue("lls")))
                .collect(Collectors.toList()));
    }

    private static Object search(Store st, Req r) {
        Comparator<JSONObject> order = r.s("orderBy").startsWith("jrrs") ? Comparator.comparingInt(c -> -c.getIntValue("jrrs"))
                : r.s("orderBy").contains("createtime") ? Store.newestFirst() : Comparator.comparing(c -> c.getString("kcid"));
        List<JSONObject> found = st.all("courses").stream()
                .filter(c -> Store.contains(c.getString("kcmc"), r.s("kcmc")) && inCategory(st, c, r.s("kcflid")))
                .sorted(order).collect(Collectors.toList());
        return Store.page(briefs(st, found), r).get("records");
    }

    private static JSONArray tree(Store st, String parent) {
        JSONArray out = new JSONArray();
        st.all("categories").stream().filter(f -> parent.equals(String.valueOf(f.getString("fflid")).replace("null", "")))
                .sorted(Comparator.comparingInt(f -> f.getIntValue("px"))).forEach(f -> {
                    JSONObject b = (JSONObject) f.clone();
                    b.put("children", tree(st, f.getString("id")));
                    out.add(b);
                });
        return out;
    }

    private static JSONObject details(Store st, Req r) {
        JSONObject c = course(st, r.need("kcid"));
        JSONObject b = brief(st, c);
        b.put("kcwhzt", c.getString("kcwhzt"));
        b.put("kczzls", c.getString("kczzls"));
        b.put("ks", c.getJSONArray("kckjlist").size());
        b.put("jrgrjhrs", st.where("userCourses", "kcid", c.getString("kcid")).size());
        b.put("sfysc", st.first("collections", "yhid", r.uid(), "kcid", c.getString("kcid")) == null ? "02" : "01");
        JSONArray teachers = new JSONArray();
        for (String t : c.getString("kczzls").split(",")) {
            JSONObject u = st.first("teachers", "id", t);
            if (u != null) {
                teachers.add(u);
            }
        }
        b.put("kclslist", teachers);
        JSONArray plans = new JSONArray();
        for (JSONObject yk : st.where("userCourses", "yhid", r.uid(), "kcid", c.getString("kcid"))) {
            JSONObject p = st.get("plans", "id", yk.getString("jxjhid"));
            JSONObject w = new JSONObject(true);
            w.put("jxjhid", p.getString("id"));
            w.put("jxjhmc", p.getString("jxjhmc"));
            w.put("jxjhlx", p.getString("jxjhlx"));
            w.put("sfjrxx", "1");
            plans.add(w);
        }
        // The organisation plans (tasks) given to the user that hold this course and are not joined yet.
        st.all("plans").stream().filter(p -> "01".equals(p.getString("jxjhlx")) && p.getJSONArray("xyids").contains(r.uid())
                && p.getJSONArray("kcids").contains(c.getString("kcid"))
                && st.first("userCourses", "yhid", r.uid(), "kcid", c.getString("kcid"), "jxjhid", p.getString("id")) == null)
                .forEach(p -> {
                    JSONObject w = new JSONObject(true);
                    w.put("jxjhid", p.getString("id"));
                    w.put("jxjhmc", p.getString("jxjhmc"));
                    w.put("jxjhlx", p.getString("jxjhlx"));
                    w.put("sfjrxx", "0");
                    plans.add(w);
                });
        b.put("wdjxjhlist", plans);
        b.put("jsqykclist", briefs(st, st.where("courses", "kcflid", c.getString("kcflid")).stream()
                .filter(o -> o != c).collect(Collectors.toList())));
        return b;
    }

    private static JSONObject teacher(Store st, Req r) {
        JSONObject t = (JSONObject) st.get("teachers", "id", r.need("kczzls")).clone();
        t.put("kcxxlist", briefs(st, st.all("courses").stream()
                .filter(c -> ("," + c.getString("kczzls") + ",").contains("," + t.getString("id") + ","))
                .collect(Collectors.toList())));
        return t;
    }

    /** The catalog with the user's progress in each lesson file; awards the points of jfxwdm. */
    private static JSONObject catalog(Store st, Req r) {
        JSONObject c = course(st, r.need("id"));
        String plan = r.s("jxjhid");
        JSONObject b = new JSONObject(true);
        b.put("kcwhzt", c.getString("kcwhzt"));
        b.put("wbkcid", c.getString("wbkcid"));
        b.put("sjbbh", c.getString("sjbbh"));
        JSONArray lessons = JSONArray.parseArray(c.getJSONArray("kckjlist").toJSONString());
        for (Object kj : lessons) {
            for (Object z : ((JSONObject) kj).getJSONArray("kjzllist")) {
                JSONObject f = (JSONObject) z;
                JSONObject p = st.first("progress", "yhid", r.uid(), "kjzlid", f.getString("kjzlid"));
                f.put("kjid", ((JSONObject) kj).getString("kjid"));
                f.put("kjsfwc", p == null ? "2" : p.getString("kjsfwc"));
                f.put("xxwz", p == null ? 0 : p.getIntValue("xxwz"));
                f.put("zdwz", p == null ? 0 : p.getIntValue("zdwz"));
            }
        }
        b.put("kckjlist", lessons);
        b.put("jyzllist", new JSONArray());
        st.where("progress", "yhid", r.uid(), "kcid", c.getString("kcid")).stream()
                .max(Comparator.comparing(p -> p.getString("operatetime"))).ifPresent(p -> {
                    JSONObject last = new JSONObject(true);
                    for (String k : new String[]{"kcid", "kjid", "kjzlid", "jxjhid", "kjsfwc"}) {
                        last.put(k, p.getString(k));
                    }
                    last.put("xxwz", p.getIntValue("xxwz"));
                    b.put("scgkjl", last);
                });
        if (!r.s("jfxwdm").isEmpty() && !"tempid".equals(plan)) {
            MyInfoApi.award(st, r.uid(), r.s("jfxwdm"));
        }
        return b;
    }

    private static String join(Store st, Req r) {
        JSONObject c = course(st, r.need("kcid"));
        checkOpen(c.getString("kcwhzt"));
        String plan = r.s("jxjhid");
        if (plan.isEmpty() || "tempid".equals(plan)) {
            JSONObject own = st.first("plans", "createrid", r.uid(), "jxjhlx", "02");
            if (own == null) {
                own = new JSONObject();
                own.put("jxjhmc", r.s("jxjhmc").isEmpty() ? "个人计划" : r.s("jxjhmc"));
                own.put("jxjhlx", "02");
                own.put("createrid", r.uid());
                own.put("name", r.user.getString("name"));
                own.put("jhnr", "");
                own.put("kcids", new JSONArray());
                own.put("xyids", new JSONArray(new ArrayList<>(java.util.Collections.singletonList(r.uid()))));
                st.add("plans", "id", own);
            }
            plan = own.getString("id");
            if (!own.getJSONArray("kcids").contains(c.getString("kcid"))) {
                own.getJSONArray("kcids").add(c.getString("kcid"));
            }
        }
        JSONObject p = st.get("plans", "id", plan);
        if (st.first("userCourses", "yhid", r.uid(), "kcid", c.getString("kcid"), "jxjhid", plan) == null) {
            JSONObject yk = new JSONObject();
            yk.put("yhid", r.uid());
            yk.put("kcid", c.getString("kcid"));
            yk.put("jxjhid", plan);
            yk.put("lylx", p.getString("jxjhlx"));
            yk.put("kcsfwc", "0");
            yk.put("px", st.where("userCourses", "yhid", r.uid()).size() + 1);
            st.add("userCourses", "id", yk);
            c.put("jrrs", c.getIntValue("jrrs") + 1);
        }
        return plan;
    }

    /** Records time and progress; answers "99" when this call finished the course and the user has not rated it yet. */
    private static String stopLearn(Store st, Req r) {
        JSONObject c = course(st, r.need("kcid"));
        JSONObject session = st.first("sessions", "id", r.s("id"), "yhid", r.uid());
        if (session != null) {
            session.put("sc", session.getIntValue("sc") + r.i("sysj", 0));
        }
        if (r.s("kjzlid").isEmpty()) {
            return "";
        }
        JSONObject p = st.first("progress", "yhid", r.uid(), "kjzlid", r.s("kjzlid"));
        if (p == null) {
            p = new JSONObject();
            p.put("yhid", r.uid());
            p.put("kjzlid", r.s("kjzlid"));
            p.put("kjsfwc", "0");
            st.add("progress", "id", p);
        }
        p.put("kcid", c.getString("kcid"));
        p.put("kjid", r.s("kjid"));
        p.put("jxjhid", r.s("jxjhid"));
        p.put("xxwz", r.i("xxwz", 0));
        p.put("zdwz", Math.max(p.getIntValue("zdwz"), r.i("zdwz", 0)));
        p.put("operatetime", Store.now());
        if (!"1".equals(p.getString("kjsfwc"))) {
            p.put("kjsfwc", "1".equals(r.s("kjsfwc")) ? "1" : "0");
        }
        boolean done = doneLessons(st, r.uid(), c) == c.getJSONArray("kckjlist").size();
        boolean newlyDone = false;
        for (JSONObject yk : st.where("userCourses", "yhid", r.uid(), "kcid", c.getString("kcid"))) {
            if (done && !"1".equals(yk.getString("kcsfwc"))) {
                yk.put("kcsfwc", "1");
                yk.put("kcwcsj", Store.now());
                newlyDone = true;
            }
        }
        return newlyDone && st.first("courseComments", "kcid", c.getString("kcid"), "createrid", r.uid()) == null ? "99" : "";
    }

    /** Lessons of the course that the user has finished: as the app reports it, by the lesson's first file. */
    static int doneLessons(Store st, String uid, JSONObject c) {
        int n = 0;
        for (Object kj : c.getJSONArray("kckjlist")) {
            JSONArray files = ((JSONObject) kj).getJSONArray("kjzllist");
            n += files.isEmpty() || st.first("progress", "yhid", uid, "kjzlid", files.getJSONObject(0).getString("kjzlid"), "kjsfwc", "1") != null ? 1 : 0;
        }
        return n;
    }

    /** The learning track: per day, the courses studied (sessions), newest day first. */
    static JSONObject orbit(Store st, Req r) {
        Map<String, Map<String, JSONObject>> days = new LinkedHashMap<>();
        st.where("sessions", "yhid", r.uid()).stream().sorted(Comparator.comparing((JSONObject o) -> o.getString("kssj")).reversed())
                .forEach(o -> {
                    String day = Store.cut(o.getString("kssj"), 10);
                    days.computeIfAbsent(day, k -> new LinkedHashMap<>()).computeIfAbsent(o.getString("kcid") + "|" + o.getString("jxjhid"), k -> {
                        JSONObject c = course(st, o.getString("kcid"));
                        JSONObject b = brief(st, c);
                        JSONObject plan = st.first("plans", "id", String.valueOf(o.getString("jxjhid")));
                        b.put("flmc", b.getString("kcflmc"));
                        b.put("jxjhid", o.getString("jxjhid"));
                        b.put("jxjhmc", plan == null ? "" : plan.getString("jxjhmc"));
                        b.put("jhlx", plan == null ? "" : plan.getString("jxjhlx"));
                        b.put("xxsj", o.getString("kssj"));
                        b.put("xxsjKey", day);
                        b.put("kjzs", c.getJSONArray("kckjlist").size());
                        b.put("yxwkjs", doneLessons(st, r.uid(), c));
                        return b;
                    });
                });
        List<JSONObject> out = new ArrayList<>();
        days.forEach((day, items) -> {
            JSONObject d = new JSONObject(true);
            d.put("xxsjKey", day);
            d.put("list", new ArrayList<>(items.values()));
            out.add(d);
        });
        return Store.page(out, r);
    }
}
