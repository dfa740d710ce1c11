/*
 * Exercises the calendar page of MainActivity end to end with the backend. setUp resets calendar
 * statics kept in MyApplication, registers and logs in a user, and stores a nick. Each test then
 * creates groups and trips straight on the backend with group() and trip(), opens MainActivity
 * with openCalendar(), and drives the calendar fragment reached through
 * MyApplication.FragmentManager1. A day is tapped by computing the centre of its cell on the month
 * grid and dispatching touch events there, and day marks are checked by counting rows in the app's
 * local flag table. Most steps end with Backend.settle(), so that requests finish before the test
 * asserts anything.
 */
package com.example.have_scheduler.MianPage_Fragment;

import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.CreatDQ_GroupActivity;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TripCheckFind_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TripCheck_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.TimeDialog.WheelView;
import com.zhy.view.flowlayout.TagFlowLayout;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * The calendar tab against the backend replacement: a user logs in through the
 * login screen, which opens MainActivity on the calendar page. A phone-sized screen: on
 * Robolectric's default 320x470dp one the month grid leaves the day list 0 px high.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CalendarTabTest {

    private String uid;
    private String tok;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Calendar state that MyApplication keeps from one test of this class to the next.
        MyApplication.isRef = false;
        MyApplication.iCurYear = MyApplication.iCurMonth = 0;
        MyApplication.lRcSTime = MyApplication.lRcEtime = MyApplication.lRcSTime1 = 0;
        MyApplication.isClickMyDq = true;
        MainActivity.m_iGetNotify = 0;
        uid = Backend.register("13900000001", "123456");
        Backend.logIn("13900000001");
        tok = Backend.prefs().getString("Muser_token", "");
        // The nick stored here is the name the no-group prompt is expected to show.
        Backend.prefs().edit().putString("nick", "小明").commit();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    private String group(String name) throws Exception {
        // The returned id is used for trips and as the expected Teamtainers_id.
        JSONObject r = Backend.call("addEntertainers1.php", "user_id", uid, "user_token", tok, "name", name, "code", "1");
        return r.getJSONObject("data").getString("entertainers_id");
    }

    private void trip(String groupId, String title, long start) throws Exception {
        // Every trip lasts one hour from its start and uses type 501, open_level 3 and city 121;
        // the whole reply becomes the failure message if the status is not 1.
        JSONObject r = Backend.call("saveAuctionCalendar3.php", "user_id", uid, "user_token", tok, "entertainers_id", groupId,
                "title", title, "start_time", "" + start, "end_time", "" + (start + 3600), "type_id", "501",
                "open_level", "3", "city", "121", "content", "");
        assertEquals(r.toString(), 1, r.getInt("status"));
    }

    /** 10:00 on a day of this month other than today. */
    private static long dayOfMonth(int day) {
        // The month is the current one, so the date depends on when the test runs; milliseconds
        // are not zeroed, but the division to Unix seconds drops them.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static int otherDay() {
        // Day 10, or day 11 when today is the 10th, so the tapped day is never today; both days
        // exist in every month.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 10 ? 11 : 10;
    }

    private MainActivity openCalendar() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();   // as the login opens it
        Backend.settle();
        return activity;
    }

    private View view(int id) {
        return MyApplication.FragmentManager1.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        Backend.settle();
    }

    /** Where the day of the shown month sits on the month grid (weeks start on Sunday). */
    private float[] cell(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so first is the number of blank cells before the 1st.
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        // The row count rounds up: a 31-day month starting on a Saturday has first = 6, and (6 +
        // 31 + 6) / 7 = 6 rows.
        int rows = (first + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // Child 1 of calendarView is the month grid, the view that is measured here.
        View month = ((ViewGroup) view(R.id.calendarView)).getChildAt(1);
        float w = month.getWidth() / 7f, h = month.getHeight() / (float) rows;
        // For example, with first = 3, day 10 is cell 12, in column 12 % 7 = 5 and row 12 / 7 = 1,
        // and the point returned is the centre of that cell.
        int at = first + day - 1;
        return new float[]{(at % 7) * w + w / 2, (at / 7) * h + h / 2};
    }

    private void tapDay(int day, boolean longPress) {
        View month = ((ViewGroup) view(R.id.calendarView)).getChildAt(1);
        float[] xy = cell(day);
        long t = SystemClock.uptimeMillis();
        // The down and up events share the down time t, and each is sent at the cell's centre with
        // no meta state.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // A second of looper time lets the long-press timeout fire before the up event; a plain
        // tap lifts after 50 ms.
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + (longPress ? 1000 : 50), MotionEvent.ACTION_UP, xy[0], xy[1], 0));
        Backend.settle();
    }

    /** The day marks the calendar keeps in its local table flag for the group and day. */
    private static int marks(String groupId, long seconds) {
        // The flag table keys days as yyyyMMdd text in the default time zone, so the seconds are
        // turned back into that form.
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(seconds * 1000));
        Cursor c = MyApplication.richeng_rdb.rawQuery("SELECT count(*) FROM flag WHERE entertainers_id=? AND start_time=?",
                new String[]{groupId, day});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void monthShowsTheGroupsMarksAndSwitchesGroupsOrAll() throws Exception {
        String own = group("张三");
        String other = group("李四");
        // The second group's trip falls one day after the first group's trip.
        long day = dayOfMonth(otherDay());
        trip(own, "北京演出", day);
        trip(other, "上海彩排", day + 86400);
        openCalendar();
        // On opening, the first group is the schedule shown and stored.
        assertEquals("张三的档期表", text(R.id.le_name));
        assertEquals(own, Backend.prefs().getString("Teamtainers_id", ""));

        click(R.id.img_rushJson);                               // The month from the backend
        assertEquals(1, marks(own, day));
        // Only the shown group's marks are fetched, so the other group has none yet.
        assertEquals(0, marks(other, day + 86400));

        click(R.id.tv_schedule);                                // The drop-down's own groups
        TagFlowLayout tags = (TagFlowLayout) view(R.id.id_flowlayout);
        assertTrue(visibleTextOf(tags).contains("李四"));
        // Child 1 of the tag layout is the second own group; picking it switches the schedule and
        // loads that group's marks.
        tags.getChildAt(1).performClick();
        Backend.settle();
        assertEquals("李四的档期表", text(R.id.le_name));
        assertEquals(other, Backend.prefs().getString("Teamtainers_id", ""));
        assertEquals(1, marks(other, day + 86400));

        click(R.id.tv_schedule);                                // "all schedules"
        // te_allCkdq selects all schedules and stores "ALL" as the group id.
        click(R.id.te_allCkdq);
        assertEquals("全部档期表", text(R.id.le_name));
        assertEquals("ALL", Backend.prefs().getString("Teamtainers_id", ""));
    }

    @Test
    public void yearMonthWheelsArrowsAndLookSwitchMoveTheMonth() throws Exception {
        group("张三");
        openCalendar();
        Calendar now = Calendar.getInstance();
        click(R.id.lin_YearMonth);
        PopupWindow pop = latestPopup();
        View content = pop.getContentView();
        // The popup opens on the wheels, with datePicker hidden.
        assertEquals(View.GONE, content.findViewById(R.id.datePicker).getVisibility());
        WheelView years = content.findViewById(R.id.wl_year);
        WheelView months = content.findViewById(R.id.wl_month);
        // The year wheel starts at 2010, so its item is the year minus 2010; the month wheel
        // counts from 0.
        assertEquals(now.get(Calendar.YEAR) - 2010, years.getCurrentItem());
        assertEquals(now.get(Calendar.MONTH), months.getCurrentItem());
        years.setCurrentItem(2012 - 2010);
        // Item 4 on the zero-based month wheel comes out as month 5 in the calendar's selection.
        months.setCurrentItem(4);
        content.findViewById(R.id.btn_ok).performClick();
        Backend.settle();
        assertEquals(2012, MyApplication.mCalendarView.getSelectedCalendar().getYear());
        assertEquals(5, MyApplication.mCalendarView.getSelectedCalendar().getMonth());
        assertEquals("2012/", text(R.id.tv_year));

        click(R.id.img_nextP);                                  // the arrows page by month
        // From May 2012, one step forward gives 6, and two steps back give 4.
        assertEquals(6, MyApplication.iCurMonth);
        click(R.id.img_lastP);
        click(R.id.img_lastP);
        assertEquals(4, MyApplication.iCurMonth);

        // The flag is read before the click, so the toggle is checked against the state the test
        // started from.
        boolean lunar = MyApplication.bNongL;                   // lunar or place labels
        click(R.id.fl_wz);
        assertEquals(!lunar, MyApplication.bNongL);

        int look = MyApplication.m_iCalenType;                  // the two looks of IndexMonthView
        click(R.id.img_qhbs);
        assertEquals(1 - look, MyApplication.m_iCalenType);
        click(R.id.img_qhbs);
        assertEquals(look, MyApplication.m_iCalenType);
    }

    @Test
    public void withoutAGroupTheAddButtonOffersToCreateOrJoinOne() throws Exception {
        openCalendar();
        // With no group, the add button shows a prompt that names the user and offers to create a
        // group.
        click(R.id.img_addX);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("小明", ((TextView) prompt.findViewById(R.id.huan_name)).getText().toString());
        prompt.findViewById(R.id.btn_creatG).performClick();
        assertEquals(CreatDQ_GroupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDaysTripsAreListedMarkedDoneAndDeleted() throws Exception {
        String own = group("张三");
        int d = otherDay();
        trip(own, "北京演出", dayOfMonth(d));
        openCalendar();
        click(R.id.img_rushJson);
        tapDay(d, false);
        assertTrue(visibleTextOf(view(R.id.recyclerView)).contains("北京演出"));
        // The trip id is read from the backend's row so it can be passed to the fragment's
        // methods.
        String id = Backend.server.db.find("trips", "title", "北京演出").optString("auction_calendar_id");

        MyApplication.FragmentManager1.setXingCStatue(own, id, "1"); // the row's checkbox / swipe "完成"
        Backend.settle();
        // The backend row now has is_wanc set to 1.
        assertEquals(1, Backend.server.db.find("trips", "title", "北京演出").optInt("is_wanc"));

        MyApplication.FragmentManager1.dq_delSel(id);           // the row's swipe "删除"
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除当前行程？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.settle();
        // Once the trip is deleted, find returns null.
        assertNull(Backend.server.db.find("trips", "title", "北京演出"));
    }

    // For a member the owner made view-only (成员权限): the group's trip opens from
    // the day list without edit or delete.
    @Test
    public void aViewOnlyMemberOpensTheGroupsTripWithoutEditOrDelete() throws Exception {
        // A second account owns the band, and the user joins it with the band's code.
        String owner = Backend.register("13900000009", "123456");
        String band = Backend.call("addEntertainers1.php", "user_id", owner, "name", "乐队", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        Backend.call("addEntertainersByCode.php", "user_id", uid,
                "code", Backend.server.db.find("entertainers", "entertainers_id", band).getString("code"));
        // The owner lists the user in user_ids and leaves user_dids empty.
        Backend.call("setEntertainers_AddCkcy.php", "user_id", owner, "entertainers_id", band, "user_ids", uid, "user_dids", "");
        int d = otherDay();
        Backend.call("saveAuctionCalendar3.php", "user_id", owner, "entertainers_id", band, "title", "北京演出",
                "start_time", "" + dayOfMonth(d), "end_time", "" + (dayOfMonth(d) + 3600), "type_id", "501", "open_level", "1");
        openCalendar();
        click(R.id.img_rushJson);
        tapDay(d, false);
        // The first row's tv_items opens the trip, and Screens.open builds the activity it
        // started.
        view(R.id.recyclerView).findViewById(R.id.tv_items).performClick();
        Activity details = Screens.open(activity, TripDetails_Activity.class);
        Backend.settle();
        assertEquals("北京演出", ((TextView) details.findViewById(R.id.tet_title)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.tet_Editor).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btn_delete).getVisibility());
    }

    // On a followed group's day the owner-only trip is locked: bound into a row that showed
    // another trip, it shows what a fresh locked row does.
    @Test
    public void aFollowedGroupsLockedTripShowsNothingOfAnother() throws Exception {
        group("张三");
        String owner = Backend.register("13900000009", "123456");
        String band = Backend.call("addEntertainers1.php", "user_id", owner, "name", "乐队", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        // The user follows the band rather than joining it.
        Backend.call("okFouceUser.php", "user_id", uid, "user_token", tok, "id", band);
        int d = otherDay();
        Backend.call("saveAuctionCalendar3.php", "user_id", owner, "entertainers_id", band, "title", "北京演出",
                "start_time", "" + dayOfMonth(d), "end_time", "" + (dayOfMonth(d) + 3600), "type_id", "501", "open_level", "1");
        // The second trip, two hours later with open_level 2, is the locked one and sits at
        // position 1 of the day list.
        Backend.call("saveAuctionCalendar3.php", "user_id", owner, "entertainers_id", band, "title", "私事",
                "start_time", "" + (dayOfMonth(d) + 7200), "end_time", "" + (dayOfMonth(d) + 9000), "type_id", "502", "open_level", "2");
        openCalendar();
        ((ViewGroup) view(R.id.id_Guanlayout)).getChildAt(0).performClick();
        Backend.settle();
        tapDay(d, false);
        RecyclerView day = (RecyclerView) view(R.id.recyclerView);
        RecyclerView.Adapter rows = day.getAdapter();
        assertEquals(2, rows.getItemCount());
        // One holder is bound only to the locked trip; the other is bound to the visible trip and
        // then rebound to the locked one. Both must show the same text, so nothing of the earlier
        // trip stays in a reused row.
        RecyclerView.ViewHolder locked = rows.createViewHolder(day, 0);
        rows.bindViewHolder(locked, 1);
        RecyclerView.ViewHolder first = rows.createViewHolder(day, 0);
        rows.bindViewHolder(first, 0);
        assertTrue(visibleTextOf(first.itemView).contains("北京演出"));
        rows.bindViewHolder(first, 1);
        assertEquals(visibleTextOf(locked.itemView), visibleTextOf(first.itemView));
    }

    @Test
    public void longPressingADayDeletesAllItsTripsAfterConfirming() throws Exception {
        String own = group("张三");
        int d = otherDay();
        trip(own, "彩排", dayOfMonth(d));
        trip(own, "演出", dayOfMonth(d) + 7200);
        openCalendar();
        click(R.id.img_rushJson);
        // A long press on the day opens a popup with a delete button for that day's trips.
        tapDay(d, true);
        View pop = latestPopup().getContentView();
        pop.findViewById(R.id.id_btn_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.settle();
        // No trip of the group is left on the backend.
        assertEquals(0, Backend.server.db.where("trips", "entertainers_id", own).size());
        // The local day mark for that day is removed as well.
        assertEquals(0, marks(own, dayOfMonth(d)));
    }

    @Test
    public void tripFilterListsTheGroupsTripsAndSearchFindsByTitle() throws Exception {
        String own = group("张三");
        // Forty and forty-one days after the 28th of this month both trips fall outside the shown
        // month, so the filter list, not the day list, is what finds them.
        trip(own, "北京演出", dayOfMonth(28) + 86400 * 40);
        trip(own, "上海彩排", dayOfMonth(28) + 86400 * 41);
        openCalendar();
        click(R.id.Tchooses);
        View sort = latestPopup().getContentView();
        // tet_frequencyDown starts TripCheck_Activity and passes the shown schedule's name as
        // leNames.
        sort.findViewById(R.id.tet_frequencyDown).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("张三的档期表", next.getStringExtra("leNames"));
        // The activity is built from the started intent so it gets the same extras.
        TripCheck_Activity check = Robolectric.buildActivity(TripCheck_Activity.class, next).setup().get();
        Backend.settle();
        String list = visibleTextOf(check.findViewById(R.id.recl_check_trip));
        assertTrue(list, list.contains("北京演出") && list.contains("上海彩排"));

        check.findViewById(R.id.img_search).performClick();
        TripCheckFind_Activity find = Robolectric.buildActivity(TripCheckFind_Activity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        SearchView search = find.findViewById(R.id.auto_findName);
        // Submitting the query, with true, runs the search.
        search.setQuery("上海", true);
        Backend.settle();
        String found = visibleTextOf(find.getWindow().getDecorView());
        assertTrue(found, found.contains("上海彩排") && !found.contains("北京演出"));
    }

    @Test
    public void lostSessionOnTheMonthOrTheGroupListReturnsToLogin() throws Exception {
        String own = group("张三");
        trip(own, "北京演出", dayOfMonth(otherDay()));
        openCalendar();
        Backend.endSyncThread();                                  // only this screen answers the lost login
        Backend.call("getMobileCode.php", "mobile", "13900000001");     // the account logs in elsewhere
        Backend.call("login1_yzm.php", "username", "13900000001", "password", Backend.smsCode("13900000001"));

        click(R.id.img_rushJson);                               // day marks: status 4
        assertTrue(ShadowToast.showedToast("您的帐号已在其他设备上登录，请重新登录后再操作"));
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        assertTrue(started().contains(Scheduler_Activity.class.getName()));
        // The calendar finishes itself after sending the user to the login screen.
        assertTrue(activity.isFinishing());

        // Only the user id is restored, and the next MainActivity's group-list request answers by
        // logging out again.
        Backend.prefs().edit().putString("Muser_id", uid).commit();    // group list: status 0
        openCalendar();
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        assertTrue(started().contains(Scheduler_Activity.class.getName()));
    }

    private static PopupWindow latestPopup() {
        // The latest popup the application shadow recorded, which is the one the preceding click
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String started() {
        StringBuilder names = new StringBuilder();
        // All started intents are drained, so a later call sees only starts made after this one;
        // the component names are joined by newlines for contains checks.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) names.append(i.getComponent()).append('\n');
        return names.toString();
    }
}
