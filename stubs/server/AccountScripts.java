// Backend replacement (stands in for the app's PHP server, which cannot be had): the account scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.List;

/**
 * Registration, log-in, SMS codes, passwords, bound mobiles, the user's own info and avatar, and
 * the splash ad. SMS is not rebuilt: getMobileCode.php makes a code, keeps it and prints it to the log.
 */
final class AccountScripts {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** How long a code that was checked allows a password reset (pwd_edit2.php). */
    private static final long VERIFIED_SECONDS = 30 * 60;

    private AccountScripts() {
    }

    static void register(final BackendServer s) {
        s.on("check_mobile1.php", r -> user(r, r.get("mobile")) == null
                ? BackendServer.reply(1, "该手机号未注册", "") : BackendServer.reply(11, "该手机号已注册", ""));
        s.on("getMobileCode.php", AccountScripts::sendCode);
        s.on("check_mobile_code.php", r -> {
            checkCode(r, r.get("mobile"), r.get("code")).put("verified", Db.now());
            return BackendServer.ok("验证成功", "");
        });
        s.on("check_mobile_code1.php", r -> {
            checkCode(r, r.get("mobile"), r.get("code"));
            JSONObject inviter = inviter(r);
            return inviter == null ? BackendServer.reply(2, "验证成功", "")
                    : BackendServer.ok("验证成功", Db.row("user_id", inviter.optString("user_id")));
        });
        s.on("register1_yzm.php", r -> {
            checkCode(r, r.get("mobile"), r.get("code"));
            return registered(r);
        });
        s.on("register1.php", AccountScripts::registered);
        s.on("login1.php", r -> logIn(r, false));
        s.on("login1_yzm.php", r -> logIn(r, true));
        s.on("domain_admin_login1.php", AccountScripts::thirdLogin);
        s.on("getUserinfo.php", r -> {
            JSONObject u = r.actor();
            JSONObject data = Db.pick(u, "avatar", "rname", "mobile", "email", "sex", "city");
            data.put("mobile1", u.optString("mobile"));
            return BackendServer.ok("获取成功", data);
        });
        s.on("setUserInfo.php", r -> {
            JSONObject u = r.actor();
            for (String field : new String[]{"sex", "city", "rname", "email"}) {
                if (r.has(field)) {
                    u.put(field, r.get(field));
                }
            }
            return BackendServer.ok("设置成功", "");
        });
        s.on("pwd_edit1.php", r -> {
            JSONObject u = user(r, r.get("mobile"));
            if (u == null || !u.optString("password").equals(r.get("password_old"))) {
                throw Req.refuse(0, "原密码输入错误");
            }
            return newPassword(u, r.get("password"));
        });
        s.on("pwd_edit2.php", r -> {
            JSONObject u = user(r, r.get("mobile"));
            JSONObject code = newestCode(r, r.get("mobile"));
            if (u == null || code == null || Db.now() - code.optLong("verified") > VERIFIED_SECONDS) {
                throw Req.refuse(0, "请先验证手机号");
            }
            code.put("verified", 0);
            return newPassword(u, r.get("password"));
        });
        s.on("check_code_modi1", AccountScripts::bindMobile);
        s.on("check_code_bind", r -> {
            JSONObject u = r.actor();
            if (user(r, r.get("new_mobile")) != null) {
                throw Req.refuse(11, "该账号已注册，请重新输入！");
            }
            checkCode(r, r.get("new_mobile"), r.get("code"));
            u.put("mobile", r.get("new_mobile"));
            return BackendServer.ok("更换手机号成功", "");
        });
        s.on("file_upload.php", r -> {
            JSONObject u = r.db.find("users", "user_id", r.get("user_id"));
            byte[] file = r.files.get("myHeader");
            if (u == null || file == null) {
                throw Req.refuse(0, "上传失败");
            }
            u.put("avatar", s.saveUpload(file, "head_image"));
            return BackendServer.ok("头像上传成功", Db.row("avatar", u.optString("avatar")));
        });
        for (int i = 0; i < 3; i++) {
            final int position = i;
            s.on("get_ad" + i + ".php", r -> {
                JSONObject ad = r.db.seed.getJSONArray("splash_ads").optJSONObject(position);
                if (ad == null) {
                    throw Req.refuse(0, "暂无广告");
                }
                return BackendServer.ok("获取成功", Db.pick(ad, "ad_image", "link"));
            });
        }
    }

    /** The user whose mobile, or else whose id (getYqm.php's code), is the invite code yqm. */
    private static JSONObject inviter(Req r) {
        JSONObject inviter = user(r, r.get("yqm"));
        return inviter != null || r.get("yqm").isEmpty() ? inviter : r.db.find("users", "user_id", r.get("yqm"));
    }

    static JSONObject user(Req r, String mobile) {
        return mobile.isEmpty() ? null : r.db.find("users", "mobile", mobile);
    }

