// Backend replacement (stands in for the app's PHP server, which cannot be had): one request to a script.
package server;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields (url-encoded, multipart or query string) and uploaded files of one call.
 */
public class Req {

    /** An answer other than success, thrown from a script: becomes {status, info, data: ""}. */
    public static class Refusal extends Exception {
        public final int status;

        public Refusal(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    public static final String TOKEN_LOST = "您的帐号已在其他设备上登录，请重新登录后再操作";

    public final String script;
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files by form field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Db db;

    public Req(String script, Db db) {
        this.script = script;
        this.db = db;
    }

    /** The field's value, "" when it was not sent. */
    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The field as a whole number; def when missing or not a number. */
    public long num(String name, long def) {
        try {
            return Long.parseLong(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The acting user: action_user_id, else user_id, else create_user_id. An unknown user, or a
     * user_token that is not the user's current one, is status 4 (logged in elsewhere).
     */
    public JSONObject actor() throws Refusal {
        String id = get("action_user_id");
        if (id.isEmpty()) {
            id = get("user_id");
        }
        if (id.isEmpty()) {
            id = get("create_user_id");
        }
        JSONObject user = db.find("users", "user_id", id);
        if (user == null || (has("user_token") && !get("user_token").equals(user.optString("user_token")))) {
            throw new Refusal(4, TOKEN_LOST);
        }
        return user;
    }

    public static Refusal refuse(int status, String info) {
        return new Refusal(status, info);
    }
}
