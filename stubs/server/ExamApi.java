// Replacement for the app's backend: exams: list, detail, paper, saving and submitting answers, scoring from the key, review.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import static server.StubServer.API;

final class ExamApi {
    private static final String SEP = "；";

    private ExamApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route(API + "ksgl3/getKsxxList", r -> Store.page(myExams(st, r.uid()).stream().map(e -> detail(st, r.uid(), e))
                .filter(e -> Store.contains(e.getString("ksmc"), r.s("search"))
                        && (r.s("kszt").isEmpty() || r.s("kszt").equals(e.getString("kszt")))
                        && (r.s("zdzt").isEmpty() || r.s("zdzt").equals("02".equals(e.getString("zdzt")) ? "02" : "01")))
                .collect(Collectors.toList()), r));
        s.route(API + "ksgl3/getKsxx", r -> detail(st, r.uid(), exam(st, r)));
        s.route(API + "ksgl3/checkKsxx", r -> kszt(exam(st, r)));
        s.route(API + "ksgl3/bjks", r -> {
            JSONObject e = exam(st, r);
            if (!"01".equals(e.getString("ksfs"))) {
                throw new StubServer.ApiError("30003", "线上考试不能手动标记");
            }
            stored(st, r.uid(), e).put("zdzt", "02".equals(r.need("zdzt")) ? "02" : "01");
            return "标记成功";
        });
        s.route(API + "ksgl3/getKszSjxx", r -> {
            JSONObject e = exam(st, r);
            String kszt = kszt(e);
            if (!"02".equals(kszt)) {
                throw new StubServer.ApiError("30003", "01".equals(kszt) ? "考试尚未开始" : "考试已结束");
            }
            JSONObject rec = stored(st, r.uid(), e);
            if ("02".equals(rec.getString("zdzt"))) {
                throw new StubServer.ApiError("30003", "您已交卷");
            }
            if (!"03".equals(rec.getString("zdzt"))) {
                rec.put("zdzt", "03");
                rec.put("djssysj", e.getIntValue("sjsc") * 60);
            }
            return paper(e, rec, false);
        });
        s.route(API + "ksgl3/exitDtxx", r -> answer(st, r, false));
        s.route(API + "ksgl3/insertDtxx", r -> answer(st, r, true));
        s.route(API + "ksgl3/getKsxxScore", r -> {
            JSONObject e = exam(st, r);
            JSONObject rec = record(st, r.uid(), e);
            if (!"02".equals(rec.getString("zdzt")) || rec.getJSONObject("dtxx") == null) {
                throw new StubServer.ApiError("30003", "尚未交卷，无法查看试卷");
            }
            return paper(e, rec, true);
        });
    }

    static List<JSONObject> myExams(Store st, String uid) {
        return st.all("exams").stream().filter(e -> e.getJSONArray("xyids").contains(uid))
                .sorted((a, b) -> b.getString("kssj").compareTo(a.getString("kssj"))).collect(Collectors.toList());
    }

    private static JSONObject exam(Store st, Req r) {
        JSONObject e = st.get("exams", "id", r.need("ksid"));
        if (!e.getJSONArray("xyids").contains(r.uid())) {
            throw new StubServer.ApiError("30003", "您不在该考试名单中");
        }
        return e;
    }

    /** "01" not started, "02" running, "03" ended. */
    static String kszt(JSONObject e) {
        String now = Store.now();
        return now.compareTo(e.getString("kssj")) < 0 ? "01" : now.compareTo(e.getString("jssj")) > 0 ? "03" : "02";
    }

    /** The user's record of the exam; a fresh unsaved one (zdzt "01") when there is none. */
    static JSONObject record(Store st, String uid, JSONObject e) {
        JSONObject rec = st.first("examRecords", "yhid", uid, "ksid", e.getString("id"));
        if (rec == null) {
            rec = new JSONObject();
            rec.put("yhid", uid);
            rec.put("ksid", e.getString("id"));
            rec.put("zdzt", "01");
        }
        return rec;
    }

    private static JSONObject stored(Store st, String uid, JSONObject e) {
        JSONObject rec = record(st, uid, e);
        return rec.getString("id") == null ? st.add("examRecords", "id", rec) : rec;
    }

    /** An ExaminationDetailBean / MyExaminationBean. */
    private static JSONObject detail(Store st, String uid, JSONObject e) {
        JSONObject b = (JSONObject) e.clone();
        JSONObject rec = record(st, uid, e);
        b.remove("tmlist");
        b.remove("xyids");
        b.put("kcmc", CourseApi.course(st, e.getString("kcid")).getString("kcmc"));
        b.put("kszt", kszt(e));
        b.put("zdzt", rec.getString("zdzt"));
        b.put("kssjStr", Store.cut(e.getString("kssj"), 16));
        b.put("jssjStr", Store.cut(e.getString("jssj"), 16));
        b.put("tmsl", e.getJSONArray("tmlist").size());
        b.put("sjzf", e.getJSONArray("tmlist").stream().mapToInt(q -> ((JSONObject) q).getIntValue("tmfz")).sum());
        b.put("score", rec.get("score"));
        b.put("cj", rec.get("score") == null ? "" : String.valueOf(rec.getIntValue("score")));
        b.put("ksrs", e.getJSONArray("xyids").size());
        return b;
    }

    /** An ExamPaperInfo: the questions with the user's answers; with the key and the marks when review is true. */
    private static JSONObject paper(JSONObject e, JSONObject rec, boolean review) {
        JSONObject b = new JSONObject(true);
        b.put("ksid", e.getString("id"));
        b.put("sjid", e.getString("sjid"));
        b.put("sjfl", e.getString("sjfl"));
        b.put("ksmc", e.getString("ksmc"));
        b.put("sjsc", e.getIntValue("sjsc"));
        b.put("jssj", e.getString("jssj"));
        b.put("jssjStr", Store.cut(e.getString("jssj"), 16));
        long untilEnd = Math.max(0, (parse(e.getString("jssj")) - System.currentTimeMillis()) / 1000);
        b.put("sysj", (int) Math.min(rec.getIntValue("djssysj"), untilEnd));
        JSONObject saved = rec.getJSONObject("dtxx") == null ? new JSONObject() : rec.getJSONObject("dtxx");
        JSONObject marks = rec.getJSONObject("tmdf") == null ? new JSONObject() : rec.getJSONObject("tmdf");
        JSONArray list = new JSONArray();
        JSONArray questions = e.getJSONArray("tmlist");
        for (int i = 0; i < questions.size(); i++) {
            JSONObject q = (JSONObject) questions.getJSONObject(i).clone();
            JSONObject a = saved.getJSONObject(q.getString("id"));
            String ksda = a == null ? null : a.getString("ksda");
            List<String> picked = ksda == null ? Arrays.asList() : Arrays.asList(ksda.split(SEP));
            JSONArray options = new JSONArray();
            for (Object o : q.getJSONArray("daxxlist") == null ? new JSONArray() : q.getJSONArray("daxxlist")) {
                JSONObject opt = (JSONObject) ((JSONObject) o).clone();
                opt.put("isSelected", picked.contains(opt.getString("xxmc")));
                options.add(opt);
            }
            q.put("daxxlist", options);
            q.put("sjtmsx", String.valueOf(i + 1));
            q.put("tmfz", String.valueOf(q.getIntValue("tmfz")));
            q.put("userAnswer", ksda);
            q.put("userFillAnswer", a == null || a.getJSONArray("answers") == null ? new JSONArray() : a.getJSONArray("answers"));
            q.put("tmdf", marks.getIntValue(q.getString("id")));
            if (!review) {
                q.remove("zqda");
                q.remove("jgjx");
            }
            list.add(q);
        }
        b.put("tmlist", list);
        return b;
    }

    private static String answer(Store st, Req r, boolean submit) {
        JSONObject e = exam(st, r);
        JSONObject rec = stored(st, r.uid(), e);
        if ("02".equals(rec.getString("zdzt"))) {
            throw new StubServer.ApiError("30003", "您已交卷");
        }
        if ("01".equals(kszt(e))) {
            throw new StubServer.ApiError("30003", "考试尚未开始");
        }
        JSONObject saved = new JSONObject();
        for (Object o : r.arr("dtxxList")) {
            JSONObject a = (JSONObject) o;
            JSONObject v = new JSONObject();
            v.put("ksda", a.getString("ksda"));
            v.put("answers", a.getJSONArray("answers"));
            saved.put(a.getString("id"), v);
        }
        rec.put("dtxx", saved);
        rec.put("djssysj", Math.max(0, r.i("djssysj", 0)));
        if (!submit) {
            rec.put("zdzt", "03");
            return "保存成功";
        }
        JSONObject marks = new JSONObject();
        int total = 0;
        for (Object o : e.getJSONArray("tmlist")) {
            JSONObject q = (JSONObject) o;
            int got = mark(q, saved.getJSONObject(q.getString("id")));
            marks.put(q.getString("id"), got);
            total += got;
        }
        rec.put("tmdf", marks);
        rec.put("score", (double) total);
        rec.put("zdzt", "02");
        rec.put("tjsj", Store.now());
        return "交卷成功，得分" + total;
    }

    /** The marks of one answer against the key: choice and judgement all or nothing, fill-in per blank, short answer on equal text. */
    static int mark(JSONObject q, JSONObject a) {
        int full = q.getIntValue("tmfz");
        String key = q.getString("zqda") == null ? "" : q.getString("zqda").trim();
        if (a == null) {
            return 0;
        }
        String ksda = a.getString("ksda") == null ? "" : a.getString("ksda").trim();
        switch (q.getString("lx")) {
            case "02":
                return new HashSet<>(Arrays.asList(ksda.split(SEP))).equals(new HashSet<>(Arrays.asList(key.split(SEP)))) ? full : 0;
            case "03":
                String[] blanks = key.split(SEP);
                JSONArray given = a.getJSONArray("answers") == null ? new JSONArray() : a.getJSONArray("answers");
                int right = 0;
                for (int i = 0; i < blanks.length && i < given.size(); i++) {
                    right += blanks[i].trim().equals(String.valueOf(given.get(i)).trim()) ? 1 : 0;
                }
                return full * right / blanks.length;
            default:
                return ksda.equals(key) ? full : 0;
        }
    }

    private static long parse(String time) {
        try {
            return new java.text.SimpleDateFormat(Store.TIME).parse(time).getTime();
        } catch (java.text.ParseException ex) {
            return 0;
        }
    }
}
