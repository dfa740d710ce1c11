/*
 * Exercises the app's push receiver, its link handling and its update check against the Backend,
 * which is started before each test. notice builds Bundles in the push service's extras format and
 * deliver feeds them through JPushInterface.deliver. Both deliver and tapNotice call
 * Backend.settle afterwards, so the app's reaction is finished before the assertions run. setUp
 * resets the static MyApplication flags that the tests assert on, and tearDown restores bNetOk,
 * which the connection test clears, before it stops the Backend. groupWithTrip and trip create
 * data on the server through Backend.call, and rows counts rows in the app's local calendar
 * database.
 */
package com.example.have_scheduler.Utils;

import static com.example.have_scheduler.Screens.click;
import static com.example.have_scheduler.Screens.next;
import static com.example.have_scheduler.Screens.open;
import static com.example.have_scheduler.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.AdvertisingActivity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Have_LoginRegist.Splash_Activity;
import com.example.have_scheduler.Home_Activity.BirthRank1_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TeamLogLook_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Slliding_Activiyty.AboutWe_Activity;
import com.example.have_scheduler.StartProgramTest;
import com.example.have_scheduler.Utils.LinkedME.AdDetailActivity;
import com.example.have_scheduler.Utils.LinkedME.MiddleActivity;
import com.example.have_scheduler.Utils.LinkedME.UriSchemeProcessActivity;
import com.test.ad.demo.SplashAdShowActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * Push notices as the push stand-in delivers them to the manifest's receiver, deep links
 * from the link that opens the app, and the forced update against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LinksAndPushTest {

    /**
     * The application under test, used for deliveries, the notification service, link resolution
     * and checks on started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The statics that the tests assert on are reset, so a value left by an earlier test
        // cannot satisfy a later assertion.
        MyApplication.m_iCurrPage = 0;
        MyApplication.bIsYq = false;
        MyApplication.isRef = false;
        MyApplication.UpdateStatus = 0;
    }

    @After
    public void tearDown() throws Exception {
        MyApplication.bNetOk = true;
        Backend.stop();
    }

    private static String token() {
        // Gives an empty string when no login has been stored.
        return Backend.prefs().getString("Muser_token", "");
    }

    /** A group of the user with one trip today at the hour; returns {group, trip}. */
    private static String[] groupWithTrip(String user, String title, int hour) throws Exception {
        // The group is created on the server and its id is read from the data object of the reply;
        // the trip then belongs to that group.
        String group = Backend.call("addEntertainers1.php", "user_id", user, "name", "小明工作室", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        return new String[]{group, trip(user, group, title, hour)};
    }

    private static String trip(String user, String group, String title, int hour) throws Exception {
        // Today at the given hour, keeping the current minutes and seconds. For example, hour 15
        // gives a start whose end, sent below, lies 3600 seconds (one hour) later.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, hour);
        long start = day.getTimeInMillis() / 1000;
        Backend.call("saveAuctionCalendar3.php", "user_id", user, "entertainers_id", group, "title", title,
                "start_time", "" + start, "end_time", "" + (start + 3600), "open_level", "3");
        // The id is looked up by title in the server's trips table, which is why the tests give
        // each trip its own title.
        return Backend.server.db.find("trips", "title", title).getString("auction_calendar_id");
    }

    /** The extras the push service gives a notice: its id, text and the app's jsonExtra. */
    private static Bundle notice(int id, String alert, JSONObject jsonExtra) throws Exception {
        Bundle extras = new Bundle();
        // The keys follow the push SDK's extras names. The app's payload is encoded twice:
        // jsonExtra is a JSON string inside the EXTRA JSON string, e.g.
        // {"jsonExtra":"{\"type\":1}"}.
        extras.putInt("cn.jpush.android.NOTIFICATION_ID", id);
        extras.putString("cn.jpush.android.ALERT", alert);
        extras.putString("cn.jpush.android.EXTRA", new JSONObject().put("jsonExtra", jsonExtra.toString()).toString());
        return extras;
    }

    private void deliver(String action, Bundle extras) {
        // The action suffix is appended to the SDK's intent prefix, e.g. NOTIFICATION_RECEIVED or
        // CONNECTION.
        JPushInterface.deliver(app, "cn.jpush.android.intent." + action, extras);
        Backend.settle();
    }

    /** Taps the notice in the status bar. */
    private void tapNotice(int id) throws Exception {
        NotificationManager shade = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content PendingIntent acts as the user's tap, so a
        // notification with this id must already have been posted by an earlier delivery.
        shadowOf(shade).getNotification(id).contentIntent.send();
        Backend.settle();
    }

    private static int rows(String sql, String... args) {
        // Reads the first column of the first row, so each query passed here is a count;
        // try-with-resources closes the cursor.
        try (Cursor c = MyApplication.richeng_rdb.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    // A trip notice for a logged-in user with the calendar in front refreshes the marks and
    // trips of its days, offers the trip in a dialog, and tapping the notice opens the trip, also
    // after a newer notice came.
    @Test
    public void tripNoticeRefreshesItsDaysOffersTheTripAndItsTapOpensIt() throws Exception {
        String me = Backend.register("13900000031", "123456");
        Backend.logIn("13900000031");
        String[] first = groupWithTrip(me, "北京演出", 9);
        String group = first[0];
        // MainActivity is set up with the login above. The sync thread is then ended and the
        // started-activity queue cleared, so later checks see only what the notice causes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        Backend.endSyncThread();
        shadowOf(app).clearNextStartedActivities();
        String trip = trip(me, group, "上海演出", 15);                  // saved on another device
        JSONObject saved = Backend.server.db.find("trips", "auction_calendar_id", trip);
        // Before the notice, the local cache holds nothing of this trip.
        assertEquals(0, rows("SELECT count(*) FROM XingCheng WHERE auction_id = ?", trip));

        deliver("NOTIFICATION_RECEIVED", notice(7, "新行程：上海演出", new JSONObject().put("auction_calendar_id", trip)
                .put("type", 1).put("entertainers_id", group)
                .put("start_time", saved.getLong("start_time")).put("end_time", saved.getLong("end_time"))));
        // Receiving the notice alone, without a tap, sets the refresh flag, stores the trip
        // locally and adds its id to today's mark of the group.
        assertTrue(MyApplication.isRef);
        assertEquals(1, rows("SELECT count(*) FROM XingCheng WHERE auction_id = ?", trip));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Marks are keyed by group and by day as yyyyMMdd, and the trip id appears inside the
        // mark's JSON value.
        assertEquals(1, rows("SELECT count(*) FROM flag WHERE entertainers_id = ? AND start_time = ? AND value LIKE ?",
                group, today, "%\"id\":\"" + trip + "\"%"));

        // The intent that the first MainActivity started on receiving the notice is used to build
        // the second calendar, which then shows the offer dialog.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next(main.get(), MainActivity.class)).setup().get();
        Backend.settle();                                                // the notice starts the calendar again
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新行程：上海演出", ((TextView) offer.findViewById(R.id.tet_Content)).getText().toString());
        // Confirming the dialog opens the trip details with the notice's trip id.
        offer.findViewById(R.id.tet_Nows).performClick();
        assertEquals(trip, next(again, TripDetails_Activity.class).getStringExtra("auction_calendar_id"));

        // A newer notice, id 8, is for the first trip; tapping notice 7 afterwards must still open
        // notice 7's trip, not the newest one.
        deliver("NOTIFICATION_RECEIVED", notice(8, "新行程：北京演出", new JSONObject()
                .put("auction_calendar_id", first[1]).put("type", 1)));
        tapNotice(7);                                                    // the older notice opens its own trip
        TripDetails_Activity details = open(main.get(), TripDetails_Activity.class);
        Backend.settle();
        assertEquals("上海演出", text(details, R.id.tet_title));

        List<String> forwarded = new ArrayList<>();                    // a custom message goes to the calendar
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver keys the forwarded text by MainActivity's class toString, the same
                // string that the filter uses as its action.
                forwarded.add(intent.getStringExtra(MainActivity.class.toString()));
            }
        }, new IntentFilter(MainActivity.class.toString()));
        Bundle message = new Bundle();
        message.putString("cn.jpush.android.MESSAGE", "同步");
        deliver("MESSAGE_RECEIVED", message);
        assertEquals("[同步]", forwarded.toString());
    }

    // A team-log notice opens the team log; without a login a notice marks nothing, with the
    // calendar not in front it restarts nothing; the connection state is kept.
    @Test
    public void teamLogNoticeOpensTheLogAndLoginFrontAndConnectionAreHeeded() throws Exception {
        // No login is stored yet, so this first delivery must leave isRef false.
        JSONObject log = new JSONObject().put("auction_calendar_id", 556).put("type", 2).put("entertainers_id", "11");
        deliver("NOTIFICATION_RECEIVED", notice(8, "团队日志", log));
        assertFalse(MyApplication.isRef);
        // The tap opens TeamLogLook_Activity, carrying the numeric id 556 as the string extra
        // "556".
        tapNotice(8);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TeamLogLook_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("556", opened.getStringExtra("auction_calendar_id"));

        Backend.prefs().edit().putString("Muser_id", "7").commit();   // the stored login
        // With a stored login but the calendar not in front, the notice sets isRef yet starts no
        // activity.
        MainActivity.isForeground = false;
        deliver("NOTIFICATION_RECEIVED", notice(9, "团队日志", log));
        assertTrue(MyApplication.isRef);
        assertNull(shadowOf(app).getNextStartedActivity());

        Bundle lost = new Bundle();
        // A false connection-change extra turns bNetOk off; tearDown turns it back on for the
        // other tests.
        lost.putBoolean("cn.jpush.android.CONNECTION_CHANGE", false);
        deliver("CONNECTION", lost);
        assertFalse(MyApplication.bNetOk);
    }

    /** Opens the app from a link as a browser does, with the control parameters in its query. */
    private UriSchemeProcessActivity openLink(String query, int flags) {
        // Each call checks that the package manager resolves the link to UriSchemeProcessActivity,
        // so a change to the manifest's scheme or category fails here first. flags lets a test
        // mark the link as brought to front.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("haveschedulerlink://open?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(flags);
        assertEquals(UriSchemeProcessActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().get();
    }

    // A team invitation link starts the app; once the calendar of the stored login shows,
    // the link opens the join screen with the code, which joins the team.
    @Test
    public void inviteLinkStartsTheAppAndJoinsTheTeam() throws Exception {
        String owner = Backend.register("13900000032", "123456");
        String group = groupWithTrip(owner, "北京演出", 9)[0];
        String code = Backend.server.db.find("entertainers", "entertainers_id", group).getString("code");
        String me = Backend.register("13900000033", "123456");
        Backend.logIn("13900000033");
        Backend.prefs().edit().putString("inszy", "yes").putString("install", "yes").commit();

        // An empty View with a Code makes an invitation link. Without the brought-to-front flag,
        // the link starts the app from the splash.
        UriSchemeProcessActivity scheme = openLink("LinkedME=Demo&View=&Code=" + code, 0);
        Activity splash = open(scheme, Splash_Activity.class);
        // Runs the splash's scheduled tasks three seconds ahead, so it moves on to the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity ad = open(open(splash, SplashAdShowActivity.class), AdvertisingActivity.class);
        // Clicking tet_backTime leaves the ad screen, which then opens the calendar.
        click(ad, R.id.tet_backTime);
        MainActivity main = open(ad, MainActivity.class);
        MiddleActivity middle = open(main, MiddleActivity.class);
        // MiddleActivity only routes: it finishes itself and has set bIsYq before it opens the
        // join screen.
        assertTrue(middle.isFinishing());
        assertTrue(MyApplication.bIsYq);

        InputTeam_Activity join = open(middle, InputTeam_Activity.class);
        assertEquals(code, text(join, R.id.edit_invaterCode));
        click(join, R.id.btn_creatG);
        assertEquals("加入成功！", Screens.toast());
        assertNotNull(Backend.server.db.find("members", "entertainers_id", group, "user_id", me));
    }

    // While the app runs, a link brought to the front is handled at once: the birthday link
    // opens that birthday, the share link the landing page, whose button enters the calendar or,
    // without a login, the login; a link without a code or a known view opens nothing.
    @Test
    public void linksWhileTheAppRunsOpenTheirPages() throws Exception {
        // With this flag the link is handled at once: the scheme activity finishes and hands off
        // to MiddleActivity without going through the splash.
        int front = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;
        UriSchemeProcessActivity scheme = openLink("LinkedME=Demo&View=birth&Code=88", front);
        assertTrue(scheme.isFinishing());
        Intent birthday = next(open(scheme, MiddleActivity.class), BirthRank1_Activity.class);
        assertEquals("88", birthday.getStringExtra("id"));
        assertTrue(MyApplication.bIsYq);

        MyApplication.bIsYq = false;
        shadowOf(app).clearNextStartedActivities();
        // A birth link without a Code only restarts the app. The loop drains the started-activity
        // queue, accepts nothing but the splash, and bIsYq stays false.
        open(openLink("LinkedME=Demo&View=birth", front), MiddleActivity.class);
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(Splash_Activity.class.getName(), i.getComponent().getClassName()); // the launch only
        }
        assertFalse(MyApplication.bIsYq);

        // The loop runs twice. An empty Muser_id counts as logged out and leads to
        // Scheduler_Activity; "7" counts as logged in and leads to MainActivity. Both runs set the
        // current page to 1.
        for (String user : new String[]{"", "7"}) {
            Backend.prefs().edit().putString("Muser_id", user).commit();
            AdDetailActivity page = open(open(openLink("View=detail", front), MiddleActivity.class), AdDetailActivity.class);
            // The landing page's content shows exactly its two visible texts, in layout order.
            assertEquals("详情\n进入应用\n",
                    StartProgramTest.visibleTextOf(page.findViewById(android.R.id.content)));
            page.findViewById(R.id.btn_open).performClick();
            assertNotNull(next(page, user.isEmpty() ? Scheduler_Activity.class : MainActivity.class));
            assertEquals(1, MyApplication.m_iCurrPage);
        }
    }

    // A newer version on the server: the calendar's check shows the download-only update
    // dialog; the about page, its own check failing offline, offers the update the calendar found.
    @Test
    public void forcedUpdateIsShownByTheCalendarAndOfferedOfflineByTheAboutPage() throws Exception {
        // Raising the seeded version code above the app's makes the server report a newer version.
        Backend.server.db.seed.getJSONObject("app_version").put("version_code", 9999);
        Backend.register("13900000034", "123456");
        Backend.logIn("13900000034");
        Backend.call("addEntertainers1.php", "user_id", Backend.prefs().getString("Muser_id", ""),
                "user_token", token(), "name", "张三", "code", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls until the latest alert dialog has the update title, because the calendar's check
        // answers after setup has returned.
        Screens.until("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "更新通知".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        String cont = Backend.server.db.seed.getJSONObject("app_version").getString("cont");
        assertEquals(cont, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The calendar's check leaves UpdateStatus at 2, which is kept for the about page below.
        assertEquals(2, MyApplication.UpdateStatus);

        // Pointing the base address at a port where nothing answers makes the about page's own
        // check fail.
        MyApplication.ALLSTHING = "http://127.0.0.1:1/";              // offline
        AboutWe_Activity about = Robolectric.buildActivity(AboutWe_Activity.class).setup().get();
        Backend.settle();
        click(about, R.id.rel_Banben);
        // Although its own check failed, the about page reports the newer version and shows the
        // same dialog text that the server sent.
        assertEquals("已有新版本，点击更新！", text(about, R.id.tet_isNewVersion));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新通知", shadowOf(dialog).getTitle().toString());
        assertEquals(cont, shadowOf(dialog).getMessage().toString());
    }
}
