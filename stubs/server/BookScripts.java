// Backend replacement (stands in for the app's PHP server, which cannot be had): bookkeeping scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Scripts of bookkeeping: trip accounts, ledger entries, their types, permissions and statistics.
 *
 * Tables: jzls (ledger entries: id, auction_calendar_id, entertainers_id, user_id, type, content,
 * money as signed text, creat_time) and jz_types (entertainers_id, jztype_parameter {"101": name,
 * ...}: a group's own list once its owner edits the defaults, seed.json's jz_types). A trip's
 * account (totals and who may keep its ledger, jiz_user_ids) is the trip row's "account".
 */
final class BookScripts {

    private BookScripts() {
    }

    static void register(final BackendServer s) {
        s.on("getNewJzTypeList2.php", r -> {
            JSONObject u = r.actor();
            JSONArray modi = new JSONArray();
            for (JSONObject m : Model.memberships(r.db, u.optString("user_id"))) {
                JSONObject own = r.db.find("jz_types", "entertainers_id", m.optString("entertainers_id"));
                if (own != null) {
                    modi.put(Db.row("entertainers_id", own.optString("entertainers_id"),
                            "jztype_parameter", own.getJSONObject("jztype_parameter").toString()));
                }
            }
            return BackendServer.ok("获取成功", Db.row("jzmoren", r.db.seed.getJSONObject("jz_types"), "jzmodi", modi));
        });
        s.on("AddJzType.php", r -> {
            JSONObject names = editableTypes(r);
            String name = typeName(r, names);
            names.put(String.valueOf(101 + names.length()), name);
            return BackendServer.ok("添加成功", "");
        });
        s.on("updateJzType.php", r -> {
            JSONObject names = editableTypes(r);
            if (!names.has(r.get("type_id"))) {
                throw Req.refuse(0, "该类型不存在");
            }
            names.put(r.get("type_id"), typeName(r, names));
            return BackendServer.ok("修改成功", "");
        });
        s.on("delJzType.php", r -> {
            JSONObject names = editableTypes(r);
            String group = Model.groupId(r.db, r.get("entertainers_id"), r.get("user_id"));
            int code = (int) r.num("type_id", 0);
            if (!names.has(String.valueOf(code))) {
                throw Req.refuse(0, "该类型不存在");
            }
            if (!r.db.where("jzls", "entertainers_id", group, "type", code).isEmpty()) {
                throw Req.refuse(0, "该类型已有记账流水，不能删除");
            }
            // the codes stay consecutive from 101: the later ones, and their entries, move down one
            int last = 100 + names.length();
            for (int c = code; c < last; c++) {
                names.put(String.valueOf(c), names.getString(String.valueOf(c + 1)));
                for (JSONObject e : r.db.where("jzls", "entertainers_id", group, "type", c + 1)) {
                    e.put("type", String.valueOf(c));
                }
            }
            names.remove(String.valueOf(last));
            return BackendServer.ok("删除成功", "");
        });

        s.on("saveAuctionZdls", r -> {
            JSONObject u = r.actor();
            JSONObject trip = trip(r, r.get("auction_calendar_id"));
            mayKeep(r.db, trip, u.optString("user_id"));
            JSONObject entry = r.db.insert("jzls", "id", Db.row("auction_calendar_id", trip.optString("auction_calendar_id"),
                    "entertainers_id", trip.optString("entertainers_id"), "user_id", u.optString("user_id"),
                    "creat_time", String.valueOf(Db.now())));
            fill(r, entry);
            return BackendServer.ok("新建记账流水成功", "");
        });
        s.on("updateAuctionZdls", r -> {
            JSONObject entry = entry(r);
            mayKeep(r.db, trip(r, entry.optString("auction_calendar_id")), r.actor().optString("user_id"));
            fill(r, entry);
            return BackendServer.ok("修改记账流水成功", "");
        });
        s.on("delAuctionZdls.php", r -> {
            JSONObject entry = entry(r);
            mayKeep(r.db, trip(r, entry.optString("auction_calendar_id")), r.actor().optString("user_id"));
            r.db.delete("jzls", entry);
            return BackendServer.ok("删除成功", "");
        });
        s.on("getJzLs", listed(r -> {
            JSONObject trip = trip(r, r.get("auction_calendar_id"));
            mayKeep(r.db, trip, r.actor().optString("user_id"));
            JSONArray data = new JSONArray();
            for (JSONObject e : byTime(r.db.where("jzls", "auction_calendar_id", trip.optString("auction_calendar_id")), "creat_time")) {
                data.put(Db.pick(e, "id", "auction_calendar_id", "entertainers_id", "type", "money", "content", "creat_time"));
            }
            return BackendServer.ok("获取成功", data);
        }));
        s.on("getJzQx", r -> {
            JSONObject u = r.actor();
            JSONObject trip = trip(r, r.get("auction_calendar_id"));
            if (Model.member(r.db, trip.optString("entertainers_id"), u.optString("user_id")) == null) {
                throw Req.refuse(2, "您已经不是该团队成员了");
            }
            JSONObject account = trip.optJSONObject("account");
            return BackendServer.ok("获取成功", Db.row("jz_user_ids", account == null ? "" : account.optString("jiz_user_ids")));
        });
        s.on("saveJzQx", r -> {
            JSONObject u = r.actor();
            JSONObject trip = trip(r, r.get("auction_calendar_id"));
            JSONObject m = Model.member(r.db, trip.optString("entertainers_id"), u.optString("user_id"));
            if (!trip.optString("user_id").equals(u.optString("user_id")) && (m == null || m.optString("level").equals("1"))) {
                throw Req.refuse(0, "只有行程创建者和管理员可以设置记账成员");
            }
            JSONObject account = trip.optJSONObject("account");
            if (account == null) {
                account = Db.row("total", "", "deposit", "", "balance", "", "settle_deposit", "", "settle_balance", "");
                trip.put("account", account);
            }
            account.put("jiz_user_ids", r.get("jz_user_ids"));
            Model.touch(r.db, trip.optString("entertainers_id"));
            return BackendServer.ok("保存成功", "");
        });
        s.on("getZdtj", listed(r -> {
            String userId = r.actor().optString("user_id");
            List<String> groups = groups(r, userId);
            long start = r.num("search_time", 0);
            JSONArray data = new JSONArray();
            for (JSONObject e : byTime(new ArrayList<>(r.db.table("jzls")), "creat_time")) {
                JSONObject trip = r.db.find("trips", "auction_calendar_id", e.optString("auction_calendar_id"));
                if (trip != null && groups.contains(e.optString("entertainers_id")) && Model.canSee(r.db, trip, userId)
                        && e.optLong("creat_time") >= start && e.optLong("creat_time") < monthEnd(start)) {
                    JSONObject row = Db.pick(e, "id", "auction_calendar_id", "creat_time", "type", "money", "content");
                    row.put("TYPE", e.optString("type"));
                    row.put("title", trip.optString("title"));
                    data.put(row);
                }
            }
            return BackendServer.ok("获取成功", data);
        }));
        s.on("getZdtjBz", listed(r -> {
            String userId = r.actor().optString("user_id");
            List<String> groups = groups(r, userId);
            long start = r.num("search_time", 0);
            JSONArray data = new JSONArray();
            for (JSONObject trip : byTime(new ArrayList<>(r.db.table("trips")), "start_time")) {
                JSONObject account = trip.optJSONObject("account");
                if (account != null && !account.optString("total").isEmpty() && groups.contains(trip.optString("entertainers_id"))
                        && Model.canSee(r.db, trip, userId)
                        && trip.optLong("start_time") >= start && trip.optLong("start_time") < monthEnd(start)) {
                    JSONObject row = Db.pick(trip, "auction_calendar_id", "entertainers_id", "start_time", "end_time", "title", "type_id");
                    for (String field : new String[]{"total", "deposit", "balance", "settle_deposit", "settle_balance"}) {
                        row.put(field, account.optString(field));
                    }
                    data.put(row);
                }
            }
            return BackendServer.ok("获取成功", data);
        }));
    }

