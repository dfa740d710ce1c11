// Backend replacement (stands in for the app's PHP server, which cannot be had): schedule groups scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * Scripts of schedule groups: create, join, follow, members, roles, log, invitations, transfer.
 */
final class TeamScripts {

    private static final SecureRandom RANDOM = new SecureRandom();

    private TeamScripts() {
    }

    static void register(final BackendServer s) {
        s.on("addEntertainers1.php", r -> {
            JSONObject u = r.actor();
            if (r.get("name").trim().isEmpty()) {
                throw Req.refuse(0, "请输入档期名称");
            }
            JSONObject g = r.db.insert("entertainers", "entertainers_id", Db.row("rname", r.get("name").trim(),
                    "hycode", r.get("code"), "creator", u.optString("user_id"), "avatar", "", "about", "",
                    "sfgk", "1", "code", inviteCode(r.db), "created", Db.now(), "updated", Db.now()));
            Model.join(r.db, g.optString("entertainers_id"), u.optString("user_id"), "2");
            return BackendServer.ok("创建成功", Db.row("entertainers_id", g.optInt("entertainers_id")));
        });
        s.on("addEntertainersByCode.php", r -> {
            JSONObject u = r.actor();
            JSONObject g = r.get("code").trim().isEmpty() ? null
                    : r.db.find("entertainers", "code", r.get("code").trim().toUpperCase());
            if (g == null) {
                throw Req.refuse(6, "邀请码不存在");
            }
            if (Model.member(r.db, g.optString("entertainers_id"), u.optString("user_id")) != null) {
                throw Req.refuse(5, "您已经是该档期的成员");
            }
            Model.join(r.db, g.optString("entertainers_id"), u.optString("user_id"), "1");
            Model.touch(r.db, g.optString("entertainers_id"));
            return BackendServer.ok("加入成功", "");
        });
        s.on("getentertainers_user1.php", r -> {
            JSONObject u = r.actor();
            if (Model.member(r.db, r.get("entertainers_id"), u.optString("user_id")) == null) {
                throw Req.refuse(0, "您不是该档期的成员");
            }
            JSONArray members = new JSONArray();
            for (JSONObject m : r.db.where("members", "entertainers_id", r.get("entertainers_id"))) {
                JSONObject row = Db.pick(m, "user_entertainers_id", "user_id", "level", "attestation", "sfkf", "sfzs", "sfck");
                JSONObject who = r.db.find("users", "user_id", m.optString("user_id"));
                row.put("rname", Model.userName(r.db, m.optString("user_id")));
                row.put("avatar", who == null ? "" : who.optString("avatar"));
                members.put(row);
            }
            return BackendServer.ok("获取成功", members);
        });
    }

    /** Six letters and digits that no group has yet. */
    static String inviteCode(Db db) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(RANDOM.nextInt(letters.length())));
            }
            if (db.find("entertainers", "code", code) == null) {
                return code.toString();
            }
        }
    }
}
