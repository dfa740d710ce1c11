// Backend replacement (stands in for the app's PHP server, which cannot be had): birthdays, the birthday help ranking, following users and fans scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.carbs.android.gregorianlunarcalendar.library.data.ChineseCalendar;

/**
 * Scripts of birthdays, the birthday help ranking, following users and fans.
 *
 * Tables: birth (id, user_id = owner, nick, birthday in seconds, isYl 0 solar / 1 lunar, is_my 1 =
 * the owner's own, point = helps received), birth_help (birth_id, user_id = helper, created), and
 * the shared gz table. The campaign text is seed.json's birth_campaign.
 */
final class BirthScripts {

    /**
     * Birth ids start above 1000: the help screens get a birth id from the birthday list but the
     * caller's user id from the home banner, and the two must not be taken for each other.
     */
    private static final int FIRST_ID = 1000;
    private static final int FOLLOWS_PAGE = 20;
    private static final int HELPERS_PAGE = 10;

    private BirthScripts() {
    }

    static void register(final BackendServer s) {
        s.on("pt_modi_birth.php", BirthScripts::save);
        s.on("pt_get_mybirth.php", r -> {
            JSONObject own = own(r.db, r.actor().optString("user_id"));
            JSONArray data = new JSONArray();
            if (own != null) {
                data.put(Db.row("isYl", own.optInt("isYl"), "birthday", own.optString("birthday")));
            }
            return BackendServer.ok("获取成功", data);
        });
        s.on("pt_get_birth.php", r -> {
            String userId = r.actor().optString("user_id");
            JSONArray mine = new JSONArray();
            JSONObject own = own(r.db, userId);
            if (own != null) {
                mine.put(item(own, 0));
            }
            List<JSONObject> others = new ArrayList<>(r.db.where("birth", "user_id", userId, "is_my", 0));
            others.sort((a, b) -> Integer.compare(daysUntil(a), daysUntil(b)));
            JSONArray coming = new JSONArray();
            for (JSONObject b : others) {
                coming.put(item(b, 1));
            }
            return BackendServer.ok("获取成功", new JSONArray().put(Db.row("value", mine)).put(Db.row("value", coming)));
        });
        s.on("pt_del_birth", r -> {
            JSONObject b = r.db.find("birth", "id", r.get("id"), "user_id", r.actor().optString("user_id"));
            if (b == null) {
                throw Req.refuse(0, "该生日已被删除");
            }
            r.db.delete("birth", b);
            r.db.table("birth_help").removeAll(r.db.where("birth_help", "birth_id", b.optString("id")));
            return BackendServer.ok("删除成功", "");
        });
        s.on("pt_check_birth.php", r -> {
            mayHelp(r);
            return BackendServer.ok("快来为TA助力吧！", "");
        });
        s.on("pt_help_birth.php", r -> {
            JSONObject b = mayHelp(r);
            r.db.insert("birth_help", null, Db.row("birth_id", b.optString("id"), "user_id", r.get("user_id"), "created", Db.now()));
            b.put("point", b.optInt("point") + 1);
            return BackendServer.ok("助力成功", "");
        });
        s.on("pt_birth_rank.php", r -> {
            JSONObject u = r.actor();
            List<JSONObject> helped = new ArrayList<>();
            for (JSONObject b : r.db.table("birth")) {
                if (b.optInt("point") > 0) {
                    helped.add(b);
                }
            }
            helped.sort((a, b) -> a.optInt("point") != b.optInt("point") ? b.optInt("point") - a.optInt("point")
                    : a.optInt("id") - b.optInt("id"));
            JSONArray rank = new JSONArray();
            for (JSONObject b : helped.subList(0, Math.min(50, helped.size()))) {
                rank.put(rankItem(r.db, b));
            }
            JSONObject own = own(r.db, u.optString("user_id"));
            JSONObject top = own != null ? rankItem(r.db, own) : Db.row("id", 0,
                    "rname", Model.userName(r.db, u.optString("user_id")), "avatar", u.optString("avatar"), "point", 0);
            return BackendServer.ok("获取成功", Db.row("top", top, "rank", rank));
        });
        s.on("pt_birth_helpxq.php", r -> {
            JSONObject u = r.actor();
            JSONObject b = r.get("id").isEmpty() ? own(r.db, u.optString("user_id")) : resolve(r.db, r.get("id"));
            JSONArray data = new JSONArray();
            if (b != null) {
                List<JSONObject> helps = r.db.where("birth_help", "birth_id", b.optString("id"));
                int from = (int) Math.max(0, r.num("page", 0)) * HELPERS_PAGE;
                for (int i = from; i < Math.min(helps.size(), from + HELPERS_PAGE); i++) {
                    JSONObject helper = r.db.find("users", "user_id", helps.get(i).optString("user_id"));
                    data.put(Db.row("rname", Model.userName(r.db, helps.get(i).optString("user_id")),
                            "avatar", helper == null ? "" : helper.optString("avatar"), "point", 1));
                }
            }
            return BackendServer.ok("获取成功", data);
        });
        s.on("pt_get_huodong.php", r -> {
            r.actor();
            return BackendServer.ok("获取成功", new JSONArray().put(r.db.seed.getJSONObject("birth_campaign")));
        });

        s.on("add_usergz.php", r -> {
            String userId = r.actor().optString("user_id");
            String target = r.get("gz_user_id");
            if (r.db.find("users", "user_id", target) == null) {
                throw Req.refuse(2, "该用户不存在");
            }
            if (target.equals(userId)) {
                throw Req.refuse(2, "不能关注自己");
            }
            if (r.db.find("gz", "user_id", userId, "gz_user_id", target) != null) {
                throw Req.refuse(2, "您已关注该用户");
            }
            r.db.insert("gz", null, Db.row("user_id", userId, "gz_user_id", target));
            return BackendServer.ok("关注成功", "");
        });
        s.on("del_usergz.php", r -> {
            JSONObject follow = r.db.find("gz", "user_id", r.actor().optString("user_id"), "gz_user_id", r.get("gz_user_id"));
            if (follow == null) {
                throw Req.refuse(2, "您还未关注该用户");
            }
            r.db.delete("gz", follow);
            return BackendServer.ok("已取消关注", "");
        });
        s.on("get_usergz.php", r -> follows(r, "user_id", "gz_user_id"));
        s.on("get_userfs.php", r -> follows(r, "gz_user_id", "user_id"));
    }

