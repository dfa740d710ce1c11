// Backend replacement (stands in for the app's PHP server, which cannot be had): notices, help guides, feedback, my page, settings, about, chat passwords and demand types scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scripts of notices, help guides, feedback, my page, settings, about, chat passwords and demand types.
 * Site-wide notices (seed "notices", type 0) reach every user: each user gets a copy in the notices
 * table the first time their notices are read, so each keeps its own read state. Seed pages
 * (guides, notice pages) are paths under the site root and are answered as full URLs.
 */
final class MessageScripts {

    private static final int NOTICE_PAGE = 10;
    private static final int CONTACT_PAGE = 20;

    private MessageScripts() {
    }

    static void register(final BackendServer s) {
        s.on("getUserNotify", r -> BackendServer.ok("获取成功", noticePage(s, r)));
        s.on("updateUserNotify", r -> {
            JSONArray page = noticePage(s, r);
            for (JSONObject n : r.db.where("notices", "user_id", r.actor().optString("user_id"))) {
                n.put("seen", 1);
            }
            return BackendServer.ok("获取成功", page);
        });
        s.on("updateUserNotifyState", r -> {
            JSONObject n = r.db.find("notices", "id", r.get("id"), "user_id", r.actor().optString("user_id"));
            if (n == null) {
                throw Req.refuse(0, "消息不存在");
            }
            n.put("state", 1);
            return BackendServer.ok("已读", "");
        });
        s.on("getUserNotifyNum", r -> {
            int cnt = 0;
            for (JSONObject n : notices(r)) {
                if (n.optInt("state") == 0 && n.optInt("seen") == 0) {
                    cnt++;
                }
            }
            return BackendServer.ok("获取成功", new JSONArray().put(Db.row("cnt", cnt)));
        });
        s.on("get_znan", r -> {
            r.actor();
            JSONArray guides = new JSONArray();
            JSONArray seed = r.db.seed.getJSONArray("guides");
            for (int i = 0; i < seed.length(); i++) {
                JSONObject g = seed.getJSONObject(i);
                guides.put(Db.row("title", g.getString("title"), "url", page(s, g.getString("url"))));
            }
            return BackendServer.ok("获取成功", guides);
        });
        s.on("add_feedback.php", r -> {
            JSONObject u = r.actor();
            if (r.get("about").trim().isEmpty()) {
                throw Req.refuse(0, "请输入反馈内容");
            }
            JSONArray pics = new JSONArray();
            for (int i = 0; r.files.containsKey("feeds" + i); i++) {
                pics.put(s.saveUpload(r.files.get("feeds" + i), "feedImg" + i));
            }
            r.db.insert("feedback", "id", Db.row("user_id", u.optString("user_id"), "about", r.get("about"),
                    "contact", r.get("contact"), "pics", pics, "created", Db.now()));
            return BackendServer.ok("反馈成功", "");
        });
        s.on("get_user_tjinfo.php", r -> {
            String me = r.actor().optString("user_id");
            return BackendServer.ok("获取成功", Db.row("gz_num", r.db.where("gz", "user_id", me).size(),
                    "sc_num", r.db.where("shop_sc", "user_id", me).size(),
                    "fs_num", r.db.where("gz", "gz_user_id", me).size()));
        });
        s.on("get_isgrrz.php", r -> certified(r.db, r.actor().optString("user_id"))
                ? BackendServer.reply(1, "已认证", "") : BackendServer.reply(2, "未认证", ""));
        s.on("setDnd", r -> {
            JSONObject u = r.actor();
            if (!r.get("status").equals("0") && !r.get("status").equals("1")) {
                throw Req.refuse(0, "设置失败");
            }
            u.put("dnd", r.get("status"));
            return BackendServer.ok("设置成功", "");
        });
        s.on("check_version_number_apk.php", r -> {
            JSONObject v = r.db.seed.getJSONObject("app_version");
            boolean current = r.num("version_number", 0) >= v.getLong("version_code");
            return BackendServer.ok(current ? "已是最新版本" : "有新版本", Db.row("status", current ? 1 : 2,
                    "cont", v.getString("cont"), "url", page(s, v.getString("url"))));
        });
        s.on("get_userhy.php", r -> contacts(r, ""));
        s.on("get_userhy_find.php", r -> contacts(r, r.get("name").trim()));
        s.on("get_chat_tdcy", r -> {
            String me = r.actor().optString("user_id");
            if (Model.member(r.db, r.get("entertainers_id"), me) == null) {
                throw Req.refuse(0, "您不是该档期的成员");
            }
            List<String> ids = new ArrayList<>();
            for (JSONObject m : r.db.where("members", "entertainers_id", r.get("entertainers_id"))) {
                if (!m.optString("user_id").equals(me)) {
                    ids.add(m.optString("user_id"));
                }
            }
            return BackendServer.ok("获取成功", people(r, ids));
        });
        s.on("get_chatpass", r -> {
            JSONObject u = r.actor();
            if (u.optString("chat_pass").isEmpty()) {
                u.put("chat_pass", "c" + Integer.toHexString(new SecureRandom().nextInt()));
            }
            return BackendServer.ok("获取成功", Db.row("password", u.optString("chat_pass")));
        });
        s.on("getYqm.php", r -> BackendServer.ok("获取成功", Db.row("code", r.actor().optString("user_id"))));
        s.on("get_huodong_lwbm", r -> BackendServer.ok("获取成功", Db.row("status",
                r.db.find("huodong_lw", "user_id", r.actor().optString("user_id")) == null ? 0 : 1)));
        s.on("set_huodong_lwbm", r -> {
            String me = r.actor().optString("user_id");
            if (r.db.find("huodong_lw", "user_id", me) != null) {
                throw Req.refuse(2, "您已领取过了");
            }
            r.db.insert("huodong_lw", null, Db.row("user_id", me, "created", Db.now()));
            return BackendServer.ok("领取成功", "");
        });
        s.on("set_read_dpxy.php", r -> {
            r.actor().put("read_dpxy", 1);
            return BackendServer.ok("已同意", "");
        });
        s.on("get_req_type.php", r -> BackendServer.ok("获取成功", r.db.seed.getJSONArray("req_types")));
        s.on("FabuXuqiu.php", r -> {
            JSONObject u = r.actor();
            if (reqType(r, r.get("type_id")) == null) {
                throw Req.refuse(0, "请选择需求类型");
            }
            if (r.get("find_who").trim().isEmpty() || r.get("contact_person").trim().isEmpty()
                    || r.get("mobile_phone").trim().isEmpty() || r.num("req_date", 0) <= 0) {
                throw Req.refuse(0, "请填写完整的需求");
            }
            JSONObject row = Db.row("user_id", u.optString("user_id"), "created", Db.now());
            for (String field : new String[]{"type_id", "req_date", "find_who", "req_money", "contact_person", "mobile_phone", "memo"}) {
                row.put(field, r.get(field).trim());
            }
            r.db.insert("xuqiu", "id", row);
            return BackendServer.ok("发布成功", "");
        });
        s.on("get_xuqiu_list.php", r -> {
            List<JSONObject> mine = new ArrayList<>(r.db.where("xuqiu", "user_id", r.actor().optString("user_id")));
            Collections.reverse(mine);
            JSONArray list = new JSONArray();
            for (JSONObject x : mine) {
                JSONObject row = Db.pick(x, "id", "req_date", "find_who", "req_money", "contact_person", "mobile_phone", "memo");
                JSONObject type = reqType(r, x.optString("type_id"));
                row.put("type_name", type == null ? "" : type.optString("type_name"));
                list.put(row);
            }
            return BackendServer.ok("获取成功", list);
        });
    }

