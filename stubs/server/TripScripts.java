// Backend replacement (stands in for the app's PHP server, which cannot be had): trips scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Scripts of trips: save, types, participants, pictures, details, edit, delete, share.
 * Tables of this area (besides the shared trips):
 * - trip_types (per group): entertainers_id, type_parameter {"501": name ...} (empty = the seed's
 *   default names, seed "trip_types"), hide_type (csv of hidden codes), order (csv of codes)
 * - trip_drafts: entertainers_id, user_id, pics {img0..img9} of a trip not saved yet (id -1)
 * - pic_quota (per group, shared with the picture packages): entertainers_id, pic_num, is_lingq
 */
final class TripScripts {

    private TripScripts() {
    }

    static void register(final BackendServer s) {
        s.on("saveAuctionCalendar3.php", TripScripts::save);
        s.on("delAuctionCalendar.php", r -> {
            JSONObject u = r.actor();
            JSONObject trip = deletable(r, u);
            Model.deleteTrip(r.db, trip);
            Model.touch(r.db, trip.optString("entertainers_id"));
            Model.log(r.db, trip, u.optString("user_id"), "删除了");
            return BackendServer.ok("删除成功", "");
        });
        s.on("delAuctionCalendar_day.php", r -> {
            JSONObject u = r.actor();
            JSONObject trip = deletable(r, u);
            // The day of start_time; one outside the trip (the app may send 0) means its first day.
            long time = r.num("start_time", 0);
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis((Model.overlaps(trip, time, time) ? time : trip.optLong("start_time")) * 1000);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            long first = day.getTimeInMillis() / 1000;
            day.add(Calendar.DAY_OF_MONTH, 1);
            long next = day.getTimeInMillis() / 1000;
            if (trip.optLong("start_time") >= first && trip.optLong("end_time") < next) {
                Model.deleteTrip(r.db, trip);
            } else if (trip.optLong("start_time") >= first) {
                trip.put("start_time", String.valueOf(next));         // starts that day: from the next day on
            } else {
                trip.put("end_time", String.valueOf(first - 1));      // keeps the days before it
            }
            Model.touch(r.db, trip.optString("entertainers_id"));
            Model.log(r.db, trip, u.optString("user_id"), "删除了");
            return BackendServer.ok("删除成功", "");
        });
        s.on("getAuctionCalendarContent.php", r -> {
            JSONObject u = r.actor();
            JSONObject trip = r.db.find("trips", "auction_calendar_id", r.get("auction_calendar_id"));
            if (trip == null) {
                throw Req.refuse(0, "该行程已被删除");
            }
            if (!Model.canSee(r.db, trip, u.optString("user_id"))) {
                throw Req.refuse(3, "该用户此行程保密");
            }
            JSONObject t = Model.tripFor(r.db, trip, u.optString("user_id"));
            JSONArray member = new JSONArray();
            for (String id : Model.csv(trip.optString("user_ids"))) {
                JSONObject who = r.db.find("users", "user_id", id);
                if (who != null) {
                    member.put(Db.row("user_id", id, "rname", Model.userName(r.db, id), "avatar", who.optString("avatar")));
                }
            }
            t.put("member", member);
            t.remove("pics");
            return BackendServer.ok("获取成功", t);
        });
        s.on("calendarShare.php", r -> {
            JSONObject trip = r.db.find("trips", "auction_calendar_id", r.get("id"));
            if (trip == null) {
                throw Req.refuse(0, "该行程已被删除");
            }
            if (!trip.optString("open_level").equals("1")) {
                throw Req.refuse(3, "该用户此行程保密，不可以进行此操作！");
            }
            return BackendServer.ok("可以分享", "");
        });
        s.page("(\\d+)\\.html", m -> sharePage(s.db, m.group(1)));
        registerTypes(s);
        registerPictures(s);
    }

