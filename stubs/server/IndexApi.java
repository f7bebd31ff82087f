// Replacement for the app's backend: home page (banners, unread count), notices, course questions.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.stream.Collectors;

import static server.StubServer.API;

final class IndexApi {
    private IndexApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route(API + "index/getBannerPage", r -> Store.page(st.where("banners", "zt", "1").stream()
                .sorted(Comparator.comparingInt(b -> b.getIntValue("px"))).collect(Collectors.toList()), r));
        s.route(API + "index/getwdtzNum", r -> String.valueOf(st.where("notices", "yhid", r.uid(), "xxjszt", "0").size()));
        s.route(API + "xxtz/getXxinbox", r -> Store.page(st.where("notices", "yhid", r.uid()).stream()
                .filter(n -> (r.s("ywlx").isEmpty() || r.s("ywlx").equals(n.getString("ywlx")))
                        && (r.s("mklx").isEmpty() || r.s("mklx").equals(n.getString("mklx"))))
                .sorted(Store.newestFirst()).map(n -> {
                    JSONObject b = (JSONObject) n.clone();
                    JSONObject type = st.first("noticeTypes", "mklx", n.getString("mklx"));
                    b.put("mkmc", type == null ? "" : type.getString("mkmc"));
                    b.put("time", Store.cut(n.getString("createtime"), 16));
                    return b;
                }).collect(Collectors.toList()), r));
        s.route(API + "xxtz/getXxtzxq", r -> {
            JSONObject n = st.get("notices", "id", r.need("id"), "yhid", r.uid());
            n.put("xxjszt", "1");
            JSONObject o = new JSONObject(true);
            o.put("time", Store.cut(n.getString("createtime"), 16));
            o.put("fjrmc", n.getString("fjrmc"));
            o.put("zt", n.getString("zt"));
            // pictures in the text are files of this server, given as absolute URLs
            o.put("xxnr", n.getString("xxnr").replace("src=\"img/", "src=\"" + r.fileBase() + "img/"));
            return o;
        });
        s.route(API + "xxtz/updateWdxx", r -> {
            int n = 0;
            for (JSONObject o : st.where("notices", "yhid", r.uid(), "xxjszt", "0")) {
                if (r.s("ywlx").isEmpty() || r.s("ywlx").equals(o.getString("ywlx"))) {
                    o.put("xxjszt", "1");
                    n++;
                }
            }
            return "已读" + n + "条";
        });
        s.route(API + "xxtz/deleteXxtz", r -> {
            st.all("notices").remove(st.get("notices", "id", r.need("id"), "yhid", r.uid()));
            return "删除成功";
        });
        s.route(API + "xxtz/deleteSyxx", r -> "已删除" + st.remove("notices", n -> r.uid().equals(n.getString("yhid"))) + "条");
        s.route(API + "qa/insertQuestion", r -> {
            JSONObject c = CourseApi.course(st, r.need("kcid"));
            JSONObject q = new JSONObject(true);
            q.put("kcid", c.getString("kcid"));
            q.put("kcmc", c.getString("kcmc"));
            q.put("twrid", r.uid());
            q.put("wtms", r.need("wtms"));
            q.put("hfzt", r.s("hfzt").isEmpty() ? "01" : r.s("hfzt"));
            q.put("bczt", "01");
            q.put("sfcjwt", "0");
            q.put("hfxxList", new JSONArray());
            st.add("questions", "id", q);
            return "提问成功";
        });
        s.route(API + "qa/findkccjwtlist", r -> Store.page(st.where("questions", "kcid", r.need("kcid")).stream()
                .filter(q -> (r.s("sfcjwt").isEmpty() || r.s("sfcjwt").equals(q.getString("sfcjwt")))
                        && (r.s("bczt").isEmpty() || r.s("bczt").equals(q.getString("bczt"))))
                .sorted(Store.newestFirst()).map(q -> {
                    JSONObject u = CourseApi.user(st, q.getString("twrid"));
                    JSONObject b = (JSONObject) q.clone();
                    b.remove("hfxxList");
                    b.put("time", q.getString("createtime"));
                    b.put("twrmc", u.getString("name"));
                    b.put("twrtx", u.getString("avatar"));
                    JSONArray replies = q.getJSONArray("hfxxList");
                    if (!replies.isEmpty()) {
                        JSONObject last = replies.getJSONObject(replies.size() - 1);
                        b.put("zxhfnr", last.getString("hfnr"));
                        b.put("zxhfryid", last.getString("hfrid"));
                        b.put("zxhfrymc", last.getString("hfrmc"));
                        b.put("zxhfrytx", last.getString("tx"));
                        b.put("hftime", last.getString("time"));
                    }
                    return b;
                }).collect(Collectors.toList()), r));
    }
}
