// Backend replacement (stands in for the app's PHP server, which cannot be had): trips scripts.
package server;

import org.json.JSONObject;

/**
 * Scripts of trips: save, types, participants, pictures, details, edit, delete, share.
 */
final class TripScripts {

    private TripScripts() {
    }

    static void register(final BackendServer s) {
        s.on("saveAuctionCalendar3.php", TripScripts::save);
        s.on("delAuctionCalendar.php", r -> {
            JSONObject u = r.actor();
            JSONObject trip = r.db.find("trips", "auction_calendar_id", r.get("auction_calendar_id"));
            if (trip == null) {
                throw Req.refuse(0, "该行程已被删除");
            }
            JSONObject m = Model.member(r.db, trip.optString("entertainers_id"), u.optString("user_id"));
            if (!trip.optString("user_id").equals(u.optString("user_id"))
                    && (m == null || m.optString("level").equals("1"))) {
                throw Req.refuse(0, "您没有删除该行程的权限");
            }
            r.db.delete("trips", trip);
            Model.touch(r.db, trip.optString("entertainers_id"));
            Model.log(r.db, trip, u.optString("user_id"), "删除了");
            return BackendServer.ok("删除成功", "");
        });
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
            trip = r.db.insert("trips", "auction_calendar_id", Db.row("user_id", userId, "is_wanc", 0,
                    "pics", new JSONObject(), "created", Db.now()));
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
}
