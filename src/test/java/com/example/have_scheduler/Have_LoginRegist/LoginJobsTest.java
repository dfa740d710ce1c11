package com.example.have_scheduler.Have_LoginRegist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.Setting_Activity;
import com.example.have_scheduler.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

/**
 * Account jobs (jobs.md §A) reached from the launcher chain: intro pages (2), phone + SMS code
 * login (4), password login (75) and log out (13), driven through the screens against a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private MockWebServer server;
    private SharedPreferences pref;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        MyApplication.ALLSTHING = server.url("/").toString();
        MyApplication.m_iCurrPage = 0;
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        pref.edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the request, then lets its reply reach the main thread. */
    private RecordedRequest takeAndDeliver() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        for (int i = 0; i < 10; i++) { Thread.sleep(20); idle(); }
        return request;
    }

    private static String form(RecordedRequest request) throws Exception {
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Whether any Activity started from this one (the permission request included) is of that class. */
    private static boolean started(Activity from, Class<?> cls) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return true;
        }
        return false;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // Job 2: the last intro page opens the login only when no user id is stored.
    @Test
    public void lastIntroPageOpensLoginOnlyWithoutStoredUser() {
        pref.edit().putString("Muser_id", "7").commit();
        Activity guide = Robolectric.buildActivity(Guidance_Activity.class).setup().get();
        ViewPager pager = ((RollPagerView) guide.findViewById(R.id.roll_view_pager)).getViewPager();
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        idle();
        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) lastPage = pager.getChildAt(i);
        }
        assertNotNull(lastPage);

        lastPage.performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());

        pref.edit().putString("Muser_id", "").commit();
        lastPage.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(Scheduler_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    // Job 4: asking for a code checks the phone, looks it up, sends the code and starts the countdown.
    @Test
    public void authCodeNeedsPhoneThenSendsCodeAndCountsDown() throws Exception {
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        click(login, R.id.btn_authcode);
        assertEquals("手机号不可为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"status\":11,\"info\":\"\",\"data\":\"\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"info\":\"\",\"data\":\"\"}"));
        type(login, R.id.te_lacuenta, "13800000001");
        click(login, R.id.btn_authcode);
        RecordedRequest check = takeAndDeliver();
        assertEquals("/api/check_mobile1.php", check.getPath());
        assertEquals("mobile=13800000001", form(check));
        RecordedRequest send = takeAndDeliver();
        assertEquals("/api/getMobileCode.php", send.getPath());
        assertEquals("mobile=13800000001", form(send));

        TextView authcode = (TextView) login.findViewById(R.id.btn_authcode);
        assertTrue(authcode.getText().toString(), authcode.getText().toString().matches("剩余\\d+s"));
        assertFalse(authcode.isEnabled());
    }

    // Job 4: a good code logs in, stores the session and opens the calendar tab of MainActivity.
    @Test
    public void loginWithCodeStoresSessionAndOpensMain() throws Exception {
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("请输入登陆账号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.te_lacuenta, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"status\":1,\"info\":\"ok\",\"data\":"
                + "{\"user_id\":\"42\",\"user_token\":\"tok42\",\"chat_pass\":\"\",\"dnd\":\"0\"}}"));
        type(login, R.id.te_pass, "123456");
        click(login, R.id.btn_login);
        RecordedRequest request = takeAndDeliver();
        assertEquals("/api/login1_yzm.php", request.getPath());
        String body = form(request);
        assertTrue(body, body.contains("username=13800000001"));
        assertTrue(body, body.contains("password=123456"));
        assertTrue(body, body.contains("system_version=") && body.contains("band=") && body.contains("model="));

        assertEquals("42", pref.getString("Muser_id", null));
        assertEquals("tok42", pref.getString("Muser_token", null));
        assertEquals("13800000001", pref.getString("mMoblie", null));
        assertEquals(0, pref.getInt("LgType", -1));
        assertTrue(started(login, MainActivity.class));
        assertEquals(1, MyApplication.m_iCurrPage);
    }

    // Job 4: a refused code and a failing server each end in a toast, with no session stored.
    @Test
    public void loginRefusedOrFailingShowsToast() throws Exception {
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        type(login, R.id.te_lacuenta, "13800000001");
        type(login, R.id.te_pass, "000000");

        server.enqueue(new MockResponse().setBody("{\"status\":9,\"info\":\"\",\"data\":\"\"}"));
        click(login, R.id.btn_login);
        takeAndDeliver();
        assertEquals("密码输入错误，请重新输入！", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setResponseCode(500));
        click(login, R.id.btn_login);
        takeAndDeliver();
        assertEquals(login.getString(R.string.net_hint), ShadowToast.getTextOfLatestToast());

        assertEquals("", pref.getString("Muser_id", ""));
        assertFalse(started(login, MainActivity.class));
    }

    // Job 75: password login asks for both fields, then LOGINED stores the session, opens
    // MainActivity, and the next visit prefills the account.
    @Test
    public void passwordLoginStoresSessionAndOpensMain() throws Exception {
        Activity login = Robolectric.buildActivity(Scheduler_mmdl_Activity.class).setup().get();
        click(login, R.id.btn_logined);
        assertEquals("请输入登陆账号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.te_Lacuenta, "13800000002");
        click(login, R.id.btn_logined);
        assertEquals("请输入登陆密码！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"status\":1,\"info\":\"ok\",\"data\":"
                + "{\"user_id\":\"43\",\"user_token\":\"tok43\",\"dnd\":\"1\"}}"));
        type(login, R.id.te_pass, "secret1");
        click(login, R.id.btn_logined);
        RecordedRequest request = takeAndDeliver();
        assertEquals("/api/login1.php", request.getPath());
        String body = form(request);
        assertTrue(body, body.contains("username=13800000002") && body.contains("password=secret1"));
        assertTrue(body, body.contains("system_version=2109") && body.contains("band=") && body.contains("model="));

        assertEquals("43", pref.getString("Muser_id", null));
        assertEquals("tok43", pref.getString("Muser_token", null));
        assertEquals("13800000002", pref.getString("mMoblie", null));
        assertEquals("1", pref.getString("dnd", null));
        assertTrue(started(login, MainActivity.class));
        assertTrue(login.isFinishing());

        Activity again = Robolectric.buildActivity(Scheduler_mmdl_Activity.class).setup().get();
        assertEquals("13800000002", ((EditText) again.findViewById(R.id.te_Lacuenta)).getText().toString());
    }

    // Job 75: a disabled account and a failing server each end in a toast, with no session stored.
    @Test
    public void passwordLoginDisabledOrFailingShowsToast() throws Exception {
        Activity login = Robolectric.buildActivity(Scheduler_mmdl_Activity.class).setup().get();
        type(login, R.id.te_Lacuenta, "13800000002");
        type(login, R.id.te_pass, "secret1");

        server.enqueue(new MockResponse().setBody("{\"status\":8,\"info\":\"\",\"data\":\"\"}"));
        click(login, R.id.btn_logined);
        takeAndDeliver();
        assertEquals("账号已被禁用", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setResponseCode(500));
        click(login, R.id.btn_logined);
        takeAndDeliver();
        assertEquals("数据请求失败！", ShadowToast.getTextOfLatestToast());

        assertEquals("", pref.getString("Muser_id", ""));
        assertFalse(started(login, MainActivity.class));
        assertFalse(login.isFinishing());
    }

    // Job 13: logging out asks first, then clears user id and password (token kept) and opens logout_Activity.
    @Test
    public void logoutAsksThenClearsSessionAndOpensRelogin() throws Exception {
        pref.edit().putString("Muser_id", "42").putString("mPass", "123456")
                .putString("Muser_token", "tok42").commit();
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"info\":\"\",\"data\":\"\"}"));
        Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        takeAndDeliver();

        click(settings, R.id.but_exitPhone);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出当前账号？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("", pref.getString("Muser_id", null));
        assertEquals("", pref.getString("mPass", null));
        assertEquals("tok42", pref.getString("Muser_token", null));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(logout_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
