// Backend replacement (stands in for the app's PHP server, which cannot be had): the calendar tab scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Scripts of the calendar tab: schedule groups list, month marks, day lists, trip search, start-up reference data and the version check.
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
    }
}
