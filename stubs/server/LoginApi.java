// Replacement for the app's backend: login, SMS code (logged, not sent), password reset, version check, user role.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static server.StubServer.API;

public final class LoginApi {
    private static final Random RANDOM = new Random();

    private LoginApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.openRoute("/social-portal/auth/login", r -> {
            JSONObject u = st.first("users", "tel", r.need("tel"));
            if (u == null || !r.need("password").equals(u.getString("password"))) {
                throw new StubServer.ApiError("22001", "用户名或密码错误");
            }
            if ("1".equals(u.getString("delflag"))) {
                throw new StubServer.ApiError("22002", "该用户已被删除");
            }
            MyInfoApi.award(st, u.getString("id"), "1000");
            return st.newToken(u.getString("id"));
        });
        s.openRoute("/social-portal/validation/code/type/2/sms/", r -> {
            String tel = r.path.substring(r.path.lastIndexOf('/') + 1);
            st.get("users", "tel", tel);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(tel, code);
            System.out.println("[stub-server] SMS code for " + tel + ": " + code);
            return "验证码已发送";
        });
        s.openRoute("/social-portal/auth/password", r -> {
            String tel = r.need("tel");
            if (!r.need("code").equals(st.smsCodes.get(tel))) {
                throw new StubServer.ApiError("4001", "验证码错误或已过期");
            }
            if (!r.need("password").equals(r.s("repassword"))) {
                throw new StubServer.ApiError("30001", "两次输入的密码不一致");
            }
            st.get("users", "tel", tel).put("password", checkPassword(r.s("password")));
            st.smsCodes.remove(tel);
            return "密码重置成功";
        });
        s.openRoute(API + "common/latestVersion", r -> st.first("versions", "systype", r.s("sysType").isEmpty() ? "01" : r.s("sysType")));
        s.route(API + "index/getUserModel", r -> {
            JSONObject o = new JSONObject(true);
            o.put("id", r.uid());
            o.put("xm", r.user.getString("name"));
            o.put("tel", r.user.getString("tel"));
            o.put("gender", r.user.getString("gender"));
            o.put("tx", r.user.getString("avatar"));
            o.put("qyid", r.user.getString("qyid"));
            return o;
        });
        s.route("/learning-web-dean/api/index/getwdjs", r -> r.user.getString("jsid"));
    }

    /** Test hook (the stand-in has no admin side): the SMS code last sent to a number. */
    public static String smsCode(StubServer s, String tel) {
        synchronized (s.store) {
            return s.store.smsCodes.get(tel);
        }
    }

    /** Test hook: a user's current password. */
    public static String password(StubServer s, String tel) {
        synchronized (s.store) {
            return s.store.get("users", "tel", tel).getString("password");
        }
    }

    /** Test hook: publishes a new latest version ("1" = mandatory). */
    public static void publishVersion(StubServer s, int vercode, String vername, String mandatory) {
        synchronized (s.store) {
            JSONObject v = s.store.get("versions", "systype", "01");
            v.put("vercode", vercode);
            v.put("vername", vername);
            v.put("mandatory", mandatory);
        }
    }

    /** Test hook: every login session expires (the server no longer knows the tokens). */
    public static void expireSessions(StubServer s) {
        synchronized (s.store) {
            s.store.tokens.clear();
        }
    }

    static String checkPassword(String password) {
        if (password.length() < 8 || password.length() > 16) {
            throw new StubServer.ApiError("30001", "密码长度应为8-16位");
        }
        return password;
    }
}