    /** The trip named by auction_calendar_id, when its creator or a group manager asks. */
    private static JSONObject deletable(Req r, JSONObject u) throws Req.Refusal {
        JSONObject trip = r.db.find("trips", "auction_calendar_id", r.get("auction_calendar_id"));
        if (trip == null) {
            throw Req.refuse(0, "该行程已被删除");
        }
        JSONObject m = Model.member(r.db, trip.optString("entertainers_id"), u.optString("user_id"));
        if (!trip.optString("user_id").equals(u.optString("user_id"))
                && (m == null || m.optString("level").equals("1"))) {
            throw Req.refuse(0, "您没有删除该行程的权限");
        }
        return trip;
    }

    /** Creates a trip, or changes the one named by auction_calendar_id; logs it in the group. */
    private static JSONObject save(Req r) throws Exception {
        JSONObject u = r.actor();
        String userId = u.optString("user_id");
        String groupId = Model.groupId(r.db, r.get("entertainers_id"), userId);
        if (Model.member(r.db, groupId, userId) == null) {
            throw Req.refuse(2, "您已经不是该团队成员了");
        }
        if (r.get("title").trim().isEmpty() || r.num("start_time", -1) < 0 || r.num("end_time", -1) < r.num("start_time", -1)) {
            throw Req.refuse(0, "行程信息不完整");
        }
        JSONObject trip;
        String action;
        if (r.get("auction_calendar_id").isEmpty()) {
            // The pictures added before the first save (auction_calendar_id -1) go with the new trip.
            JSONObject draft = r.db.find("trip_drafts", "entertainers_id", groupId, "user_id", userId);
            trip = r.db.insert("trips", "auction_calendar_id", Db.row("user_id", userId, "is_wanc", 0,
                    "pics", draft == null ? new JSONObject() : draft.getJSONObject("pics"), "created", Db.now()));
            if (draft != null) {
                r.db.delete("trip_drafts", draft);
            }
            action = "新增了";
        } else {
            trip = r.db.find("trips", "auction_calendar_id", r.get("auction_calendar_id"));
            if (trip == null) {
                throw Req.refuse(0, "该行程已被删除");
            }
            Model.touch(r.db, trip.optString("entertainers_id"));
            action = "修改了";
        }
        trip.put("entertainers_id", groupId);
        for (String field : new String[]{"title", "content", "city", "type_id", "type", "open_level"}) {
            trip.put(field, r.get(field));
        }
        trip.put("start_time", String.valueOf(r.num("start_time", 0)));
        trip.put("end_time", String.valueOf(r.num("end_time", 0)));
        if (r.has("user_ids") || !trip.has("user_ids")) {
            trip.put("user_ids", r.get("user_ids"));
        }
        JSONObject account = Db.row("total", r.get("account_total"), "deposit", r.get("account_deposit"),
                "balance", r.get("account_balance"), "settle_deposit", r.get("account_settle_deposit"),
                "settle_balance", r.get("account_settle_balance"), "jiz_user_ids", r.get("jiz_user_ids"));
        trip.put("account", account);
        trip.put("updated", Db.now());
        Model.touch(r.db, groupId);
        Model.log(r.db, trip, userId, action);
        return BackendServer.ok("保存成功", "");
    }