    /** Saves the caller's own birthday (IsMy=1), the record named by id, or a new contact's birthday. */
    private static JSONObject save(Req r) throws Exception {
        String userId = r.actor().optString("user_id");
        boolean mine = r.get("IsMy").equals("1");
        String nick = r.get("nick").trim().isEmpty() && mine ? Model.userName(r.db, userId) : r.get("nick").trim();
        long birth = r.num("birth", Long.MIN_VALUE);
        if (nick.isEmpty() || birth == Long.MIN_VALUE) {
            throw Req.refuse(0, "昵称/生日不可为空！");
        }
        int type = r.get("type").equals("1") ? 1 : 0;
        JSONObject b;
        if (mine) {
            b = own(r.db, userId);
        } else if (!r.get("id").isEmpty()) {
            b = r.db.find("birth", "id", r.get("id"), "user_id", userId);
            if (b == null) {
                throw Req.refuse(0, "该生日已被删除");
            }
        } else {
            // the contact sync posts each contact's birthday without an id: the same one stays one record
            b = r.db.find("birth", "user_id", userId, "is_my", 0, "nick", nick, "birthday", birth, "isYl", type);
        }
        if (b == null) {
            b = r.db.insert("birth", null, Db.row("id", FIRST_ID + r.db.nextId("birth"), "user_id", userId,
                    "is_my", mine ? 1 : 0, "point", 0, "created", Db.now()));
        }
        b.put("nick", nick);
        b.put("birthday", String.valueOf(birth));
        b.put("isYl", type);
        return BackendServer.ok("保存成功", "");
    }

