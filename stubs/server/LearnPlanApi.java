// Replacement for the app's backend: learning plans (jxjh) and the user's plan courses (yhkc).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.stream.Collectors;

import static server.StubServer.API;

final class LearnPlanApi {
    private LearnPlanApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route(API + "jxjh/get", r -> {
            JSONObject p = visiblePlan(st, r, r.need("id"));
            JSONObject b = (JSONObject) p.clone();
            b.put("jxjhid", p.getString("id"));
            b.put("createtimeStr", Store.cut(p.getString("createtime"), 10));
            b.put("glkclist", planCourses(st, r, p));
            b.remove("xyids");
            b.remove("kcids");
            return b;
        });
        s.route(API + "jxjh/select", r -> Store.page(st.all("plans").stream()
                .filter(p -> p.getJSONArray("xyids").contains(r.uid())
                        && (r.s("jxjhlx").isEmpty() || r.s("jxjhlx").equals(p.getString("jxjhlx")))
                        && Store.contains(p.getString("jxjhmc"), r.s("keyword")))
                .sorted(Store.newestFirst()).map(p -> {
                    JSONObject b = (JSONObject) p.clone();
                    b.put("createtimeStr", Store.cut(p.getString("createtime"), 10));
                    b.put("glkclist", planCourses(st, r, p));
                    b.put("glkcs", String.valueOf(p.getJSONArray("kcids").size()));
                    b.remove("xyids");
                    b.remove("kcids");
                    return b;
                }).collect(Collectors.toList()), r));
        s.route(API + "yhkc/findPage", r -> Store.page(st.where("userCourses", "yhid", r.uid()).stream()
                .filter(yk -> String.valueOf(r.i("kcsfwc", 0)).equals(yk.getString("kcsfwc"))
                        && Store.contains(CourseApi.course(st, yk.getString("kcid")).getString("kcmc"), r.s("kcmc")))
                .sorted(Comparator.comparingInt(yk -> yk.getIntValue("px")))
                .map(yk -> userCourse(st, yk)).collect(Collectors.toList()), r));
        s.route(API + "yhkc/order", r -> {
            JSONArray ids = r.arr("list");
            for (int i = 0; i < ids.size(); i++) {
                own(st, r, ids.getString(i)).put("px", i + 1);
            }
            return "排序成功";
        });
        s.route(API + "yhkc/settime", r -> {
            String day = r.need("jhwcsj");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                throw new StubServer.ApiError("30001", "日期格式不正确");
            }
            own(st, r, r.need("id")).put("jhwcsj", day);
            return "设置成功";
        });
        s.route(API + "yhkc/del", r -> {
            JSONObject yk = own(st, r, r.need("id"));
            if ("01".equals(yk.getString("lylx"))) {
                throw new StubServer.ApiError("30003", "机构计划的课程不能删除");
            }
            st.all("userCourses").remove(yk);
            st.get("plans", "id", yk.getString("jxjhid")).getJSONArray("kcids").remove(yk.getString("kcid"));
            return "删除成功";
        });
    }

    private static JSONObject own(Store st, Req r, String id) {
        return st.get("userCourses", "id", id, "yhid", r.uid());
    }

    private static JSONObject visiblePlan(Store st, Req r, String id) {
        JSONObject p = st.get("plans", "id", id);
        if (!p.getJSONArray("xyids").contains(r.uid())) {
            throw new StubServer.ApiError("30003", "您不在该学习计划中");
        }
        return p;
    }

    /** GlkclistBean items: the plan's courses with the user's lesson counts. */
    private static JSONArray planCourses(Store st, Req r, JSONObject p) {
        JSONArray out = new JSONArray();
        for (Object kcid : p.getJSONArray("kcids")) {
            JSONObject c = st.first("courses", "kcid", kcid.toString());
            if (c != null) {
                JSONObject b = CourseApi.brief(st, c);
                b.put("id", c.getString("kcid"));
                b.put("jxjhid", p.getString("id"));
                b.put("yxkj", CourseApi.doneLessons(st, r.uid(), c));
                b.put("zkj", c.getJSONArray("kckjlist").size());
                out.add(b);
            }
        }
        return out;
    }

    /** A LearnPlanCourseBean. */
    private static JSONObject userCourse(Store st, JSONObject yk) {
        JSONObject c = CourseApi.course(st, yk.getString("kcid"));
        JSONObject p = st.get("plans", "id", yk.getString("jxjhid"));
        JSONObject b = CourseApi.brief(st, c);
        b.putAll(yk);
        b.put("jxjhmc", p.getString("jxjhmc"));
        b.put("yxkj", CourseApi.doneLessons(st, yk.getString("yhid"), c));
        b.put("zkj", c.getJSONArray("kckjlist").size());
        b.put("jdbfb", b.getIntValue("zkj") == 0 ? 0 : 100 * b.getIntValue("yxkj") / b.getIntValue("zkj"));
        b.put("jhwcsjStr", Store.cut(yk.getString("jhwcsj"), 10));
        b.put("kcwcsjStr", Store.cut(yk.getString("kcwcsj"), 10));
        b.put("createtimeStr", Store.cut(yk.getString("createtime"), 10));
        return b;
    }
}