    /** A public trip's page (the link the app shares); other trips are not shown. */
    private static String sharePage(Db db, String id) {
        JSONObject trip = db.find("trips", "auction_calendar_id", id);
        if (trip == null || !trip.optString("open_level").equals("1")) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>有档期</title></head>"
                    + "<body><p>该行程不存在或未公开</p></body></html>";
        }
        JSONObject group = Model.group(db, trip.optString("entertainers_id"));
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String title = html(trip.optString("title"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1>"
                + "<p>" + html(group == null ? "" : group.optString("rname")) + " · " + html(Model.userName(db, trip.optString("user_id"))) + "</p>"
                + "<p>" + time.format(new Date(trip.optLong("start_time") * 1000)) + " - "
                + time.format(new Date(trip.optLong("end_time") * 1000)) + "</p>"
                + "<p>" + html(trip.optString("content").isEmpty() ? "暂无备注" : trip.optString("content")) + "</p>"
                + "</body></html>";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- trip types ----

    private static void registerTypes(final BackendServer s) {
        s.on("getNewTypeList2.php", r -> {
            JSONObject u = r.actor();
            JSONArray modi = new JSONArray();
            JSONArray order = new JSONArray();
            for (String id : Model.csv(r.get("entertainers_id"))) {
                String groupId = Model.groupId(r.db, id, u.optString("user_id"));
                if (Model.group(r.db, groupId) == null) {
                    continue;
                }
                // One entry per group asked for; type_parameter "" = the default names.
                JSONObject row = r.db.find("trip_types", "entertainers_id", groupId);
                JSONObject names = row == null ? null : row.optJSONObject("type_parameter");
                modi.put(Db.row("entertainers_id", groupId, "type_parameter", names == null ? "" : names.toString(),
                        "hide_type", row == null ? "" : row.optString("hide_type")));
                if (row != null && !row.optString("order").isEmpty()) {
                    order.put(Db.pick(row, "entertainers_id", "order"));
                }
            }
            return BackendServer.ok("获取成功", Db.row("moren", r.db.seed.getJSONObject("trip_types"), "modi", modi, "order", order));
        });
        s.on("updateNewType2.php", r -> {
            JSONObject names = names(r, types(r));
            String name = r.get("type_name").trim();
            if (!names.has(r.get("type_id"))) {
                throw Req.refuse(0, "该类别不存在");
            }
            if (name.isEmpty()) {
                throw Req.refuse(0, "请输入行程类别！");
            }
            names.put(r.get("type_id"), name);
            return BackendServer.ok("修改成功", "");
        });
        s.on("AddNewXcType", r -> {
            JSONObject names = names(r, types(r));
            String name = r.get("type_name").trim();
            if (name.isEmpty()) {
                throw Req.refuse(0, "请输入行程类别！");
            }
            if (names.length() >= 20) {
                throw Req.refuse(0, "超出添加类型上限");
            }
            names.put(String.valueOf(501 + names.length()), name);
            return BackendServer.ok("添加成功", "");
        });
        s.on("DelXcType", r -> {
            JSONObject row = types(r);
            List<String> hidden = Model.csv(row.optString("hide_type"));
            if (!names(r, row).has(r.get("type_id"))) {
                throw Req.refuse(0, "该类别不存在");
            }
            if (!hidden.contains(r.get("type_id"))) {
                hidden.add(r.get("type_id"));
            }
            row.put("hide_type", String.join(",", hidden));
            return BackendServer.ok("删除成功", "");
        });
        s.on("UnDelXcType", r -> {
            JSONObject row = types(r);
            // type_ids: the codes that stay hidden.
            row.put("hide_type", String.join(",", Model.csv(r.get("type_ids"))));
            return BackendServer.ok("恢复成功", "");
        });
        s.on("setNewTypeOrder2", r -> {
            JSONObject row = types(r);
            row.put("order", String.join(",", Model.csv(r.get("order"))));
            return BackendServer.ok("排序成功", "");
        });
    }

    /** The asking manager's group type row (made on first change). */
    private static JSONObject types(Req r) throws Exception {
        JSONObject u = r.actor();
        String groupId = Model.groupId(r.db, r.get("entertainers_id"), u.optString("user_id"));
        JSONObject m = Model.member(r.db, groupId, u.optString("user_id"));
        if (m == null || m.optString("level").equals("1")) {
            throw Req.refuse(0, "您没有修改行程类别的权限");
        }
        JSONObject row = r.db.find("trip_types", "entertainers_id", groupId);
        if (row == null) {
            row = r.db.insert("trip_types", null, Db.row("entertainers_id", groupId, "type_parameter", "",
                    "hide_type", "", "order", ""));
        }
        return row;
    }

    /** The group's own names, copied from the default ones on first change. */
    private static JSONObject names(Req r, JSONObject row) throws Exception {
        JSONObject names = row.optJSONObject("type_parameter");
        if (names == null) {
            names = Db.copy(r.db.seed.getJSONObject("trip_types"));
            row.put("type_parameter", names);
        }
        return names;
    }

    // ---- trip pictures and the picture quota ----

    private static void registerPictures(final BackendServer s) {
        s.on("get_tupian_count.php", r -> {
            JSONObject quota = r.db.find("pic_quota", "entertainers_id", r.get("entertainers_id"));
            if (quota == null) {
                throw Req.refuse(3, "该档期无可用图片！");
            }
            return BackendServer.ok("获取成功", Db.row("pic_num", quota.optInt("pic_num"), "is_lingq", quota.optInt("is_lingq")));
        });
        s.on("get_xingc_pic.php", r -> {
            JSONObject u = r.actor();
            JSONObject holder;
            if (r.get("auction_calendar_id").equals("-1")) {
                holder = r.db.find("trip_drafts", "entertainers_id",
                        Model.groupId(r.db, r.get("entertainers_id"), u.optString("user_id")), "user_id", u.optString("user_id"));
            } else {
                holder = r.db.find("trips", "auction_calendar_id", r.get("auction_calendar_id"));
                if (holder != null && !Model.canSee(r.db, holder, u.optString("user_id"))) {
                    holder = null;
                }
            }
            if (holder == null || holder.getJSONObject("pics").length() == 0) {
                throw Req.refuse(3, "暂无图片");
            }
            return BackendServer.ok("获取成功", Db.row("pics", holder.getJSONObject("pics")));
        });
        s.on("set_xingc_pic.php", r -> {
            JSONObject holder = picHolder(r, true);
            byte[] file = r.files.get("BackImg");
            if (file == null || file.length == 0) {
                throw Req.refuse(0, "请选择图片");
            }
            JSONObject pics = holder.getJSONObject("pics");
            String slot = "img" + r.num("xh", -1);
            if (!pics.has(slot)) {
                JSONObject quota = r.db.find("pic_quota", "entertainers_id", holder.optString("entertainers_id"));
                if (quota == null || quota.optInt("pic_num") < 1) {
                    throw Req.refuse(0, "该档期无可用图片！");
                }
                quota.put("pic_num", quota.optInt("pic_num") - 1);
            }
            pics.put(slot, s.saveUpload(file, "TeamImg"));
            return BackendServer.ok("上传成功", "");
        });
        s.on("del_xingc_pic.php", r -> {
            JSONObject holder = picHolder(r, false);
            String slot = "img" + r.num("xh", -1);
            if (holder == null || holder.getJSONObject("pics").remove(slot) == null) {
                throw Req.refuse(0, "该图片已被删除");
            }
            JSONObject quota = r.db.find("pic_quota", "entertainers_id", holder.optString("entertainers_id"));
            if (quota != null) {
                quota.put("pic_num", quota.optInt("pic_num") + 1);
            }
            return BackendServer.ok("删除成功", "");
        });
    }

    /**
     * What holds the pictures of the call: the trip, or for auction_calendar_id -1 the asking
     * user's draft in the group (made when make is set). Only the group's members change them.
     */
    private static JSONObject picHolder(Req r, boolean make) throws Exception {
        JSONObject u = r.actor();
        String userId = u.optString("user_id");
        long xh = r.num("xh", -1);
        if (xh < 0 || xh > 9) {
            throw Req.refuse(0, "图片编号错误");
        }
        if (!r.get("auction_calendar_id").equals("-1")) {
            JSONObject trip = r.db.find("trips", "auction_calendar_id", r.get("auction_calendar_id"));
            if (trip == null) {
                throw Req.refuse(0, "该行程已被删除");
            }
            if (Model.member(r.db, trip.optString("entertainers_id"), userId) == null) {
                throw Req.refuse(2, "您已经不是该团队成员了");
            }
            return trip;
        }
        String groupId = Model.groupId(r.db, r.get("entertainers_id"), userId);
        if (Model.member(r.db, groupId, userId) == null) {
            throw Req.refuse(2, "您已经不是该团队成员了");
        }
        JSONObject draft = r.db.find("trip_drafts", "entertainers_id", groupId, "user_id", userId);
        if (draft == null && make) {
            draft = r.db.insert("trip_drafts", null, Db.row("entertainers_id", groupId, "user_id", userId,
                    "pics", new JSONObject()));
        }
        return draft;
    }
}
