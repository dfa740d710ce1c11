// Backend replacement (stands in for the app's PHP server, which cannot be had): rules shared by areas.
package server;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Schedule groups, their members and trips, as more than one script area reads them. Dates are the
 * local dates of this machine, as the app on it computes them.
 */
final class Model {

    private Model() {
    }

    static JSONObject group(Db db, Object entertainersId) {
        return db.find("entertainers", "entertainers_id", entertainersId);
    }

    static JSONObject member(Db db, Object entertainersId, Object userId) {
        return db.find("members", "entertainers_id", entertainersId, "user_id", userId);
    }

    /** The user's membership rows, in the order joined. */
    static List<JSONObject> memberships(Db db, Object userId) {
        return db.where("members", "user_id", userId);
    }

    static String userName(Db db, Object userId) {
        JSONObject u = db.find("users", "user_id", userId);
        return u == null ? "" : u.optString("rname").isEmpty() ? u.optString("mobile") : u.optString("rname");
    }

    /** Adds the user to the group with that level ("1" member, "2" owner, "3" admin). */
    static JSONObject join(Db db, Object entertainersId, Object userId, String level) {
        return db.insert("members", "user_entertainers_id", Db.row("entertainers_id", entertainersId,
                "user_id", userId, "level", level, "sfkf", "0", "sfzs", "0", "sfck", "0", "attestation", "0"));
    }

    /** Marks a change of the group's trips: its version (seconds) grows, at least by one. */
    static void touch(Db db, Object entertainersId) {
        JSONObject g = group(db, entertainersId);
        if (g != null) {
            try {
                g.put("updated", Math.max(Db.now(), g.optLong("updated") + 1));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A line of the team log: "<name>新增了05-01 10:00-12:00【title】". */
    static void log(Db db, JSONObject trip, Object userId, String action) {
        SimpleDateFormat day = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
        String about = userName(db, userId) + action + day.format(new Date(trip.optLong("start_time") * 1000))
                + "-" + hour.format(new Date(trip.optLong("end_time") * 1000)) + "【" + trip.optString("title") + "】";
        db.insert("team_log", "id", Db.row("entertainers_id", trip.optString("entertainers_id"), "user_id", userId,
                "about", about, "createtime", Db.now()));
    }

    static List<String> csv(String text) {
        List<String> items = new ArrayList<>();
        for (String item : Arrays.asList(text.split(","))) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /**
     * Whether the user may see the trip's details: open_level 1 public, 2 only its creator, 3 the
     * group's members, 4 its creator and the chosen members (user_ids).
     */
    static boolean canSee(Db db, JSONObject trip, String userId) {
        if (trip.optString("user_id").equals(userId)) {
            return true;
        }
        switch (trip.optString("open_level")) {
            case "1":
                return true;
            case "3":
                return member(db, trip.optString("entertainers_id"), userId) != null;
            case "4":
                return csv(trip.optString("user_ids")).contains(userId);
            default:
                return false;
        }
    }

    /** Whether the trip overlaps [start, end] (seconds). */
    static boolean overlaps(JSONObject trip, long start, long end) {
        return trip.optLong("start_time") <= end && trip.optLong("end_time") >= start;
    }

    /** The group the app means by entertainers_id: "ALL" or "" is the user's own (created) group. */
    static String groupId(Db db, String entertainersId, String userId) {
        if (!entertainersId.isEmpty() && !entertainersId.equals("ALL")) {
            return entertainersId;
        }
        for (JSONObject m : memberships(db, userId)) {
            if (m.optString("level").equals("2")) {
                return m.optString("entertainers_id");
            }
        }
        List<JSONObject> all = memberships(db, userId);
        return all.isEmpty() ? "" : all.get(0).optString("entertainers_id");
    }

    /**
     * A trip as the list and detail replies give it to this viewer: its fields, the creator's name,
     * visible_permission, has_lock and has_account.
     */
    static JSONObject tripFor(Db db, JSONObject trip, String viewerId) {
        JSONObject t = Db.copy(trip);
        try {
            t.put("rname", userName(db, trip.optString("user_id")));
            t.put("visible_permission", trip.optString("open_level"));
            t.put("has_lock", canSee(db, trip, viewerId) ? 0 : 1);
            JSONObject account = trip.optJSONObject("account");
            t.put("has_account", account != null && !account.optString("total").isEmpty() ? "1" : "0");
            if (account == null || account.optString("total").isEmpty()) {
                t.remove("account");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return t;
    }

    /** Deletes the trip with its ledger entries. */
    static void deleteTrip(Db db, JSONObject trip) {
        db.delete("trips", trip);
        for (JSONObject entry : db.where("jzls", "auction_calendar_id", trip.optString("auction_calendar_id"))) {
            db.delete("jzls", entry);
        }
    }
}
