// Backend replacement (stands in for the app's PHP server, which cannot be had): the calendar tab scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scripts of the calendar tab: schedule groups list, month versions, day marks, day lists, trip
 * search lists, done state, deleting a day, and the start-up city data.
 */
final class CalendarScripts {

    private CalendarScripts() {
    }

    static void register(final BackendServer s) {
        s.on("getEntertainersList.php", r -> {
            JSONObject u;
            try {
                u = r.actor();
            } catch (Req.Refusal lost) {
                throw Req.refuse(0, lost.getMessage()); // the calendar logs out on status 0 here
            }
            String userId = u.optString("user_id");
            JSONArray list = new JSONArray();
            JSONArray counts = new JSONArray();
            for (JSONObject m : Model.memberships(r.db, userId)) {
                JSONObject g = Model.group(r.db, m.optString("entertainers_id"));
                list.put(Db.row("entertainers_id", g.optString("entertainers_id"), "rname", g.optString("rname"),
                        "level", m.optInt("level"), "sfck", m.optInt("sfck"), "hycode", g.optString("hycode")));
                int open = 0;
                for (JSONObject t : r.db.where("trips", "entertainers_id", g.optString("entertainers_id"), "is_wanc", 0)) {
                    if (t.optLong("end_time") >= Db.now() && Model.canSee(r.db, t, userId)) {
                        open++;
                    }
                }
                counts.put(Db.row("entertainers_id", g.optString("entertainers_id"), "cnt", String.valueOf(open)));
            }
            JSONArray focus = new JSONArray();
            for (JSONObject f : r.db.where("focus", "user_id", userId)) {
                JSONObject g = Model.group(r.db, f.optString("entertainers_id"));
                if (g != null) {
                    focus.put(Db.pick(g, "entertainers_id", "rname"));
                }
            }
            return BackendServer.ok("获取成功", Db.row("list", list, "focus_list", focus, "cnt_list", counts));
        });
        // A group's schedule version: the last change of its trips (seconds); status 0 = use the cache.
        s.on("getMonthTime.php", CalendarScripts::version);
        s.on("getMonthTimeRef.php", CalendarScripts::version);
        s.on("getAllMonthTime.php", CalendarScripts::versions);
        s.on("getAllMonthTimeRef.php", CalendarScripts::versions);
        s.on("getDayAreaType2.php", r -> {
            String userId = r.actor().optString("user_id");
            List<String> groups = Model.csv(r.get("entertainers_id"));
            groups.addAll(Model.csv(r.get("entertainers_id1")));
            long start = r.num("start_time", 0);
            long end = r.num("end_time", 0);
            JSONArray marks = new JSONArray();
            for (JSONObject t : r.db.table("trips")) {
                if (groups.contains(t.optString("entertainers_id")) && Model.overlaps(t, start, end) && shown(r.db, t, userId)) {
                    marks.put(Db.row("id", t.optString("auction_calendar_id"), "entertainers_id", t.optString("entertainers_id"),
                            "start_time", day(t.optLong("start_time")), "end_time", day(t.optLong("end_time")),
                            "type_id", t.optString("type_id"), "city", t.optString("city")));
                }
            }
            return BackendServer.ok("获取成功", marks);
        });
        s.on("getAuctionCalendarList1.php", r -> {
            String userId = r.actor().optString("user_id");
            String groupId = Model.groupId(r.db, r.get("entertainers_id"), userId);
            JSONArray trips = new JSONArray();
            for (JSONObject t : sorted(r.db.where("trips", "entertainers_id", groupId))) {
                if (Model.overlaps(t, r.num("start_time", 0), r.num("end_time", 0)) && shown(r.db, t, userId)) {
                    trips.put(Model.tripFor(r.db, t, userId));
                }
            }
            return BackendServer.ok("获取成功", trips);
        });
        // Trips from now_day on, one entry per day (yyyyMMdd), paged by days: firstRow, listRows.
        s.on("getAuctionCalendarListAll.php", r -> days(r, false, false));
        s.on("findAuctionCalendarListAll.php", r -> days(r, false, true));
        s.on("getUserAllEntertainers1.php", r -> days(r, true, false));
        s.on("findUserAllEntertainers.php", r -> days(r, true, true));
        s.on("SetAuctionStatus", r -> {
            JSONObject u = r.actor();
            JSONObject trip = r.db.find("trips", "auction_calendar_id", r.get("auction_calendar_id"));
            if (trip == null) {
                throw Req.refuse(0, "该行程已被删除");
            }
            JSONObject m = Model.member(r.db, trip.optString("entertainers_id"), u.optString("user_id"));
            if (m == null || m.optString("sfck").equals("1")) {
                throw Req.refuse(0, "您没有修改该行程的权限");
            }
            trip.put("is_wanc", r.get("status").equals("1") ? 1 : 0);
            trip.put("updated", Db.now());
            Model.touch(r.db, trip.optString("entertainers_id"));
            return BackendServer.ok("设置成功", "");
        });
        s.on("delAuctionCalendarAll.php", r -> {
            JSONObject u = r.actor();
            String userId = u.optString("user_id");
            String groupId = Model.groupId(r.db, r.get("entertainers_id"), userId);
            JSONObject m = Model.member(r.db, groupId, userId);
            if (m == null || m.optString("sfck").equals("1")) {
                throw Req.refuse(0, "您没有删除行程的权限");
            }
            long dayStart = r.num("del_time", 0);
            int deleted = 0;
            for (JSONObject t : new ArrayList<>(r.db.where("trips", "entertainers_id", groupId))) {
                if (Model.overlaps(t, dayStart, dayStart + 86399)
                        && (t.optString("user_id").equals(userId) || !m.optString("level").equals("1"))) {
                    r.db.delete("trips", t);
                    Model.log(r.db, t, userId, "删除了");
                    deleted++;
                }
            }
            if (deleted > 0) {
                Model.touch(r.db, groupId);
            }
            return BackendServer.ok("删除成功", "");
        });
        // Cities: the provinces, then the cities under them as the app's own city table numbers them.
        s.on("getParentCity", r -> {
            JSONArray provinces = new JSONArray();
            for (JSONObject c : cities(r.db)) {
                if (c.optInt("parentid") == 0) {
                    provinces.put(Db.pick(c, "id", "name"));
                }
            }
            return BackendServer.ok("获取成功", Db.row("list", provinces, "count", provinces.length()));
        });
        s.on("getSubCity", r -> {
            String ver = r.db.seed.getJSONObject("cities").getString("ver");
            if (r.get("ver").equals(ver)) {
                throw Req.refuse(2, "已是最新");
            }
            JSONArray subs = new JSONArray();
            for (JSONObject c : cities(r.db)) {
                if (c.optInt("parentid") != 0) {
                    subs.put(Db.row("id", c.optInt("id"), "parentid", c.optInt("parentid")));
                }
            }
            return BackendServer.ok("获取成功", Db.row("list", subs, "ver", ver));
        });
    }

