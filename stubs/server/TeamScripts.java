// Backend replacement (stands in for the app's PHP server, which cannot be had): schedule groups scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        s.on("findUserList.php", r -> {
            // Groups that can be followed, found by their name or their owner's name or mobile.
            String userId = r.actor().optString("user_id");
            String text = r.get("rname").trim();
            JSONArray found = new JSONArray();
            for (JSONObject g : r.db.table("entertainers")) {
                String id = g.optString("entertainers_id");
                if (text.isEmpty() || !g.optString("sfgk").equals("1") || Model.member(r.db, id, userId) != null) {
                    continue;
                }
                JSONObject owner = r.db.find("members", "entertainers_id", id, "level", "2");
                JSONObject who = owner == null ? null : r.db.find("users", "user_id", owner.optString("user_id"));
                if (g.optString("rname").contains(text) || (who != null
                        && (Model.userName(r.db, who.optString("user_id")).contains(text) || who.optString("mobile").equals(text)))) {
                    found.put(Db.row("user_id", id, "name", g.optString("rname")));
                }
            }
            return BackendServer.ok("获取成功", found.length() == 0 ? JSONObject.NULL : found);
        });
        s.on("okFouceUser.php", r -> {
            String userId = r.actor().optString("user_id");
            if (Model.group(r.db, r.get("id")) == null) {
                throw Req.refuse(0, "该档期表不存在");
            }
            if (r.db.find("focus", "user_id", userId, "entertainers_id", r.get("id")) != null) {
                throw Req.refuse(0, "您已关注该档期表");
            }
            r.db.insert("focus", null, Db.row("user_id", userId, "entertainers_id", r.get("id")));
            return BackendServer.ok("关注成功", "");
        });
        s.on("koFouceUser.php", r -> {
            String userId = r.actor().optString("user_id");
            for (JSONObject f : r.db.where("focus", "user_id", userId, "entertainers_id", r.get("id"))) {
                r.db.delete("focus", f);
            }
            return BackendServer.ok("取消关注成功", "");
        });
        s.on("getEntertainers_img.php", r -> {
            // A group's background, intro and upcoming trips, as its members and followers see it.
            String userId = r.actor().optString("user_id");
            JSONObject g = Model.group(r.db, r.get("entertainers_id"));
            if (g == null) {
                throw Req.refuse(0, "该档期表不存在");
            }
            List<JSONObject> trips = new ArrayList<>();
            for (JSONObject t : r.db.where("trips", "entertainers_id", g.optString("entertainers_id"))) {
                if (t.optLong("end_time") >= Db.now() && Model.canSee(r.db, t, userId)) {
                    trips.add(t);
                }
            }
            trips.sort((a, b) -> Long.compare(a.optLong("start_time"), b.optLong("start_time")));
            JSONArray list = new JSONArray();
            for (JSONObject t : trips) {
                JSONObject row = Db.pick(t, "auction_calendar_id", "start_time", "end_time", "title", "content");
                row.put("city_name", cityName(r.db, t.optString("city")));
                row.put("lock", t.optInt("open_level"));
                list.put(row);
            }
            return BackendServer.ok("获取成功", Db.row("avatar", g.optString("avatar"), "about", g.optString("about"),
                    "sfgk", g.optString("sfgk"), "list", list));
        });
        s.on("getTeamReviewAndLog.php", r -> teamLog(r, ""));
        s.on("findTeamReviewAndLog.php", r -> teamLog(r, r.get("name").trim()));
        s.on("getInvitationCode.php", r -> {
            JSONObject u = r.actor();
            JSONObject g = Model.group(r.db, r.get("entertainers_id"));
            if (g == null || Model.member(r.db, r.get("entertainers_id"), u.optString("user_id")) == null) {
                throw Req.refuse(0, "您不是该档期表的成员");
            }
            String msg = Model.userName(r.db, u.optString("user_id")) + "邀请您加入档期表“" + g.optString("rname")
                    + "”，邀请码：" + g.optString("code") + "。打开有档期，选择“加入档期表”并输入邀请码即可加入。";
            return BackendServer.ok("获取成功", Db.row("msg", msg, "code", g.optString("code")));
        });
        s.on("entertainers_delete.php", r -> {
            JSONObject me = manager(r);
            JSONObject m = Model.member(r.db, r.get("entertainers_id"), r.get("user_id"));
            if (m == null) {
                throw Req.refuse(0, "该成员已不在档期表中");
            }
            if (m == me || m.optString("level").equals("2") || (m.optString("level").equals("3") && !me.optString("level").equals("2"))) {
                throw Req.refuse(0, "您不能删除该成员");
            }
            r.db.delete("members", m);
            return BackendServer.ok("删除成功", "");
        });
        s.on("setEntertainers_userLevel.php", r -> {
            JSONObject me = owner(r);
            JSONObject m = Model.member(r.db, r.get("entertainers_id"), r.get("user_id"));
            if (m == null || m == me) {
                throw Req.refuse(0, "请选择档期表的其他成员");
            }
            m.put("level", "2");
            me.put("level", "3");
            Model.group(r.db, r.get("entertainers_id")).put("creator", m.optString("user_id"));
            return BackendServer.ok("转让成功", "");
        });
        roles(s, "setEntertainers_AddGly.php", "level", "3", "1");
        roles(s, "setEntertainers_AddZxkf.php", "sfkf", "1", "0");
        roles(s, "setEntertainers_AddZscy.php", "sfzs", "1", "0");
        roles(s, "setEntertainers_AddCkcy.php", "sfck", "1", "0");
        s.on("set_entertainers_name.php", r -> {
            manager(r);
            if (r.get("name").trim().isEmpty()) {
                throw Req.refuse(0, "请输入档期表名称");
            }
            return setGroup(r, "rname", r.get("name").trim());
        });
        s.on("set_entertainers_job.php", r -> {
            manager(r);
            return setGroup(r, "hycode", r.get("code"));
        });
        s.on("set_entertainers_about.php", r -> {
            manager(r);
            return setGroup(r, "about", r.get("about"));
        });
        s.on("set_entertainers_sfgk.php", r -> {
            manager(r);
            return setGroup(r, "sfgk", r.get("sfgk").equals("1") ? "1" : "0");
        });
        s.on("set_entertainers_avatar.php", r -> {
            manager(r);
            byte[] file = r.files.get("BackImg");
            if (file == null) {
                throw Req.refuse(0, "上传失败");
            }
            return setGroup(r, "avatar", s.saveUpload(file, "team_background"));
        });
        s.on("delEntertainers.php", r -> {
            owner(r);
            String id = r.get("entertainers_id");
            for (String table : new String[]{"members", "focus", "trips", "team_log"}) {
                for (JSONObject row : r.db.where(table, "entertainers_id", id)) {
                    r.db.delete(table, row);
                }
            }
            r.db.delete("entertainers", Model.group(r.db, id));
            return BackendServer.ok("解散成功", "");
        });
        s.on("exitEntertainer.php", r -> {
            JSONObject u = r.actor();
            JSONObject m = Model.member(r.db, r.get("entertainers_id"), u.optString("user_id"));
            if (m == null) {
                throw Req.refuse(0, "您不是该档期表的成员");
            }
            if (m.optString("level").equals("2")) {
                throw Req.refuse(0, "请先转让群主再退出");
            }
            r.db.delete("members", m);
            return BackendServer.ok("退出成功", "");
        });
    }

    /** The acting user's membership when it is the group's owner or an admin; else a refusal. */
    private static JSONObject manager(Req r) throws Exception {
        JSONObject m = Model.member(r.db, r.get("entertainers_id"), r.actor().optString("user_id"));
        if (m == null || m.optString("level").equals("1")) {
            throw Req.refuse(0, "只有管理员可以设置");
        }
        return m;
    }

    private static JSONObject owner(Req r) throws Exception {
        JSONObject m = manager(r);
        if (!m.optString("level").equals("2")) {
            throw Req.refuse(0, "只有群主可以操作");
        }
        return m;
    }

    private static JSONObject setGroup(Req r, String field, String value) throws Exception {
        Model.group(r.db, r.get("entertainers_id")).put(field, value);
        return BackendServer.ok("修改成功", "");
    }

    /**
     * TeamSelPage_Activity's four lists: the members in user_ids get the field's "on" value, those in
     * user_dids its "off" value. Owners keep their level; only the owner names admins.
     */
    private static void roles(BackendServer s, String script, String field, String on, String off) {
        s.on(script, r -> {
            if (field.equals("level")) {
                owner(r);
            } else {
                manager(r);
            }
            for (String[] part : new String[][]{{r.get("user_ids"), on}, {r.get("user_dids"), off}}) {
                for (String userId : Model.csv(part[0])) {
                    JSONObject m = Model.member(r.db, r.get("entertainers_id"), userId);
                    if (m != null && !(field.equals("level") && m.optString("level").equals("2"))) {
                        m.put(field, part[1]);
                    }
                }
            }
            return BackendServer.ok("设置成功", "");
        });
    }

    /**
     * The team log, newest first, a page of listRows from firstRow: one group's, or with "ALL" those
     * of every group of the user; found = text the line or its author's name holds.
     */
    private static JSONObject teamLog(Req r, String found) throws Exception {
        String userId = r.actor().optString("user_id");
        List<String> groups = new ArrayList<>();
        if (r.get("entertainers_id").equals("ALL")) {
            for (JSONObject m : Model.memberships(r.db, userId)) {
                groups.add(m.optString("entertainers_id"));
            }
        } else if (Model.member(r.db, r.get("entertainers_id"), userId) != null) {
            groups.add(r.get("entertainers_id"));
        } else {
            throw Req.refuse(0, "您不是该档期表的成员");
        }
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : r.db.table("team_log")) {
            if (groups.contains(line.optString("entertainers_id")) && (line.optString("about").contains(found)
                    || Model.userName(r.db, line.optString("user_id")).contains(found))) {
                lines.add(line);
            }
        }
        Collections.reverse(lines);
        JSONArray page = new JSONArray();
        long first = Math.max(0, r.num("firstRow", 0));
        for (long i = first; i < Math.min(lines.size(), first + Math.max(1, r.num("listRows", 20))); i++) {
            page.put(Db.row("about", lines.get((int) i).optString("about"), "createtime", lines.get((int) i).optString("createtime")));
        }
        return BackendServer.ok("获取成功", page);
    }

    /** The city's name for a trip's city id, from the backend's city list ("" when unknown, such as "9999"). */
    private static String cityName(Db db, String id) {
        JSONArray list = db.seed.optJSONObject("cities") == null ? null : db.seed.optJSONObject("cities").optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i).optString("id").equals(id)) {
                return list.optJSONObject(i).optString("name");
            }
        }
        return "";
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
