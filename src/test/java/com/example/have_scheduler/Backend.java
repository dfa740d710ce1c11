package com.example.have_scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Utils.Constants;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;

/**
 * The backend replacement (stubs/server) for tests and the start command: started on a free loopback
 * port with the app's server setting pointed at it, as the README's start command does.
 */
public final class Backend {

    public static BackendServer server;

    private Backend() {
    }

    /** Starts a new, empty backend and points MyApplication.ALLSTHING at it. */
    public static BackendServer start() throws Exception {
        server = new BackendServer(Constants.All_STHING).start(0);
        MyApplication.ALLSTHING = server.url();
        return server;
    }

    /** Ends MainActivity's sync thread and the screens' countdown threads, then the backend. */
    @SuppressWarnings({"deprecation", "removal"})
    public static void stop() throws InterruptedException {
        endSyncThread();
        // The code countdowns (new Thread() in the login, register, bind and ad screens) post to
        // their screen every second for up to a minute; one still running would lay out a screen of
        // this test while Robolectric sets up the next one.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith("com.example.have_scheduler.")) {
                thread.stop();
                thread.join(5000);
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Ends MainActivity's sync thread as the double-back exit does: the thread is static and posts to
     * the activity that started it, so the next test's MainActivity must start its own; and a test
     * that waits for one screen's own answer to a lost login ends it first, so that its poll does
     * not answer sooner.
     */
    public static void endSyncThread() throws InterruptedException {
        MyApplication.bCgOk = false;
        Object thread = MainActivity.syncThread;
        if (thread != null) {
            ((Thread) thread).join(5000);
        }
        MainActivity.syncThread = null;
        MainActivity.m_iGetNotify = 0;
        MyApplication.bCgOk = true;
    }

    /** Lets every request the app has sent finish and its reply reach the main thread, and so on. */
    public static void settle() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.getRunningCallCount() + calls.getQueuedCallCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Posts a form to a script as the app does (fields as name, value, ...) and returns the reply. */
    public static JSONObject call(String script, String... fields) throws Exception {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        if (fields.length == 0) {
            form.add("_", "");
        }
        Request request = new Request.Builder().url(server.url() + Constants.All_STHING + script).post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** The newest SMS code the backend made for the mobile (what the phone would receive). */
    public static String smsCode(String mobile) {
        List<JSONObject> codes = server.db.where("sms", "mobile", mobile);
        assertNotNull(mobile + " got no code", codes.isEmpty() ? null : codes);
        return codes.get(codes.size() - 1).optString("code");
    }

    /** Registers the mobile with the backend (code, then register1_yzm) and returns the user id. */
    public static String register(String mobile, String password) throws Exception {
        assertEquals(1, call("getMobileCode.php", "mobile", mobile).getInt("status"));
        JSONObject reply = call("register1_yzm.php", "mobile", mobile, "code", smsCode(mobile), "password", password);
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return reply.getJSONObject("data").getString("user_id");
    }

    /** Logs in through the login screen with an SMS code, as a user does; returns the user id. */
    public static String logIn(String mobile) {
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.te_lacuenta)).setText(mobile);
        login.findViewById(R.id.btn_authcode).performClick();
        settle();
        ((EditText) login.findViewById(R.id.te_pass)).setText(smsCode(mobile));
        login.findViewById(R.id.btn_login).performClick();
        settle();
        String userId = prefs().getString("Muser_id", "");
        assertEquals("logged in", server.db.find("users", "mobile", mobile).optString("user_id"), userId);
        return userId;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
    }
}