    private static JSONObject sendCode(Req r) throws Exception {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw Req.refuse(0, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.db.insert("sms", null, Db.row("mobile", mobile, "code", code, "created", Db.now(), "verified", 0));
        BackendServer.log("SMS code for " + mobile + ": " + code);
        return BackendServer.ok("验证码已发送", "");
    }

    private static JSONObject newestCode(Req r, String mobile) {
        List<JSONObject> codes = r.db.where("sms", "mobile", mobile);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /**
     * The newest code sent to the mobile must be the one given (and not older than ten minutes).
     * Only check_mobile_code.php marks it verified, for the password reset that follows.
     */
    private static JSONObject checkCode(Req r, String mobile, String code) throws Exception {
        JSONObject sent = newestCode(r, mobile);
        if (sent == null || code.isEmpty() || !sent.optString("code").equals(code)
                || Db.now() - sent.optLong("created") > 600) {
            throw Req.refuse(9, "验证码输入错误");
        }
        return sent;
    }

    private static JSONObject registered(Req r) throws Exception {
        if (user(r, r.get("mobile")) != null) {
            throw Req.refuse(11, "该账号已注册，请重新输入！");
        }
        if (!r.get("mobile").matches("1\\d{10}")) {
            throw Req.refuse(0, "手机号格式不正确");
        }
        JSONObject u = newUser(r);
        u.put("mobile", r.get("mobile"));
        u.put("password", r.get("password"));
        u.put("rname", r.get("rname"));
        u.put("yqr_id", r.get("yqr_id"));
        return BackendServer.ok("注册成功", Db.row("user_id", u.optString("user_id")));
    }

    static JSONObject newUser(Req r) throws Exception {
        JSONObject u = Db.row("mobile", "", "password", "", "rname", "", "avatar", "", "email", "", "sex", "",
                "city", "", "user_token", "", "chat_pass", "", "dnd", "0", "disabled", 0,
                "domain_admin_id", "", "user_group_id", "", "yqr_id", "", "created", Db.now());
        r.db.insert("users", "user_id", u);
        u.put("chat_pass", "c" + Integer.toHexString(RANDOM.nextInt()));
        return u;
    }

    /** A new token for the user: the one the app held before is then refused with status 4. */
    private static JSONObject session(JSONObject u) throws Exception {
        u.put("user_token", Long.toHexString(RANDOM.nextLong()));
        return Db.pick(u, "user_id", "user_token", "chat_pass", "dnd", "rname", "avatar");
    }

    private static JSONObject logIn(Req r, boolean byCode) throws Exception {
        JSONObject u = user(r, r.get("username"));
        if (u == null) {
            throw Req.refuse(10, "该账号还未注册！");
        }
        if (u.optInt("disabled") == 1) {
            throw Req.refuse(8, "账号已被禁用");
        }
        if (byCode) {
            checkCode(r, r.get("username"), r.get("password"));
        } else if (!u.optString("password").equals(r.get("password"))) {
            // register1_yzm.php keeps the optional ed_yqm text as the password and Regist_Activity
            // logs in with that same text next, so an account registered without it has "" here.
            throw Req.refuse(9, "密码输入错误，请重新输入！");
        }
        return BackendServer.ok("登录成功", session(u));
    }

    /** Found by the platform's id: 1 with a bound mobile, else 2 (in a group) or 3 (no group yet). */
    private static JSONObject thirdLogin(Req r) throws Exception {
        if (r.get("domain_admin_id").isEmpty()) {
            throw Req.refuse(0, "授权失败");
        }
        JSONObject u = r.db.find("users", "domain_admin_id", r.get("domain_admin_id"),
                "user_group_id", r.get("user_group_id"));
        if (u == null) {
            u = newUser(r);
            u.put("domain_admin_id", r.get("domain_admin_id"));
            u.put("user_group_id", r.get("user_group_id"));
            u.put("rname", r.get("rname"));
        }
        int status = !u.optString("mobile").isEmpty() ? 1
                : r.db.where("members", "user_id", u.optString("user_id")).isEmpty() ? 3 : 2;
        return BackendServer.reply(status, "登录成功", session(u));
    }

    /**
     * Binds a mobile to the caller's account. When the mobile already has an account, the caller's
     * third-party sign-in moves to that account, and its session is returned.
     */
    private static JSONObject bindMobile(Req r) throws Exception {
        JSONObject caller = r.actor();
        checkCode(r, r.get("mobile"), r.get("code"));
        JSONObject u = user(r, r.get("mobile"));
        if (u == null) {
            u = caller;
            u.put("mobile", r.get("mobile"));
        } else if (u != caller) {
            u.put("domain_admin_id", caller.optString("domain_admin_id"));
            u.put("user_group_id", caller.optString("user_group_id"));
            caller.put("domain_admin_id", "");
        }
        if (!r.get("password").isEmpty()) {
            u.put("password", r.get("password"));
        }
        JSONObject inviter = inviter(r);
        if (inviter != null) {
            u.put("yqr_id", inviter.optString("user_id"));
        }
        JSONObject data = u == caller ? Db.pick(u, "user_id", "user_token", "chat_pass", "dnd", "rname", "avatar") : session(u);
        return BackendServer.ok("绑定成功", new JSONArray().put(data));
    }

    private static JSONObject newPassword(JSONObject u, String password) throws Exception {
        if (password.length() < 6 || password.length() > 16) {
            throw Req.refuse(0, "密码格式错误，请输入6-16位数字或字母");
        }
        u.put("password", password);
        return BackendServer.ok("修改密码成功", "");
    }
}
