package com.example.have_scheduler.Have_LoginRegist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.RecuperarPas_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Slliding_Activiyty.Setting_Activity;
import com.example.have_scheduler.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs (jobs.md §A) around the login screen, against the backend replacement: intro pages (2),
 * phone + SMS code login (4), password login (75), re-login after a logout (7) and log out (13).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static final String MOBILE = "13800000001";
    private SharedPreferences pref;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        MyApplication.m_iCurrPage = 0;
        pref = Backend.prefs();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the requests it sends be answered. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Backend.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first Activity of that class started from this one (the permission request skipped), or null. */
    static Intent started(Activity from, Class<?> cls) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** Builds the screen that the Activity started, with the intent it was given. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = started(from, cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.settle();
        return screen;
    }

    private String token(String mobile) {
        return Backend.server.db.find("users", "mobile", mobile).optString("user_token");
    }

    // The last intro page opens the login only when no user id is stored.
    @Test
    public void lastIntroPageOpensLoginOnlyWithoutStoredUser() {
        pref.edit().putString("Muser_id", "7").commit();
        Activity guide = Robolectric.buildActivity(Guidance_Activity.class).setup().get();
        ViewPager pager = ((RollPagerView) guide.findViewById(R.id.roll_view_pager)).getViewPager();
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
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

    // The code goes to a registered phone with a countdown; the code logs in, stores the
    // session the backend issued and opens the calendar tab of MainActivity.
    @Test
    public void loginWithCodeStoresSessionAndOpensMain() throws Exception {
        String userId = Backend.register(MOBILE, "secret1");
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        type(login, R.id.te_lacuenta, MOBILE);
        click(login, R.id.btn_authcode);
        TextView authcode = login.findViewById(R.id.btn_authcode);
        assertTrue(authcode.getText().toString(), authcode.getText().toString().matches("剩余\\d+s"));
        assertFalse(authcode.isEnabled());

        type(login, R.id.te_pass, Backend.smsCode(MOBILE));
        click(login, R.id.btn_login);
        assertEquals(userId, pref.getString("Muser_id", null));
        assertEquals(token(MOBILE), pref.getString("Muser_token", null));
        assertEquals(MOBILE, pref.getString("mMoblie", null));
        assertEquals(0, pref.getInt("LgType", -1));
        assertNotNull(started(login, MainActivity.class));
        assertEquals(1, MyApplication.m_iCurrPage);
    }

    // Empty fields, an unknown phone, a wrong code, a disabled account and a lost connection
    // each end in their toast, with no session stored.
    @Test
    public void codeLoginRefusalsShowToasts() throws Exception {
        Backend.register(MOBILE, "secret1");
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        click(login, R.id.btn_authcode);
        assertEquals("手机号不可为空！", toast());
        click(login, R.id.btn_login);
        assertEquals("请输入登陆账号！", toast());
        type(login, R.id.te_lacuenta, "13800000009");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码！", toast());

        click(login, R.id.btn_authcode);
        assertEquals("该手机号尚未注册！", toast());
        assertTrue(Backend.server.db.where("sms", "mobile", "13800000009").isEmpty());
        type(login, R.id.te_pass, "123456");
        click(login, R.id.btn_login);
        assertEquals("该账号还未注册！", toast());

        type(login, R.id.te_lacuenta, MOBILE);
        click(login, R.id.btn_authcode);
        type(login, R.id.te_pass, Backend.smsCode(MOBILE).equals("000000") ? "000001" : "000000");
        click(login, R.id.btn_login);
        assertEquals("密码输入错误，请重新输入！", toast());

        Backend.server.db.find("users", "mobile", MOBILE).put("disabled", 1);
        type(login, R.id.te_pass, Backend.smsCode(MOBILE));
        click(login, R.id.btn_login);
        assertEquals("账号已被禁用", toast());

        Backend.stop();
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.net_hint), toast());
        assertEquals("", pref.getString("Muser_id", ""));
        assertNull(started(login, MainActivity.class));
    }

    // The login screen opens password login and recovery; LOGINED stores the session, opens
    // MainActivity, and the next visit prefills the account.
    @Test
    public void passwordLoginFromLoginScreenStoresSessionAndOpensMain() throws Exception {
        String userId = Backend.register(MOBILE, "secret1");
        Activity code = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        click(code, R.id.te_forgetPas);
        assertNotNull(started(code, RecuperarPas_Activity.class));
        click(code, R.id.tet_passLogin);
        Activity login = open(code, Scheduler_mmdl_Activity.class);

        MyApplication.m_iCurrPage = 3;                                   // left from the my page tab
        type(login, R.id.te_Lacuenta, MOBILE);
        type(login, R.id.te_pass, "secret1");
        click(login, R.id.btn_logined);
        assertEquals(userId, pref.getString("Muser_id", null));
        assertEquals(token(MOBILE), pref.getString("Muser_token", null));
        assertEquals(MOBILE, pref.getString("mMoblie", null));
        assertEquals("0", pref.getString("dnd", null));
        assertNotNull(started(login, MainActivity.class));
        assertTrue(login.isFinishing());

        assertEquals(1, MyApplication.m_iCurrPage);                     // the calendar tab, as the code login

        Activity again = Robolectric.buildActivity(Scheduler_mmdl_Activity.class).setup().get();
        assertEquals(MOBILE, ((EditText) again.findViewById(R.id.te_Lacuenta)).getText().toString());

        // After a password login: the re-login screen offers the number and its code logs in
        Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        Backend.settle();
        confirmLogout(settings);
        Activity relogin = open(settings, logout_Activity.class);
        assertEquals(MOBILE, ((TextView) relogin.findViewById(R.id.te_Lacuenta)).getText().toString());
        click(relogin, R.id.btn_authcode);
        type(relogin, R.id.te_pass, Backend.smsCode(MOBILE));
        click(relogin, R.id.btn_login);
        assertEquals(userId, pref.getString("Muser_id", null));
        assertNotNull(started(relogin, MainActivity.class));
    }

    // Empty fields, a wrong password, an unknown or disabled account and a lost connection
    // each end in their toast, with no session stored.
    @Test
    public void passwordLoginRefusalsShowToasts() throws Exception {
        Backend.register(MOBILE, "secret1");
        Activity login = Robolectric.buildActivity(Scheduler_mmdl_Activity.class).setup().get();
        click(login, R.id.btn_logined);
        assertEquals("请输入登陆账号！", toast());
        type(login, R.id.te_Lacuenta, MOBILE);
        click(login, R.id.btn_logined);
        assertEquals("请输入登陆密码！", toast());

        type(login, R.id.te_pass, "secret2");
        click(login, R.id.btn_logined);
        assertEquals("密码输入错误，请重新输入！", toast());
        type(login, R.id.te_Lacuenta, "13800000009");
        click(login, R.id.btn_logined);
        assertEquals("该账号还未注册！", toast());
        Backend.server.db.find("users", "mobile", MOBILE).put("disabled", 1);
        type(login, R.id.te_Lacuenta, MOBILE);
        type(login, R.id.te_pass, "secret1");
        click(login, R.id.btn_logined);
        assertEquals("账号已被禁用", toast());

        Backend.stop();
        click(login, R.id.btn_logined);
        assertEquals("数据请求失败！", toast());
        assertEquals("", pref.getString("Muser_id", ""));
        assertNull(started(login, MainActivity.class));
        assertFalse(login.isFinishing());
    }

    /** Answers the logout dialog of a settings screen with 是. */
    private static void confirmLogout(Activity screen) {
        click(screen, R.id.but_exitPhone);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出当前账号？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.settle();
    }

    // Logging out of Settings asks first, then clears user id and password (token kept) and
    // opens the re-login screen.
    @Test
    public void logoutAsksThenClearsSessionAndOpensRelogin() throws Exception {
        Backend.register(MOBILE, "secret1");
        Backend.logIn(MOBILE);
        Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        Backend.settle();
        confirmLogout(settings);

        assertEquals("", pref.getString("Muser_id", null));
        assertEquals("", pref.getString("mPass", null));
        assertEquals(token(MOBILE), pref.getString("Muser_token", null));
        assertNotNull(started(settings, logout_Activity.class));
        assertTrue(settings.isFinishing());
    }

    // After a logout from the profile, the re-login screen has the phone filled in and opens
    // password recovery; a new code logs in again with a new session.
    @Test
    public void reloginAfterLogoutWithNewCode() throws Exception {
        String userId = Backend.register(MOBILE, "secret1");
        Backend.logIn(MOBILE);
        String oldToken = pref.getString("Muser_token", "");
        Activity profile = Robolectric.buildActivity(MindMessage_Activity.class).setup().get();
        Backend.settle();
        confirmLogout(profile);
        Activity relogin = open(profile, logout_Activity.class);

        assertEquals(MOBILE, ((TextView) relogin.findViewById(R.id.te_Lacuenta)).getText().toString());
        click(relogin, R.id.te_forgetPas);
        assertNotNull(started(relogin, RecuperarPas_Activity.class));
        click(relogin, R.id.btn_login);
        assertEquals("请输入验证码！", toast());
        click(relogin, R.id.btn_authcode);
        type(relogin, R.id.te_pass, Backend.smsCode(MOBILE));
        click(relogin, R.id.btn_login);
        assertEquals(userId, pref.getString("Muser_id", null));
        assertEquals(token(MOBILE), pref.getString("Muser_token", null));
        assertFalse(oldToken.equals(pref.getString("Muser_token", null)));
        assertNotNull(started(relogin, MainActivity.class));
        assertEquals(1, MyApplication.m_iCurrPage);
    }
}
