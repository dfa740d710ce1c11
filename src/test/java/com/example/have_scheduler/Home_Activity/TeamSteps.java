package com.example.have_scheduler.Home_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.StartProgramTest;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the team tests share: users and groups made the way the app makes them, the calendar tab
 * as a login leaves it, the screens it starts.
 */
final class TeamSteps {

    private TeamSteps() {
    }

    /** Per-JVM state of MyApplication that the calendar keeps from one test to the next. */
    static void reset() {
        MyApplication.myDqArray = new JSONArray();
        MyApplication.fouceDqArray = new JSONArray();
        MyApplication.isRef = false;
        MyApplication.iCurYear = MyApplication.iCurMonth = 0;
        MyApplication.isClickMyDq = true;
        MyApplication.m_iCurrPage = 1;
    }

    /** Registers the mobile with that nick (as MindMessage_Activity sets it); returns [user id, token]. */
    static String[] user(String mobile, String name) throws Exception {
        String id = Backend.register(mobile, "abc123");
        String token = Backend.call("login1.php", "username", mobile, "password", "abc123").getJSONObject("data").getString("user_token");
        Backend.call("setUserInfo.php", "user_id", id, "user_token", token, "rname", name);
        return new String[]{id, token};
    }

    /** A group of the user, as CreatDQ_GroupActivity creates it (industry 5); returns its id. */
    static String group(String[] user, String name) throws Exception {
        return Backend.call("addEntertainers1.php", "name", name, "code", "5", "user_id", user[0], "user_token", user[1])
                .getJSONObject("data").getString("entertainers_id");
    }

    /** The user joins the group with its invitation code, as InputTeam_Activity does. */
    static void join(String[] user, String group) throws Exception {
        String code = Backend.server.db.find("entertainers", "entertainers_id", group).getString("code");
        assertEquals(1, Backend.call("addEntertainersByCode.php", "code", code, "user_id", user[0], "user_token", user[1]).getInt("status"));
    }

    /** A trip of the group as NewBuiltTrip_Activity saves it (id "" creates); start/end in seconds. */
    static JSONObject trip(String[] user, String group, String id, String title, long start, long end) throws Exception {
        return Backend.call("saveAuctionCalendar3.php", "auction_calendar_id", id, "entertainers_id", group, "title", title,
                "user_id", user[0], "user_token", user[1], "city", "2", "start_time", "" + start, "end_time", "" + end,
                "type_id", "501", "content", "", "user_ids", "", "type", "", "open_level", "1");
    }

    /** MainActivity on the calendar tab, where the login screens leave the app, with its group list loaded. */
    static MainActivity calendar() {
        MyApplication.m_iCurrPage = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Backend.settle();
        forget(main);
        return main;
    }

    static View tab() {
        return MyApplication.FragmentManager1.getView();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Backend.settle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String shown(View view) {
        return StartProgramTest.visibleTextOf(view);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The next Activity of that class started from this one (others started before it are passed
     * over); with null, the next intent without a class.
     */
    static Intent started(Activity from, Class<?> cls) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (cls == null ? next.getComponent() == null
                    : next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        fail(cls + " was not started");
        return null;
    }

    /** Builds the Activity of that class that this one started, and lets its first replies arrive. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T next = Robolectric.buildActivity(cls, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
        Backend.settle();
        forget(next);
        return next;
    }

    /** Drops the starts recorded so far (the record is the application's), so later checks see only new ones. */
    static void forget(Activity any) {
        while (shadowOf(any).getNextStartedActivity() != null || shadowOf(any).getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    /** The common lost-session branch: the toast, the cleared user id and the login screen. */
    static void sentToLogin(Activity from) {
        assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", toast());
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        started(from, Scheduler_Activity.class);
    }

    static JSONObject row(String table, Object... keyValues) {
        return Backend.server.db.find(table, keyValues);
    }
}