    /** A path under the site root as a full URL; full URLs and "0" (the guide list) stay. */
    private static String page(BackendServer s, String url) {
        return url.equals("0") || url.contains("://") ? url : s.url() + url;
    }

    /** Personal certification approved (grsh.status 1). */
    static boolean certified(Db db, String userId) {
        JSONObject grsh = db.find("grsh", "user_id", userId);
        return grsh != null && grsh.optInt("status") == 1;
    }

    /** The acting user's notices, newest first, after copying in the site-wide ones they lack. */
    private static List<JSONObject> notices(Req r) throws Exception {
        JSONObject u = r.actor();
        String me = u.optString("user_id");
        JSONArray site = r.db.seed.optJSONArray("notices");
        for (int i = 0; site != null && i < site.length(); i++) {
            JSONObject n = site.getJSONObject(i);
            if (r.db.find("notices", "user_id", me, "site_id", n.getInt("id")) == null) {
                JSONObject mine = Db.pick(n, "type", "title", "msg_title", "url", "MsgBs", "crea_time");
                mine.put("user_id", me);
                mine.put("site_id", n.getInt("id"));
                mine.put("state", 0);
                r.db.insert("notices", "id", mine);
            }
        }
        List<JSONObject> mine = new ArrayList<>(r.db.where("notices", "user_id", me));
        Collections.sort(mine, (a, b) -> a.optLong("crea_time") != b.optLong("crea_time")
                ? Long.compare(b.optLong("crea_time"), a.optLong("crea_time")) : Integer.compare(b.optInt("id"), a.optInt("id")));
        return mine;
    }

