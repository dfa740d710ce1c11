// Backend replacement (stands in for the app's PHP server, which cannot be had): its in-memory tables.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * What the replacement holds for one run: named tables of JSON rows, plus the seed data it started
 * with (seed.json). Rows carry the field names that the app reads, so a reply copies them as they are.
 *
 * Tables shared by the script areas (field names as the app's JSON code and JavaBeans read them):
 * - users: user_id, mobile, password, rname, avatar, email, sex, city, user_token, chat_pass, dnd,
 *   disabled, domain_admin_id, user_group_id, yqr_id, created
 * - sms: mobile, code, created, verified (codes "sent" by getMobileCode.php; the newest counts)
 * - entertainers (schedule groups): entertainers_id, rname, hycode, creator, avatar, about, sfgk,
 *   code (invitation code), created, updated (last trip change, seconds)
 * - members: user_entertainers_id, entertainers_id, user_id, level ("1" member, "2" owner,
 *   "3" admin), sfkf, sfzs, sfck ("0"/"1"), attestation
 * - focus (followed groups): user_id, entertainers_id
 * - trips: auction_calendar_id, entertainers_id, user_id, title, content, city, start_time, end_time,
 *   type_id, type (reminders), open_level, user_ids, is_wanc, account {total, deposit, balance,
 *   settle_deposit, settle_balance, jiz_user_ids}, pics {img0..img9}, created, updated
 * - team_log: entertainers_id, user_id, about, createtime
 * - shops: id, entertainers_id ("0" = unclaimed), fwmc, jianj, about, price, pic1, pic2, pics
 *   {img0..img9}, type_ids (csv of sub service types), mtype, yyrz, yylx, mobil, xxdz, city1, city2,
 *   status (0 review, 1 approved, 2 rejected), fkyj, sfqy, rl_visible, views, xswz
 * - gz (users following users): user_id, gz_user_id
 * - notices (per-user notifications): id, user_id, type, title, msg_title, url, MsgBs, crea_time, state
 * An area that starts with seed rows (seed shops, say) copies them in with keep() when it registers.
 */
public class Db {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** seed.json: what the backend starts with (types, ads, guides, shops, version ...). */
    public final JSONObject seed;

    public Db(JSONObject seed) {
        this.seed = seed;
    }

    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A new id for the table (1, 2, ...), kept above any id already given. */
    public int nextId(String table) {
        Integer last = lastIds.get(table);
        int id = (last == null ? 0 : last) + 1;
        lastIds.put(table, id);
        return id;
    }

    /** Adds the row with a new id under idKey (when idKey is not null) and returns it. */
    public JSONObject insert(String table, String idKey, JSONObject row) {
        try {
            if (idKey != null) {
                row.put(idKey, nextId(table));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        table(table).add(row);
        return row;
    }

    /** Adds seed rows that carry their own ids under idKey; later ids are given above them. */
    public void keep(String table, String idKey, JSONArray rows) {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = copy(rows.optJSONObject(i));
            int id = row.optInt(idKey);
            Integer last = lastIds.get(table);
            lastIds.put(table, Math.max(id, last == null ? 0 : last));
            table(table).add(row);
        }
    }

    /** Rows whose fields equal the given values, compared as text: where("members", "user_id", 3). */
    public List<JSONObject> where(String table, Object... keyValues) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!row.optString((String) keyValues[i]).equals(String.valueOf(keyValues[i + 1]))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row that matches, or null. */
    public JSONObject find(String table, Object... keyValues) {
        List<JSONObject> found = where(table, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    public void delete(String table, JSONObject row) {
        table(table).remove(row);
    }

    /** Seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A row with these fields: row("a", 1, "b", "x"). */
    public static JSONObject row(Object... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                obj.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj;
    }

    /** A copy of the row with only the named fields ("" for a missing one). */
    public static JSONObject pick(JSONObject source, String... keys) {
        JSONObject obj = new JSONObject();
        try {
            for (String key : keys) {
                obj.put(key, source.has(key) && !source.isNull(key) ? source.get(key) : "");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj;
    }

    /** A shallow copy of the whole row. */
    public static JSONObject copy(JSONObject source) {
        JSONObject obj = new JSONObject();
        try {
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                obj.put(key, source.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return obj;
    }

    public static JSONArray array(List<JSONObject> rows) {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(row);
        }
        return array;
    }
}
