package com.example.have_scheduler.MianPage_Fragment;

import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The calendar tab (jobs.md §C: 14, 18 and the day list's trip delete) of MainActivity, opened
 * on page 1 as the login screens open it. A phone-sized screen: on Robolectric's default
 * 320x470dp one the month grid leaves the day list 0 px high.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CalendarTabTest {

    private static final String GRID = j("{'status':1,'info':'','data':{'list':["
            + "{'entertainers_id':'11','rname':'张三','level':2,'sfck':0,'hycode':'1'},"
            + "{'entertainers_id':'12','rname':'李四','level':1,'sfck':0,'hycode':'1'}],"
            + "'focus_list':[{'entertainers_id':'21','rname':'王五'}],'cnt_list':[{'entertainers_id':'11','cnt':'2'}]}}");
    private static final String MONTH_VERSION = j("{'status':1,'info':'','data':'1700000000'}");

    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Form fields of each request received, in order; key "@" holds the endpoint's file name. */
    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Map<String, String> fields = new HashMap<>();
                String path = request.getPath().replaceFirst("\\?.*", "");
                fields.put("@", path.substring(path.lastIndexOf('/') + 1));
                for (String pair : request.getBody().readUtf8().split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) fields.put(kv[0], kv[1]); // the values checked here are plain ASCII
                }
                requests.add(fields);
                String body = replies.get(fields.get("@"));
                return new MockResponse().setBody(body != null ? body : j("{'status':0,'info':'','data':[]}"));
            }
        });
        server.start();
        MyApplication.ALLSTHING = server.url("/").toString();
        // Calendar state that MyApplication keeps from one test of this class to the next.
        MyApplication.isRef = false;
        MyApplication.iCurYear = MyApplication.iCurMonth = 0;
        MyApplication.lRcSTime = MyApplication.lRcEtime = MyApplication.lRcSTime1 = 0;
        MyApplication.isClickMyDq = true;
        replies.put("getEntertainersList.php", GRID);
        // As Scheduler_Activity's login leaves things before it starts MainActivity.
        prefs().edit().putString("Muser_id", "7").putString("Muser_token", "tok")
                .putString("Teamtainers_id", "").putString("nick", "小明").commit();
        MyApplication.m_iCurrPage = 1;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        MyApplication.m_iCurrPage = 0;
    }

    /** JSON written with ' for ". */
    private static String j(String s) {
        return s.replace('\'', '"');
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
    }

    private static void until(String what, Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the n-th (1-based) request to the endpoint, letting the app handle replies meanwhile. */
    private Map<String, String> awaitRequest(final String endpoint, final int n) throws Exception {
        until(endpoint + " #" + n, () -> count(endpoint) >= n);
        int seen = 0;
        for (Map<String, String> r : requests) if (r.get("@").equals(endpoint) && ++seen == n) return r;
        throw new AssertionError();
    }

    private int count(String endpoint) {
        int c = 0;
        for (Map<String, String> r : requests) if (r.get("@").equals(endpoint)) c++;
        return c;
    }

    private View view(int id) {
        return MyApplication.FragmentManager1.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Starts MainActivity, waits until the group list has set the title; returns that request. */
    private Map<String, String> openCalendarTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Map<String, String> sent = awaitRequest("getEntertainersList.php", 1);
        until("title", () -> text(R.id.le_name).endsWith("的档期表"));
        return sent;
    }

    @Test
    public void loginOpensCalendarPageWithTitleAndTeamTags() throws Exception {
        Map<String, String> sent = openCalendarTab();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.fragment_vp)).getCurrentItem());
        assertTrue(MyApplication.FragmentManager1.isAdded());
        assertEquals("7", sent.get("user_id"));
        assertEquals("tok", sent.get("user_token"));
        assertEquals("张三的档期表", text(R.id.le_name));
        String tags = visibleTextOf(view(R.id.id_flowlayout));
        assertTrue(tags, tags.contains("张三") && tags.contains("李四"));
        assertTrue(visibleTextOf(view(R.id.id_Guanlayout)).contains("王五"));
        assertEquals("11", prefs().getString("Teamtainers_id", ""));
    }

    @Test
    public void tappingAMarkedDayListsThatDaysTrips() throws Exception {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH) == 10 ? 11 : 10; // a day of this month other than today
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1; // the month grid's weeks start on Sunday
        int rows = (cell - day + 1 + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        c.set(Calendar.DAY_OF_MONTH, day);
        String ymd = new SimpleDateFormat("yyyyMMdd").format(c.getTime());
        long start = c.getTimeInMillis() / 1000;
        replies.put("getMonthTime.php", MONTH_VERSION);
        replies.put("getDayAreaType2.php", j("{'status':1,'info':'','data':[{'id':'1','entertainers_id':'11',"
                + "'start_time':'" + ymd + "','end_time':'" + ymd + "','type_id':'501','city':'0'}]}"));
        replies.put("getAuctionCalendarList1.php", j("{'status':1,'info':'','data':[{'auction_calendar_id':'555',"
                + "'entertainers_id':'11','user_id':'7','title':'北京演出','rname':'张三','content':'','city':'0',"
                + "'start_time':'" + (start + 36000) + "','end_time':'" + (start + 39600) + "',"
                + "'type_id':'501','is_wanc':0,'has_lock':0}]}"));
        openCalendarTab();

        // Manual month refresh: GET_MONTH_TIME, then the day marks.
        view(R.id.img_rushJson).performClick();
        assertEquals("11", awaitRequest("getDayAreaType2.php", 1).get("entertainers_id"));
        final View month = ((ViewGroup) view(R.id.calendarView)).getChildAt(1);
        final float w = month.getWidth() / 7f, h = month.getHeight() / (float) rows;
        final float x = (cell % 7) * w + w / 2, y = (cell / 7) * h + h / 2;
        // Taps the day until its mark has arrived and the tap asks for the day's trips.
        until("day request", () -> { tap(month, x, y); return count("getAuctionCalendarList1.php") > 0; });

        Map<String, String> sent = awaitRequest("getAuctionCalendarList1.php", 1);
        assertEquals("11", sent.get("entertainers_id"));
        assertEquals(String.valueOf(start), sent.get("start_time"));
        until("trip list", () -> visibleTextOf(view(R.id.recyclerView)).contains("北京演出"));
        assertEquals(View.VISIBLE, view(R.id.richi_title).getVisibility());
        assertEquals(View.GONE, view(R.id.rel_watchData).getVisibility());
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingATripFromTheDayListAsksThenDeletesAndReloadsTheMonth() throws Exception {
        replies.put("delAuctionCalendar.php", j("{'status':1,'info':''}"));
        openCalendarTab();
        int monthLoads = count("getMonthTime.php");

        // Swipe item 1 of a day-list row (GetTripBoderQd_Adapter) calls this with the trip's id.
        MyApplication.FragmentManager1.dq_delSel("555");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除当前行程？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Map<String, String> sent = awaitRequest("delAuctionCalendar.php", 1);
        assertEquals("555", sent.get("auction_calendar_id"));
        assertEquals("11", sent.get("entertainers_id"));
        assertEquals("7", sent.get("action_user_id"));
        assertEquals("11", awaitRequest("getMonthTime.php", monthLoads + 1).get("entertainers_id"));
    }

    @Test
    public void sessionLostWhileLoadingDayMarksReturnsToLogin() throws Exception {
        replies.put("getMonthTime.php", MONTH_VERSION);
        replies.put("getDayAreaType2.php", j("{'status':4,'info':'','data':''}"));
        openCalendarTab();

        view(R.id.img_rushJson).performClick();
        awaitRequest("getDayAreaType2.php", 1);
        until("finish", () -> activity.isFinishing());
        assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("Muser_id", "x"));
        boolean login = false;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            login |= Scheduler_Activity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue("Scheduler_Activity started", login);
    }
}