    private static JSONArray noticePage(BackendServer s, Req r) throws Exception {
        List<JSONObject> all = notices(r);
        int from = (int) Math.max(0, r.num("page", 0)) * NOTICE_PAGE;
        JSONArray page = new JSONArray();
        for (int i = from; i < all.size() && i < from + NOTICE_PAGE; i++) {
            JSONObject n = all.get(i);
            JSONObject row = Db.pick(n, "title", "msg_title", "MsgBs", "crea_time");
            row.put("id", n.optInt("id"));
            row.put("type", n.optInt("type"));
            row.put("state", n.optInt("state"));
            row.put("url", page(s, n.optString("url")));
            row.put("crea_time", String.valueOf(n.optLong("crea_time")));
            page.put(row);
        }
        return page;
    }

    /** "项目成员": the users who share a schedule group with the acting user, whose name holds the text. */
    private static JSONObject contacts(Req r, String name) throws Exception {
        String me = r.actor().optString("user_id");
        Map<String, Boolean> ids = new LinkedHashMap<>();
        for (JSONObject mine : Model.memberships(r.db, me)) {
            for (JSONObject m : r.db.where("members", "entertainers_id", mine.optString("entertainers_id"))) {
                String id = m.optString("user_id");
                if (!id.equals(me) && Model.userName(r.db, id).contains(name)) {
                    ids.put(id, true);
                }
            }
        }
        return BackendServer.ok("获取成功", people(r, new ArrayList<>(ids.keySet())));
    }

    /** One page (20 a page, "page" from 0) of users as {user_id, rname, avatar, rz}. */
    private static JSONArray people(Req r, List<String> ids) {
        JSONArray list = new JSONArray();
        int from = (int) Math.max(0, r.num("page", 0)) * CONTACT_PAGE;
        for (int i = from; i < ids.size() && i < from + CONTACT_PAGE; i++) {
            JSONObject u = r.db.find("users", "user_id", ids.get(i));
            list.put(Db.row("user_id", ids.get(i), "rname", Model.userName(r.db, ids.get(i)),
                    "avatar", u == null ? "" : u.optString("avatar"), "rz", certified(r.db, ids.get(i)) ? 1 : 0));
        }
        return list;
    }

    private static JSONObject reqType(Req r, String id) throws Exception {
        JSONArray types = r.db.seed.getJSONArray("req_types");
        for (int i = 0; i < types.length(); i++) {
            if (types.getJSONObject(i).optString("id").equals(id)) {
                return types.getJSONObject(i);
            }
        }
        return null;
    }
}