    private static JSONObject version(Req r) throws Exception {
        JSONObject g = Model.group(r.db, r.get("entertainers_id"));
        if (g == null) {
            throw Req.refuse(0, "档期不存在");
        }
        return BackendServer.ok("获取成功", String.valueOf(g.optLong("updated")));
    }

    private static JSONObject versions(Req r) throws Exception {
        JSONObject data = Db.row("cur_time", Db.now());
        for (String id : Model.csv(r.get("entertainers_id"))) {
            JSONObject g = Model.group(r.db, id);
            if (g != null) {
                data.put(id, String.valueOf(g.optLong("updated")));
            }
        }
        return BackendServer.ok("获取成功", data);
    }

    /**
     * Whether the trip shows on the viewer's calendar: a group member sees the trips they may see;
     * on a group they only follow, every trip shows as a busy day, locked unless public (has_lock).
     */
    private static boolean shown(Db db, JSONObject trip, String userId) {
        return Model.canSee(db, trip, userId) || Model.member(db, trip.optString("entertainers_id"), userId) == null;
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(seconds * 1000));
    }

    private static List<JSONObject> sorted(List<JSONObject> trips) {
        List<JSONObject> list = new ArrayList<>(trips);
        list.sort((a, b) -> Long.compare(a.optLong("start_time"), b.optLong("start_time")));
        return list;
    }

    private static List<JSONObject> cities(Db db) throws Exception {
        JSONArray list = db.seed.getJSONObject("cities").getJSONArray("list");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            rows.add(list.getJSONObject(i));
        }
        return rows;
    }

    /**
     * A page of days from now_day on: one group (grouped array [{key, value}]) or, with all, every
     * group the user is in or follows (keyed object {day: [...]}); find keeps trips whose title or
     * remark holds the title sent.
     */
    private static JSONObject days(Req r, boolean all, boolean find) throws Exception {
        String userId = r.actor().optString("user_id");
        List<String> groups = new ArrayList<>();
        if (all) {
            for (JSONObject m : Model.memberships(r.db, userId)) {
                groups.add(m.optString("entertainers_id"));
            }
            for (JSONObject f : r.db.where("focus", "user_id", userId)) {
                groups.add(f.optString("entertainers_id"));
            }
        } else {
            groups.add(Model.groupId(r.db, r.get("entertainers_id"), userId));
        }
        long from = r.num("now_day", 0);
        String text = r.get("title").trim();
        Map<String, JSONArray> byDay = new LinkedHashMap<>();
        for (JSONObject t : sorted(r.db.table("trips"))) {
            if (groups.contains(t.optString("entertainers_id")) && t.optLong("end_time") >= from && shown(r.db, t, userId)
                    && (!find || t.optString("title").contains(text) || t.optString("content").contains(text))) {
                String key = day(Math.max(t.optLong("start_time"), from));
                if (!byDay.containsKey(key)) {
                    byDay.put(key, new JSONArray());
                }
                byDay.get(key).put(Model.tripFor(r.db, t, userId));
            }
        }
        List<String> keys = new ArrayList<>(byDay.keySet());
        keys.sort(null);
        int first = (int) Math.max(0, r.num("firstRow", 0));
        int rows = (int) Math.max(1, r.num("listRows", 20));
        JSONArray grouped = new JSONArray();
        JSONObject keyed = new JSONObject();
        for (int i = first; i < Math.min(keys.size(), first + rows); i++) {
            grouped.put(Db.row("key", keys.get(i), "value", byDay.get(keys.get(i))));
            keyed.put(keys.get(i), byDay.get(keys.get(i)));
        }
        int next = Math.min(keys.size(), first + rows);
        return BackendServer.ok("获取成功", Db.row("firstRow", String.valueOf(next), "auctionCalendars", all ? keyed : grouped));
    }
}
