package com.example.have_scheduler.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.BirthRank1_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TeamLogLook_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.AboutWe_Activity;
import com.example.have_scheduler.StartProgramTest;
import com.example.have_scheduler.Utils.LinkedME.AdDetailActivity;
import com.example.have_scheduler.Utils.LinkedME.MiddleActivity;
import com.microquation.linkedme.android.util.LinkProperties;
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

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Deep links, push notifications and the update check (jobs.md §X: 71, 72, 73).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LinksAndPushTest {

    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    /** Requests received: endpoint file name -> form body. */
    private final BlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().replaceFirst("\\?.*", "");
                String endpoint = path.substring(path.lastIndexOf('/') + 1);
                requests.add(new String[]{endpoint, request.getBody().readUtf8()});
                MockResponse reply = replies.get(endpoint);
                return reply != null ? reply : json("{'status':0,'info':'','data':[]}");
            }
        });
        server.start();
        MyApplication.ALLSTHING = server.url("/").toString();
        MyApplication.bIsYq = false;
        MyApplication.isRef = false;
        MyApplication.UpdateStatus = 0;
        MyApplication.UpdateCont = MyApplication.UpdateUrl = "";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        MyApplication.m_iCurrPage = 0;
        MyApplication.bIsYq = false;
        MyApplication.UpdateStatus = 0;
    }

    private static MockResponse json(String s) {
        return new MockResponse().setBody(s.replace('\'', '"'));
    }

    private static void until(String what, Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The form body of the next request to the endpoint (others are skipped). */
    private String awaitRequest(String endpoint) throws Exception {
        for (String[] r; (r = requests.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (r[0].equals(endpoint)) return r[1];
        }
        throw new AssertionError("no request to " + endpoint);
    }

    /** Opens MiddleActivity as LinkedME does for a link with these control params. */
    private Intent openLink(String... keyValues) {
        LinkProperties link = new LinkProperties();
        for (int i = 0; i < keyValues.length; i += 2) link.addControlParameter(keyValues[i], keyValues[i + 1]);
        Intent intent = new Intent(app, MiddleActivity.class).putExtra("lmLinkProperties", link);
        MiddleActivity activity = Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    // Job 72: the birthday-help link (BirthRank_Activity: View=birth, Code=the birthday id).
    @Test
    public void birthdayLinkOpensThatBirthdayPage() {
        Intent next = openLink("LinkedME", "Demo", "View", "birth", "Code", "88");
        assertEquals(BirthRank1_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("id"));
        assertTrue(MyApplication.bIsYq);
    }

    // Job 72: the team invite link (InvitarOrther_Activity as TeamManage opens it: View=null);
    // a link without Code opens nothing and leaves the invite flag alone.
    @Test
    public void teamInviteLinkOpensJoinTeamWithCodeAndLinkWithoutCodeOpensNothing() {
        assertNull(openLink("LinkedME", "Demo", "View", "birth"));
        assertFalse(MyApplication.bIsYq);

        Intent next = openLink("LinkedME", "Demo", "View", null, "Code", "A123");
        assertEquals(InputTeam_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("A123", next.getStringExtra("codeMys"));
        assertTrue(MyApplication.bIsYq);
    }

    /** Opens the landing page from a share link (DimensionShare_Activity: View=detail, no Code). */
    private AdDetailActivity openDetailLink() {
        Intent next = openLink("View", "detail");
        assertEquals(AdDetailActivity.class.getName(), next.getComponent().getClassName());
        assertFalse("no invite code: invite flag untouched", MyApplication.bIsYq);
        return Robolectric.buildActivity(AdDetailActivity.class, next).setup().get();
    }

    // Job 72: the schedule-share link opens the landing page; its button enters the login without
    // a session, else the calendar tab.
    @Test
    public void shareLinkOpensLandingPageThatEntersLoginOrCalendar() {
        AdDetailActivity page = openDetailLink();
        assertEquals("详情\n进入应用\n", StartProgramTest.visibleTextOf(page.findViewById(android.R.id.content)));
        page.findViewById(R.id.btn_open).performClick();
        assertEquals(Scheduler_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        app.getSharedPreferences("Preferen", Context.MODE_PRIVATE).edit().putString("Muser_id", "7").commit();
        page = openDetailLink();
        page.findViewById(R.id.btn_open).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, MyApplication.m_iCurrPage);
    }

    /** A JPush broadcast as the SDK sends it, delivered to the manifest's receiver. */
    private void push(String action, String jsonExtra) {
        Intent intent = new Intent(action)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 5)
                .putExtra("cn.jpush.android.ALERT", "行程有变动")
                .putExtra("cn.jpush.android.EXTRA", "{\"jsonExtra\":" + org.json.JSONObject.quote(jsonExtra) + "}");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 71: a trip push (type 1) opens the trip, a team-log push (type 2) the team log; both carry
    // the trip id. The receiver takes the type from the notification it received before the tap.
    @Test
    public void tappedPushOpensTripOrTeamLogByType() {
        app.getSharedPreferences("Preferen", Context.MODE_PRIVATE).edit().putString("Muser_id", "7").commit();
        MainActivity.isForeground = false;
        String trip = "{\"auction_calendar_id\":555,\"type\":1,\"entertainers_id\":\"11\"}";
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", trip);
        assertTrue("logged in: calendar marked for refresh", MyApplication.isRef);
        assertNull("MainActivity not in front: nothing started", shadowOf(app).getNextStartedActivity());
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", trip);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TripDetails_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("555", next.getStringExtra("auction_calendar_id"));

        String log = "{\"auction_calendar_id\":556,\"type\":2,\"entertainers_id\":\"11\"}";
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", log);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", log);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(TeamLogLook_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("556", next.getStringExtra("auction_calendar_id"));
    }

    // Job 73: the calendar's group load asks for the version; status 2 is kept and the
    // download-only update dialog shows the server's text.
    @Test
    public void calendarLoadFindsForcedUpdateAndShowsUpdateDialog() throws Exception {
        replies.put("getEntertainersList.php", json("{'status':1,'info':'','data':{'list':["
                + "{'entertainers_id':'11','rname':'张三','level':2,'sfck':0,'hycode':'1'}],"
                + "'focus_list':[],'cnt_list':[]}}"));
        replies.put(Jobsion.UPDATABANBEN, json("{'status':1,'info':'','data':"
                + "{'status':2,'cont':'修复了若干问题','url':'http://dl.example/app.apk'}}"));
        app.getSharedPreferences("Preferen", Context.MODE_PRIVATE).edit().putString("Muser_id", "7")
                .putString("Muser_token", "tok").putString("Teamtainers_id", "").commit();
        MyApplication.m_iCurrPage = 1;
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();

        assertEquals("version_number=2109", awaitRequest(Jobsion.UPDATABANBEN));
        until("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "更新通知".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, MyApplication.UpdateStatus);
        assertEquals("修复了若干问题", shadowOf(dialog).getMessage().toString());
        assertEquals("http://dl.example/app.apk", MyApplication.UpdateUrl);
    }

    // Job 73, "about" page: its own check answering "up to date" says so.
    @Test
    public void aboutPageSaysUpToDateWhenServerSaysSo() throws Exception {
        replies.put(Jobsion.UPDATABANBEN, json("{'status':1,'info':'','data':{'status':1,'cont':'','url':''}}"));
        final AboutWe_Activity about = Robolectric.buildActivity(AboutWe_Activity.class).setup().get();
        awaitRequest(Jobsion.UPDATABANBEN);
        final TextView version = about.findViewById(R.id.tet_isNewVersion);
        until("version text", () -> "好赞，当前已是最新版本！".equals(version.getText().toString()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // Job 73, "about" page: when its own check fails, tapping the version row uses the status the
    // calendar's check cached and offers the update.
    @Test
    public void aboutPageVersionRowOffersCachedUpdateWhenCheckFails() throws Exception {
        replies.put(Jobsion.UPDATABANBEN, new MockResponse().setResponseCode(500));
        MyApplication.UpdateStatus = 2;
        MyApplication.UpdateCont = "修复了若干问题";
        AboutWe_Activity about = Robolectric.buildActivity(AboutWe_Activity.class).setup().get();
        awaitRequest(Jobsion.UPDATABANBEN);

        about.findViewById(R.id.rel_Banben).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已有新版本，点击更新！", ((TextView) about.findViewById(R.id.tet_isNewVersion)).getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新通知", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了若干问题", shadowOf(dialog).getMessage().toString());
    }
}