    /** A script whose reply data must be an array even when it refuses (the app reads it first). */
    private static BackendServer.Script listed(BackendServer.Script script) {
        return r -> {
            try {
                return script.run(r);
            } catch (Req.Refusal no) {
                return BackendServer.reply(no.status, no.getMessage(), new JSONArray());
            }
        };
    }

    private static JSONObject trip(Req r, String id) throws Req.Refusal {
        JSONObject trip = r.db.find("trips", "auction_calendar_id", id);
        if (trip == null) {
            throw Req.refuse(0, "该行程已被删除");
        }
        return trip;
    }

    private static JSONObject entry(Req r) throws Req.Refusal {
        JSONObject entry = r.db.find("jzls", "id", r.get("id"));
        if (entry == null) {
            throw Req.refuse(0, "该记账流水已被删除");
        }
        return entry;
    }

    /** Keeps a trip's ledger: its group's member who created it, an owner or admin, or one of jiz_user_ids. */
    private static void mayKeep(Db db, JSONObject trip, String userId) throws Req.Refusal {
        JSONObject m = Model.member(db, trip.optString("entertainers_id"), userId);
        if (m == null) {
            throw Req.refuse(2, "您已经不是该团队成员了");
        }
        JSONObject account = trip.optJSONObject("account");
        if (!trip.optString("user_id").equals(userId) && m.optString("level").equals("1")
                && (account == null || !Model.csv(account.optString("jiz_user_ids")).contains(userId))) {
            throw Req.refuse(0, "您没有该行程的记账权限");
        }
    }