    static JSONObject own(Db db, String userId) {
        return db.find("birth", "user_id", userId, "is_my", 1);
    }

    /** A birth id, or else a user id meaning that user's own birthday. */
    private static JSONObject resolve(Db db, String id) {
        JSONObject b = db.find("birth", "id", id);
        return b != null || id.isEmpty() ? b : own(db, id);
    }

    /** The birthday the caller (user_id) may help now, or the refusal that says why not. */
    private static JSONObject mayHelp(Req r) throws Exception {
        String userId = r.actor().optString("user_id");
        JSONObject b = resolve(r.db, r.get("id"));
        if (b == null) {
            throw Req.refuse(0, "该生日不存在");
        }
        if (b.optInt("is_my") == 1 && b.optString("user_id").equals(userId)) {
            throw Req.refuse(0, "不能为自己助力");
        }
        if (r.db.find("birth_help", "birth_id", b.optString("id"), "user_id", userId) != null) {
            throw Req.refuse(0, "您已经助力过了");
        }
        return b;
    }

    /** A row of the birthday list: xh 0 is the owner's own (no delete), 1 a contact's. */
    private static JSONObject item(JSONObject b, int xh) {
        return Db.row("id", b.optString("id"), "rname", b.optString("nick"), "birthday", b.optString("birthday"),
                "isYl", b.optInt("isYl"), "djs", String.valueOf(daysUntil(b)), "xh", xh);
    }

    private static JSONObject rankItem(Db db, JSONObject b) {
        JSONObject owner = db.find("users", "user_id", b.optString("user_id"));
        String avatar = b.optInt("is_my") == 1 && owner != null ? owner.optString("avatar") : "";
        return Db.row("id", b.optInt("id"), "rname", b.optString("nick"), "avatar", avatar, "point", b.optInt("point"));
    }

    /** Days from today to the next birthday (0 = today), by the solar or the lunar month and day. */
    static int daysUntil(JSONObject b) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(b.optLong("birthday") * 1000);
        boolean lunar = b.optInt("isYl") == 1;
        int month = lunar ? lunarMonth(born) : born.get(Calendar.MONTH);
        int day = lunar ? new ChineseCalendar(born.get(Calendar.YEAR), born.get(Calendar.MONTH),
                born.get(Calendar.DAY_OF_MONTH)).get(ChineseCalendar.CHINESE_DATE) : born.get(Calendar.DAY_OF_MONTH);
        Calendar c = Calendar.getInstance();
        for (int d = 0; d < 4 * 366; d++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            int m = lunar ? lunarMonth(c) : c.get(Calendar.MONTH);
            int dd = lunar ? new ChineseCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH)).get(ChineseCalendar.CHINESE_DATE) : c.get(Calendar.DAY_OF_MONTH);
            if (m == month && dd == day) {
                return d;
            }
        }
        return 0;
    }

    private static int lunarMonth(Calendar c) {
        return Math.abs(new ChineseCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                .get(ChineseCalendar.CHINESE_MONTH));
    }

    /** A page of 20 users the caller follows (mine = user_id) or who follow the caller (mine = gz_user_id). */
    private static JSONObject follows(Req r, String mine, String theirs) throws Exception {
        String userId = r.actor().optString("user_id");
        List<JSONObject> rows = r.db.where("gz", mine, userId);
        JSONArray data = new JSONArray();
        int from = (int) Math.max(0, r.num("page", 0)) * FOLLOWS_PAGE;
        for (int i = from; i < Math.min(rows.size(), from + FOLLOWS_PAGE); i++) {
            String other = rows.get(i).optString(theirs);
            JSONObject who = r.db.find("users", "user_id", other);
            data.put(Db.row("user_id", other, "rname", Model.userName(r.db, other),
                    "avatar", who == null ? "" : who.optString("avatar"),
                    "flag", r.db.find("gz", "user_id", userId, "gz_user_id", other) != null ? 1 : 0));
        }
        return BackendServer.ok("获取成功", data);
    }
}
