/*
 * Robolectric tests that drive a group owner's trip screens, starting from the calendar tab, and
 * check both what the screens show and the rows that Backend.server.db holds afterwards. setUp
 * starts Backend, registers the owner, creates one group and logs in. Only then does it build
 * MainActivity, so the calendar loads with that session. Each test taps views through the shared
 * helpers (newTrip, next, click, pickCity, result) and calls Backend.settle() to let replies
 * arrive before it asserts. saveTrip and join put data in through Backend.call directly, bypassing
 * the screens. tearDown drains the main looper before it stops Backend.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.JoinedTeamerChoose.JoinedTeamer_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.Meituan.AllCitySelect_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.luck.picture.lib.PictureSelectorActivity;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Trip jobs (jobs.md §T: 21, 23, 24, 27-30) of a group owner logged in through the login screen,
 * starting from the calendar tab, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TripJobsTest {

    /**
     * User id of the registered owner; saveTrip and the assertions on a saved row's user_id
     * compare against it.
     */
    private String owner;
    /**
     * Id of the owner's group, read from the create reply; saveTrip, join and the flag query all
     * use it.
     */
    private String group;
    /**
     * Calendar activity built in setUp; newTrip clicks its tab and reads the starts it records.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // myTypesJsonObj is a static field, so a value from an earlier test in the same JVM would
        // otherwise reach this calendar; clearing it lets the calendar load the trip types afresh.
        MainActivity.myTypesJsonObj = null;
        // Backend must be started before register and call, since every later step in setUp talks
        // to it.
        Backend.start();
        owner = Backend.register("13800000001", "123456");
        // The group is created before logIn, so the groups that the calendar loads in calendar()
        // already include it.
        group = Backend.call("addEntertainers1.php", "user_id", owner, "name", "张三档期", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        // The login must come after the group exists and before calendar(), because the tab reads
        // the session when it is built.
        Backend.logIn("13800000001");
        main = calendar();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();      // lets ButterKnife take clicks again
        // Stops Backend only after the idle above, so queued main-thread work does not run against
        // a stopped backend.
        Backend.stop();
    }

    /** The calendar tab as the login opens it; it loads the groups and the trip types. */
    public static MainActivity calendar() {
        // m_iCurrPage is static; setting it to 1 picks the calendar tab even if an earlier test
        // left another page selected.
        MyApplication.m_iCurrPage = 1;
        // Unlike TeamSteps.calendar, the starts recorded during setup are kept, so a later
        // getNextStartedActivity can still return one of them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        return main;
    }

    /** Builds the activity that from started last, checking its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes one recorded start off the record, so a second call sees a different one; if
        // nothing was started, next is null and the following line throws NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the start belongs to a different screen than the test expects.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The screen is built from the recorded intent itself, so the extras its starter put in
        // reach it.
        T a = Robolectric.buildActivity(cls, next).setup().get();
        Backend.settle();
        return a;
    }

    /** The calendar's add button opens the new-trip screen. */
    public static NewBuiltTrip_Activity newTrip(MainActivity main) {
        // FragmentManager1 is static and holds the calendar fragment, so the add button is found
        // in its view, not in main's layout.
        MyApplication.FragmentManager1.getView().findViewById(R.id.img_addX).performClick();
        return next(main, NewBuiltTrip_Activity.class);
    }

    /** Taps the view, then lets the main thread run (ButterKnife takes one click per pass). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // A single pass of the main looper lets ButterKnife accept the next click; two quick
        // clicks without it could drop the second.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the started screen's result back to the screen that started it for one. */
    static void result(Activity from, Activity to) {
        // Consumes the for-result request, which receiveResult then matches to deliver the started
        // screen's result code and intent.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Picks a hot city in the city picker the new-trip screen opens. */
    public static void pickCity(NewBuiltTrip_Activity trip, String city) {
        // Starts AllCitySelect_Activity for a result, which is recorded on trip.
        click(trip, R.id.chose_city);
        // Uses peek rather than get, so the request stays recorded and result() at the end can
        // consume it.
        Activity picker = Robolectric.buildActivity(AllCitySelect_Activity.class,
                shadowOf(trip).peekNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the lists fill 10 ms later
        List<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, so other rows containing
        // the name can also end up in found.
        picker.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, city, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // The name can show in more than one list; only a visible tvName counts, so a hidden
            // copy is never tapped.
            if (v.getId() == R.id.tvName && v.isShown()) {
                ((View) v.getParent()).performClick();
                // Stops after the first match so that only one city is chosen.
                break;
            }
        }
        // Passes the picker's result back to trip, which then fills tet_city.
        result(trip, picker);
    }

    /**
     * Fails unless the trips table holds exactly one row, and then returns that row.
     */
    private static JSONObject onlyTrip() {
        List<JSONObject> trips = Backend.server.db.table("trips");
        assertEquals(1, trips.size());
        return trips.get(0);
    }

    /** Saves a trip of the owner's group through the save script (later fields win). */
    private JSONObject saveTrip(String... fields) throws Exception {
        // Default form for a trip of the owner's group; the token is read from the prefs that
        // logIn filled, so the save runs as the logged-in owner.
        List<String> form = new ArrayList<>(Arrays.asList("user_id", owner,
                "user_token", Backend.prefs().getString("Muser_token", ""), "entertainers_id", group,
                "title", "北京演出", "city", "121", "type_id", "502", "type", "2", "content", "带好音响",
                "open_level", "3", "start_time", "" + at(10), "end_time", "" + at(12)));
        // Extra pairs go after the defaults, so a repeated key such as open_level comes later in
        // the form.
        form.addAll(Arrays.asList(fields));
        // Status 1 is the success reply; any other status fails the test before a row is read.
        assertEquals(1, Backend.call("saveAuctionCalendar3.php", form.toArray(new String[0])).getInt("status"));
        List<JSONObject> trips = Backend.server.db.table("trips");
        // Returns the last trips row, on the assumption that the save appended it.
        return trips.get(trips.size() - 1);
    }

    /** A new user who joins the owner's group with its invitation code; returns the user id. */
    private String join(String mobile) throws Exception {
        // Registers the member with the same password pattern the owner uses.
        String id = Backend.register(mobile, "123456");
        // Joins with the group's invitation code read straight from the entertainers row, and
        // passes no token.
        Backend.call("addEntertainersByCode.php", "user_id", id,
                "code", Backend.server.db.find("entertainers", "entertainers_id", group).getString("code"));
        return id;
    }

    /** Seconds of today at the hour. */
    private static long at(int hour) {
        // Uses the default time zone and today's date; at(10) gives the seconds of 10:00:00 today.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // The calendar still holds the current milliseconds, and integer division by 1000 drops
        // them, so the result is a whole second.
        return c.getTimeInMillis() / 1000;
    }

    /** The trip's details, opened with the extras a day-list row gives. */
    private static TripDetails_Activity details(JSONObject trip) {
        // Carries only the trip id, as a day-list row does; the screen loads everything else from
        // the backend.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TripDetails_Activity.class)
                .putExtra("auction_calendar_id", trip.optString("auction_calendar_id"));
        TripDetails_Activity a = Robolectric.buildActivity(TripDetails_Activity.class, in).setup().get();
        // Waits for the detail reply, so the views are filled before the test reads them.
        Backend.settle();
        return a;
    }

    @Test
    public void addingATripSavesItInTheGroupAndOpensItsMonth() throws Exception {
        NewBuiltTrip_Activity trip = newTrip(main);
        // A fresh trip shows this type label before the user chooses one.
        assertEquals("其它", text(trip, R.id.te_biao));
        ((EditText) trip.findViewById(R.id.edit_titles)).setText("北京演出");
        ((EditText) trip.findViewById(R.id.edit_content)).setText("带好音响");
        pickCity(trip, "杭州市");
        assertEquals("杭州市", text(trip, R.id.tet_city));
        click(trip, R.id.swich_openOrno);                        // made public and back: the default reminder stays
        click(trip, R.id.swich_openOrno);
        // Saving with title, content and city filled passes the screen's checks and sends the
        // save.
        click(trip, R.id.tet_LoginedOk);
        Backend.settle();

        // Only the screen's save has run, so exactly one row must exist.
        JSONObject saved = onlyTrip();
        assertEquals("北京演出", saved.getString("title"));
        assertEquals("带好音响", saved.getString("content"));
        assertEquals(group, saved.getString("entertainers_id"));
        assertEquals(owner, saved.getString("user_id"));
        assertEquals("121", saved.getString("city"));
        // type_id, type and open_level are the values the screen sends when the user leaves those
        // choices untouched.
        assertEquals("501", saved.getString("type_id"));
        assertEquals("4", saved.getString("type"));
        assertEquals("3", saved.getString("open_level"));
        // The begin time is shown to the minute; parsing it gives seconds that must equal the
        // saved start_time, so the screen saves a start on a minute boundary.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text(trip, R.id.tet_beginTime)).getTime() / 1000;
        assertEquals(String.valueOf(start), saved.getString("start_time"));
        // The save also writes a team log entry whose text ends with the trip title in brackets.
        assertTrue(Backend.server.db.find("team_log", "entertainers_id", group).getString("about").endsWith("【北京演出】"));
        // Back to the calendar, on the trip's month: the trip's day is marked and listed.
        assertTrue(trip.isFinishing());
        // After saving, the screen starts MainActivity again and finishes.
        Intent back = shadowOf(trip).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        Calendar c = Calendar.getInstance();
        // The default start is today, so the year and month the calendar will open on are the
        // current ones; Calendar.MONTH counts from 0, hence the +1.
        assertEquals(c.get(Calendar.YEAR), MyApplication.iCurYear);
        assertEquals(c.get(Calendar.MONTH) + 1, MyApplication.iCurMonth);
        // Rebuilds the calendar from the intent the save started, so it opens on that month.
        Robolectric.buildActivity(MainActivity.class, back).setup();
        Backend.settle();
        // The refresh button reloads the month; after this, the local flag table and the day list
        // contain the trip.
        MyApplication.FragmentManager1.getView().findViewById(R.id.img_rushJson).performClick();
        Backend.settle();
        // richeng_rdb is the app's local database; the flag row for the group and the trip's day,
        // keyed as an eight-digit day string, marks that day.
        Cursor marks = MyApplication.richeng_rdb.rawQuery("SELECT count(*) FROM flag WHERE entertainers_id=? AND start_time=?",
                new String[]{group, new SimpleDateFormat("yyyyMMdd").format(new java.util.Date(start * 1000))});
        marks.moveToFirst();
        assertEquals(1, marks.getInt(0));
        marks.close();
        // The day list under the calendar shows the trip's title.
        assertTrue(visibleTextOf(MyApplication.FragmentManager1.getView().findViewById(R.id.recyclerView)).contains("北京演出"));
    }

    @Test
    public void newTripChecksItsFieldsAndALostSessionGoesToTheLogin() throws Exception {
        NewBuiltTrip_Activity trip = newTrip(main);
        // With an empty title the save stops at the first check and sends nothing.
        click(trip, R.id.tet_LoginedOk);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) trip.findViewById(R.id.edit_titles)).setText("北京演出");
        // With a title but no city, the next check stops it.
        click(trip, R.id.tet_LoginedOk);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        Backend.endSyncThread();                                  // only this screen answers the lost login
        // The same account logs in on another device: this one's token is no longer valid.
        Backend.call("getMobileCode.php", "mobile", "13800000001");
        Backend.call("login1_yzm.php", "username", "13800000001", "password", Backend.smsCode("13800000001"));
        // Filling the city clears both checks, so this save reaches the backend and gets the
        // lost-session reply.
        pickCity(trip, "杭州市");
        click(trip, R.id.tet_LoginedOk);
        Backend.settle();
        assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", ShadowToast.getTextOfLatestToast());
        // The lost session clears the stored user id; "x" is the default and would show if the key
        // were missing rather than emptied.
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        assertEquals(Scheduler_Activity.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());
        // The rejected save wrote no trip.
        assertEquals(0, Backend.server.db.table("trips").size());
    }

    @Test
    public void remindersChosenForATripAreSavedWithIt() throws Exception {
        NewBuiltTrip_Activity trip = newTrip(main);
        // Opens the reminder chooser for a result.
        click(trip, R.id.rel_warning);
        Warning_timeActivity warn = next(trip, Warning_timeActivity.class);
        // The new trip's default reminder (half an hour) shows ticked.
        assertEquals(View.VISIBLE, warn.findViewById(R.id.img_halfAnHour).getVisibility());
        // With a reminder ticked, the no-reminder tick is hidden.
        assertEquals(View.GONE, warn.findViewById(R.id.img_noChose).getVisibility());
        // The taps untick half an hour and tick two other choices; the three taps are separate
        // clicks, so each needs its own looper pass.
        click(warn, R.id.rel_halfAnHour);
        click(warn, R.id.rel_OneMinite);
        click(warn, R.id.rel_oneDay);
        // Saving sets the chooser's result, which the next line hands to trip.
        click(warn, R.id.tet_BcunMsg);
        shadowOf(trip).receiveResult(shadowOf(trip).peekNextStartedActivityForResult().intent,
                shadowOf(warn).getResultCode(), shadowOf(warn).getResultIntent());
        // More than one chosen reminder shows as a single summary label.
        assertEquals("多次提醒", text(trip, R.id.tet_orderTime));

        ((EditText) trip.findViewById(R.id.edit_titles)).setText("北京演出");
        pickCity(trip, "杭州市");
        click(trip, R.id.tet_LoginedOk);
        Backend.settle();
        // The two chosen reminders are saved together in type, joined by a comma.
        assertEquals("1,7", onlyTrip().getString("type"));
    }

    @Test
    public void participantsChosenForATripAreSavedWithIt() throws Exception {
        // Two members join, so the chooser shows three people with the owner.
        String member = join("13800000002");
        join("13800000003");

        NewBuiltTrip_Activity trip = newTrip(main);
        click(trip, R.id.rel_CanyuTeamer);
        JoinedTeamer_Activity pick = next(trip, JoinedTeamer_Activity.class);
        // Switches the chooser to picking some of the members.
        click(pick, R.id.rel_dedoTeamer);
        ViewGroup grid = pick.findViewById(R.id.recl_GroupRecyclerView);
        // The grid has no children until it is measured and laid out; these sizes give room for
        // all three tiles.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        String names = visibleTextOf(grid);
        assertTrue(names, names.contains("13800000001") && names.contains("13800000002") && names.contains("13800000003"));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // Only the tile showing the second number is tapped, so one member is chosen.
            if (visibleTextOf(tile).contains("13800000002")) tile.findViewById(R.id.teame_header).performClick();
        }
        click(pick, R.id.tet_Bcun);
        shadowOf(trip).receiveResult(shadowOf(trip).peekNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Choosing some members shows this label in place of the whole team.
        assertEquals("部分团队成员", text(trip, R.id.tet_joinTeamer));

        ((EditText) trip.findViewById(R.id.edit_titles)).setText("北京演出");
        pickCity(trip, "杭州市");
        click(trip, R.id.tet_LoginedOk);
        Backend.settle();
        JSONObject saved = onlyTrip();
        // A trip limited to some members is saved with open_level 4.
        assertEquals("4", saved.getString("open_level"));
        List<String> ids = Arrays.asList(saved.getString("user_ids").split(","));
        // The saved ids hold the owner as well as the chosen member, which makes two.
        assertEquals(2, ids.size());
        assertTrue(ids.contains(owner) && ids.contains(member));

        // A trip shown to one other member still has that member when its participants open again.
        TripDetails_Activity d = details(saveTrip("open_level", "4", "user_ids", member));
        click(d, R.id.tet_Editor);
        NewBuiltTrip_Activity edit = next(d, NewBuiltTrip_Activity.class);
        click(edit, R.id.rel_CanyuTeamer);
        pick = next(edit, JoinedTeamer_Activity.class);
        click(pick, R.id.tet_Bcun);
        // Saving the chooser without a tap returns exactly the member's id.
        assertEquals(Arrays.asList(member), shadowOf(pick).getResultIntent().getStringArrayListExtra("teamerFinIds"));
    }

    @Test
    public void withoutAPictureQuotaATripTakesNoPhoto() throws Exception {
        NewBuiltTrip_Activity trip = newTrip(main);
        // A new trip of a group with no claimed pictures shows a zero quota.
        assertEquals("剩余:0张", text(trip, R.id.tet_sypic));
        ViewGroup grid = trip.findViewById(R.id.recl_PicList);
        // The grid then holds only the add slot.
        assertEquals(1, grid.getChildCount());                     // the add slot
        grid.getChildAt(0).findViewById(R.id.img_pic).performClick();
        assertEquals("该档期无可以图片！", ShadowToast.getTextOfLatestToast());
        // The no-picture toast appears and no photo popup is showing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null
                || !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void tripDetailsShowTheTripItsPeopleRemindersAndAccounts() throws Exception {
        String member = join("13800000002");
        // Fields beyond the defaults: two participants, account amounts, and settle flags 1 for
        // the deposit and 0 for the balance.
        JSONObject trip = saveTrip("open_level", "4", "user_ids", owner + "," + member, "account_total", "1000",
                "account_deposit", "300", "account_balance", "700", "account_settle_deposit", "1", "account_settle_balance", "0");
        TripDetails_Activity d = details(trip);
        assertEquals("北京演出", text(d, R.id.tet_title));
        assertEquals("演出", text(d, R.id.tet_type));
        // The start shows in this pattern, built from the same at(10) seconds that saveTrip sent.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(at(10) * 1000)), text(d, R.id.tet_startTime));
        assertEquals("杭州", text(d, R.id.tet_city));
        // saveTrip's default type is shown as this reminder text.
        assertEquals("提前 5分种", text(d, R.id.tet_TXtime));
        assertEquals("带好音响", text(d, R.id.tet_contant));
        String people = visibleTextOf(d.findViewById(R.id.recl_teamerList));
        assertTrue(people, people.contains("13800000001") && people.contains("13800000002"));
        assertEquals("1000", text(d, R.id.tet_ZongEnum));
        assertEquals("300", text(d, R.id.tet_DingJinNum));
        assertEquals("700", text(d, R.id.tet_WeiKuanNum));
        // The deposit's settle flag of 1 shows its mark; the balance's 0 hides its own.
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_getDinJin).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.img_getWeiKuan).getVisibility());
        assertEquals("0张", text(d, R.id.tet_sypic));
        // The owner sees both the edit and the delete buttons.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tet_Editor).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void editingATripFromItsDetailsChangesIt() throws Exception {
        // Only the defaults are used, so the fields opened for editing are known.
        JSONObject trip = saveTrip();
        TripDetails_Activity d = details(trip);
        click(d, R.id.tet_Editor);
        NewBuiltTrip_Activity edit = next(d, NewBuiltTrip_Activity.class);
        assertEquals("北京演出", text(edit, R.id.edit_titles));
        assertEquals("演出", text(edit, R.id.te_biao));
        assertEquals("杭州市", text(edit, R.id.tet_city));
        assertEquals("提前 5分种", text(edit, R.id.tet_orderTime));
        ((EditText) edit.findViewById(R.id.edit_titles)).setText("上海演出");
        click(edit, R.id.tet_LoginedOk);
        Backend.settle();

        // JSONObject equality is identity, so the single row is the same object as trip; the edit
        // changed that row in place, and the checks below read its new values.
        assertEquals(trip, onlyTrip());
        assertEquals("上海演出", trip.getString("title"));
        assertEquals("121", trip.getString("city"));
        assertEquals("502", trip.getString("type_id"));
        assertEquals("2", trip.getString("type"));
        // The start time stays at(10), because the edit changed only the title.
        assertEquals("" + at(10), trip.getString("start_time"));
        List<JSONObject> log = Backend.server.db.table("team_log");
        // An edit writes a log entry that contains the edit wording.
        assertTrue(log.get(log.size() - 1).getString("about").contains("修改了"));
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingATripOrItsDay() throws Exception {
        JSONObject one = saveTrip();
        // The second trip ends a day later, which gives it two days.
        JSONObject two = saveTrip("title", "巡演", "end_time", "" + (at(12) + 86400));
        TripDetails_Activity d = details(one);
        // Without the network a trip of the server stays, with a hint.
        MyApplication.ALLSTHING = "http://127.0.0.1:1/";
        click(d, R.id.btn_delete);
        // Confirms the dialog that the delete button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tet_qd).performClick();
        Backend.settle();
        assertEquals(d.getString(R.string.net_hint), ShadowToast.getTextOfLatestToast());
        // The failed request deleted nothing, so both rows remain.
        assertEquals(2, Backend.server.db.table("trips").size());

        // Points the app back at the backend's address for the real delete.
        MyApplication.ALLSTHING = Backend.server.url();
        click(d, R.id.btn_delete);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除当前行程？", ((TextView) confirm.findViewById(R.id.edit_dq_name)).getText().toString());
        confirm.findViewById(R.id.tet_qd).performClick();
        Backend.settle();
        // Only the confirmed trip is gone.
        assertEquals(1, Backend.server.db.table("trips").size());
        assertTrue(d.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // "删除当天" shows until the details arrive: it takes the first day off the two-day trip.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TripDetails_Activity.class)
                .putExtra("auction_calendar_id", two.getString("auction_calendar_id"));
        TripDetails_Activity d2 = Robolectric.buildActivity(TripDetails_Activity.class, in).setup().get();
        // Tapped before any settle, while the button still shows.
        click(d2, R.id.btn_delete_day);
        Backend.settle();
        Calendar next = Calendar.getInstance();
        // at(0) is today's midnight; adding a day gives the next midnight, where the trip now
        // starts.
        next.setTimeInMillis(at(0) * 1000);
        next.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("" + next.getTimeInMillis() / 1000, two.getString("start_time"));
        // Deleting the first day keeps the end time as it was.
        assertEquals("" + (at(12) + 86400), two.getString("end_time"));
        assertTrue(d2.isFinishing());
    }

    @Test
    public void aFollowerSharesAPublicTripButNotAPrivateOne() throws Exception {
        // open_level 1 makes a shareable trip, and 3 a secret one.
        JSONObject open = saveTrip("open_level", "1");
        JSONObject secret = saveTrip("title", "内部会议", "open_level", "3");
        String fan = Backend.register("13800000004", "123456");
        // The follower gets a group of their own, as a logged-in user has.
        Backend.call("addEntertainers1.php", "user_id", fan, "name", "李四档期", "code", "1");
        Backend.logIn("13800000004");
        // The calendar is built only so the follower's session is set up as a login leaves it; the
        // activity itself is not kept.
        calendar();
        // As following the owner's schedule leaves the choice.
        Backend.prefs().edit().putString("GuanTeamtainers_id", group).putString("Teamtainers_id", group).commit();

        TripDetails_Activity d = details(open);
        assertEquals("北京演出", text(d, R.id.tet_title));
        // A follower sees no edit button.
        assertEquals(View.GONE, d.findViewById(R.id.tet_Editor).getVisibility());
        click(d, R.id.img_share);
        Backend.settle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The first share item is tried, and the toast shows that the share failed.
        shadowOf(board).clickOnItem(0);
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());   // the share stand-in reaches no platform
        // The public page of the trip includes its title and the group name.
        String page = get(MyApplication.ALLSTHING + open.getString("auction_calendar_id") + ".html");
        assertTrue(page, page.contains("北京演出") && page.contains("张三档期"));

        TripDetails_Activity d2 = details(secret);
        click(d2, R.id.img_share);
        Backend.settle();
        // A secret trip refuses sharing with a toast.
        assertEquals("该用户此行程保密，不可以进行此操作！", ShadowToast.getTextOfLatestToast());
        page = get(MyApplication.ALLSTHING + secret.getString("auction_calendar_id") + ".html");
        // Its page hides the title and shows the not-found text.
        assertTrue(page, !page.contains("内部会议") && page.contains("该行程不存在或未公开"));
    }

    private static String get(String url) throws Exception {
        // A synchronous GET; the body is read as a string, and a failed connection throws.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** The device's picture store, holding one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test sets it before the provider is queried.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query with a single row whose DATA column holds the path, whatever the
            // URI or filter.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Picks the gallery's picture for a grid slot, through the photo popup's album choice; when
     * rebuilt, the system builds the screen again from its saved state while the picker is open, and
     * the new screen, which gets the picture, is returned.
     */
    private static NewBuiltTrip_Activity pickFromGallery(NewBuiltTrip_Activity trip, int slot, boolean rebuilt) throws Exception {
        ((ViewGroup) trip.findViewById(R.id.recl_PicList)).getChildAt(slot).findViewById(R.id.img_pic).performClick();
        // The album choice in the photo popup starts the picture selector for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_select).performClick();
        // Peeked, not consumed, and kept as pick so the same request can be answered later, even
        // on a rebuilt screen.
        Intent pick = shadowOf(trip).peekNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // The selector may ask for a runtime permission; if it does, the manifest must declare it
        // before it is granted.
        if (shadowOf(picker).getLastRequestedPermission() != null) {
            // The system grants a runtime permission only when the manifest declares it.
            String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
            assertTrue(Arrays.asList(trip.getPackageManager().getPackageInfo(trip.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(Arrays.asList(asked)));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            // Delivers the grant so the selector goes on to load the gallery.
            picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode, asked,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // The photo grid is the second child of the selector's root layout.
        GridView photos = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Clicking the first item picks the single gallery picture.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        if (rebuilt) {
            Bundle saved = new Bundle();
            // Saves the screen's state and builds a new one from it, as when the system rebuilds
            // the screen while the picker is open.
            new Instrumentation().callActivityOnSaveInstanceState(trip, saved);
            trip = Robolectric.buildActivity(NewBuiltTrip_Activity.class, trip.getIntent()).setup(saved).get();
            Backend.settle();
        }
        // The picker's result goes to the current screen, which is the rebuilt one when rebuilt is
        // true.
        shadowOf(trip).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.settle();
        return trip;
    }

    // With a picture quota, from the free claim (get_tupian_lingq).
    @Test
    public void aGalleryPictureGoesWithTheNewTrip() throws Exception {
        // An 8 by 8 PNG in the app's files directory serves as the gallery's picture.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stage.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = png.getAbsolutePath();
        // Registered under the "media" authority, so MediaStore queries reach Gallery.
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(Gallery.class));

        NewBuiltTrip_Activity trip = newTrip(main);
        // The claim gives the group ten pictures, as the toast and quota below show.
        click(trip, R.id.tet_buy);                          // the free pictures of the group
        Backend.settle();
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("剩余:10张", text(trip, R.id.tet_sypic));
        pickFromGallery(trip, 0, false);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The upload uses one picture from the quota.
        assertEquals("剩余:9张", text(trip, R.id.tet_sypic));
        // The filled slot's popup offers delete, which gives the picture back.
        ((ViewGroup) trip.findViewById(R.id.recl_PicList)).getChildAt(0).findViewById(R.id.img_pic).performClick();
        // Deleting the uploaded picture from the filled slot returns it to the quota.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_btn_del_photo).performClick();
        Backend.settle();
        assertEquals("剩余:10张", text(trip, R.id.tet_sypic));
        // Picks again, this time with the screen rebuilt, and continues with the new screen.
        trip = pickFromGallery(trip, 0, true);   // rebuilt meanwhile

        ((EditText) trip.findViewById(R.id.edit_titles)).setText("北京演出");
        pickCity(trip, "杭州市");
        click(trip, R.id.tet_LoginedOk);
        Backend.settle();
        // The trip's pics object holds the one picture from the rebuilt screen.
        assertEquals(1, onlyTrip().getJSONObject("pics").length());   // the picture went with the trip
        TripDetails_Activity d = details(onlyTrip());
        assertEquals("9张", text(d, R.id.tet_sypic));
        // The details show that one picture in their grid.
        assertEquals(1, ((ViewGroup) d.findViewById(R.id.recl_PicList)).getChildCount());
    }
}