    private static void fill(Req r, JSONObject entry) throws Exception {
        try {
            Double.parseDouble(r.get("money").trim());
        } catch (NumberFormatException e) {
            throw Req.refuse(0, "请输入金额");
        }
        if (r.get("type").isEmpty()) {
            throw Req.refuse(0, "请选择类别");
        }
        entry.put("type", r.get("type"));
        entry.put("content", r.get("content"));
        entry.put("money", r.get("money").trim());
    }

    /** The group's own type list (made from the defaults on its first edit); only its owner edits it. */
    private static JSONObject editableTypes(Req r) throws Exception {
        String userId = r.actor().optString("user_id");
        String group = Model.groupId(r.db, r.get("entertainers_id"), userId);
        JSONObject m = Model.member(r.db, group, userId);
        if (m == null || !m.optString("level").equals("2")) {
            throw Req.refuse(0, "只有档期创建者可以编辑记账类别");
        }
        JSONObject own = r.db.find("jz_types", "entertainers_id", group);
        if (own == null) {
            own = r.db.insert("jz_types", null, Db.row("entertainers_id", group,
                    "jztype_parameter", new JSONObject(r.db.seed.getJSONObject("jz_types").toString())));
        }
        return own.getJSONObject("jztype_parameter");
    }

    private static String typeName(Req r, JSONObject names) throws Exception {
        String name = r.get("type_name").trim();
        if (name.isEmpty()) {
            throw Req.refuse(0, "请输入类别名称");
        }
        for (Iterator<String> it = names.keys(); it.hasNext(); ) {
            if (names.getString(it.next()).equals(name)) {
                throw Req.refuse(0, "该类别已存在");
            }
        }
        return name;
    }

    /** The groups a statistics request means: "ALL" is every group of the user, "" the user's own. */
    private static List<String> groups(Req r, String userId) {
        String id = r.get("entertainers_id");
        List<String> groups = new ArrayList<>();
        if (id.equals("ALL")) {
            for (JSONObject m : Model.memberships(r.db, userId)) {
                groups.add(m.optString("entertainers_id"));
            }
        } else {
            groups.addAll(Model.csv(Model.groupId(r.db, id, userId)));
        }
        return groups;
    }

    /** The start of the month after the one starting at the given second (local time). */
    private static long monthEnd(long start) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start * 1000);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() / 1000;
    }

    private static List<JSONObject> byTime(List<JSONObject> rows, String field) {
        rows.sort((a, b) -> Long.compare(a.optLong(field), b.optLong(field)));
        return rows;
    }
}
