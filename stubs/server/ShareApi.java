// Replacement for the app's backend: the share circle (shares, likes, comments, reports, saving a shared note).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.stream.Collectors;

import static server.StubServer.API;

final class ShareApi {
    private ShareApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route(API + "circle/findFxxxList", r -> Store.page(st.all("shares").stream()
                .filter(f -> (!"2".equals(r.s("cxlx")) || r.uid().equals(f.getString("createrid")))
                        && (r.s("fxlx").isEmpty() || r.s("fxlx").equals(f.getString("fxlx")))
                        && (r.s("zxymjzsj").isEmpty() || f.getString("createtime").compareTo(r.s("zxymjzsj")) <= 0))
                .sorted(Store.newestFirst()).map(f -> view(st, r, f)).collect(Collectors.toList()), r));
        s.route(API + "circle/getFxxq", r -> view(st, r, st.get("shares", "id", r.need("id"))));
        s.route(API + "circle/insertFxxx", r -> {
            String fxlx = r.need("fxlx");
            if (r.need("fxsm").length() > 1000) {
                throw new StubServer.ApiError("30001", "分享理由不能超过1000字");
            }
            CourseApi.course(st, r.need("glkcid"));
            if ("3".equals(fxlx)) {
                st.get("notes", "id", r.need("fxyid"), "yhid", r.uid());
            }
            JSONObject f = new JSONObject(true);
            f.put("createrid", r.uid());
            f.put("fxsm", r.s("fxsm"));
            f.put("fxlx", fxlx);
            f.put("glkcid", r.s("glkcid"));
            f.put("fxyid", r.s("fxyid").isEmpty() ? r.s("glkcid") : r.s("fxyid"));
            f.put("fxfw", "0");
            f.put("dzr", new JSONArray());
            st.add("shares", "id", f);
            return "分享成功";
        });
        s.route(API + "circle/delFxxx", r -> {
            JSONObject f = st.get("shares", "id", r.need("id"));
            if (!r.uid().equals(f.getString("createrid"))) {
                throw new StubServer.ApiError("30003", "只能删除自己的分享");
            }
            st.all("shares").remove(f);
            st.remove("shareComments", c -> f.getString("id").equals(c.getString("pldx")));
            return "删除成功";
        });
        s.route(API + "circle/insertOrUpdateDzxx", r -> {
            JSONArray likes = st.get("shares", "id", r.need("id")).getJSONArray("dzr");
            likes.remove(r.uid());
            if ("1".equals(r.s("status"))) {
                likes.add(r.uid());
            }
            return likes.size();
        });
        s.route(API + "circle/findCirclePlxxList", r -> Store.page(st.where("shareComments", "pldx", r.need("pldx")).stream()
                .filter(c -> r.s("zxymjzsj").isEmpty() || c.getString("createtime").compareTo(r.s("zxymjzsj")) <= 0)
                .sorted(Store.newestFirst()).map(c -> {
                    JSONObject u = CourseApi.user(st, c.getString("createrid"));
                    JSONObject b = (JSONObject) c.clone();
                    b.put("creatername", u.getString("name"));
                    b.put("tx", u.getString("avatar"));
                    b.put("createtimeStr", Store.cut(c.getString("createtime"), 16));
                    return b;
                }).collect(Collectors.toList()), r));
        s.route(API + "circle/insertPlxx", r -> {
            JSONObject f = st.get("shares", "id", r.need("id"));
            JSONObject c = new JSONObject(true);
            c.put("pldx", f.getString("id"));
            c.put("plnr", r.need("nr"));
            c.put("createrid", r.uid());
            c.put("delflag", "0");
            st.add("shareComments", "id", c);
            return st.where("shareComments", "pldx", f.getString("id")).size();
        });
        s.route(API + "circle/delPlxx", r -> {
            JSONObject c = st.get("shareComments", "id", r.need("id"));
            JSONObject f = st.get("shares", "id", c.getString("pldx"));
            if (!r.uid().equals(c.getString("createrid")) && !r.uid().equals(f.getString("createrid"))) {
                throw new StubServer.ApiError("30003", "只能删除自己的评论");
            }
            st.all("shareComments").remove(c);
            return st.where("shareComments", "pldx", f.getString("id")).size();
        });
        s.route(API + "circle/insertScxx", r -> {
            JSONObject f = st.get("shares", "id", r.need("id"));
            if (!"3".equals(f.getString("fxlx"))) {
                throw new StubServer.ApiError("30003", "只有笔记可以收藏");
            }
            if (st.first("notes", "yhid", r.uid(), "lyfxid", f.getString("id")) != null) {
                throw new StubServer.ApiError("30003", "已收藏到我的笔记");
            }
            JSONObject src = st.get("notes", "id", f.getString("fxyid"));
            MyInfoApi.addNote(st, r.uid(), src.getString("kcid"), src.getString("kcmc"), src.getString("bjnr")).put("lyfxid", f.getString("id"));
            return "已收藏到我的笔记";
        });
        s.route(API + "circle/insertJbxx", r -> {
            JSONObject o = new JSONObject(true);
            String target = r.need("jbdx");
            st.get("1".equals(r.need("jbdxlx")) ? "shares" : "shareComments", "id", target);
            o.put("jbdx", target);
            o.put("jbdxlx", r.s("jbdxlx"));
            o.put("jbyy", r.need("jbyy"));
            o.put("createrid", r.uid());
            st.add("reports", "id", o);
            return "举报成功";
        });
    }

    /** A ShareMainBean as the user sees it. */
    private static JSONObject view(Store st, Req r, JSONObject f) {
        JSONObject b = (JSONObject) f.clone();
        JSONObject u = CourseApi.user(st, f.getString("createrid"));
        JSONObject c = st.first("courses", "kcid", f.getString("glkcid"));
        b.remove("dzr");
        b.put("creatername", u.getString("name"));
        b.put("tx", u.getString("avatar"));
        b.put("createtimeStr", Store.cut(f.getString("createtime"), 16));
        b.put("kcid", f.getString("glkcid"));
        if (c != null) {
            for (String k : new String[]{"kcmc", "kcjs", "kcfm", "kcfmapp"}) {
                b.put(k, c.getString(k));
            }
        }
        if ("3".equals(f.getString("fxlx"))) {
            JSONObject note = st.first("notes", "id", f.getString("fxyid"));
            b.put("bjnr", note == null ? "" : note.getString("bjnr"));
        }
        b.put("dzs", f.getJSONArray("dzr").size());
        b.put("sfbdz", f.getJSONArray("dzr").contains(r.uid()) ? "1" : "0");
        b.put("pls", st.where("shareComments", "pldx", f.getString("id")).size());
        b.put("sfbsc", st.first("notes", "yhid", r.uid(), "lyfxid", f.getString("id")) != null ? "1" : "0");
        b.put("sfbjb", st.first("reports", "jbdx", f.getString("id"), "createrid", r.uid()) != null ? "1" : "0");
        return b;
    }
}
