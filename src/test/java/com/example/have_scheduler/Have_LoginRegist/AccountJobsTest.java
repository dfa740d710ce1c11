/*
 * Robolectric tests drive the account screens against the in-process Backend, one test per job
 * plus the refusals each screen shows. Each test starts the Backend, resets the shared
 * current-page static and takes the Backend's preferences. It then seeds accounts through Backend
 * calls, builds activities and works them with the type, click, open and started helpers borrowed
 * from LoginJobsTest. click settles pending requests before any assertion runs. Results are read
 * from three places: the latest toast, the session keys in the preferences and the rows in the
 * Backend's users table.
 */
package com.example.have_scheduler.Have_LoginRegist;

import static com.example.have_scheduler.Have_LoginRegist.LoginJobsTest.click;
import static com.example.have_scheduler.Have_LoginRegist.LoginJobsTest.open;
import static com.example.have_scheduler.Have_LoginRegist.LoginJobsTest.started;
import static com.example.have_scheduler.Have_LoginRegist.LoginJobsTest.toast;
import static com.example.have_scheduler.Have_LoginRegist.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.FixPassword_Activity;
import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.ForgetPass_Activity;
import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.RecuperarPas_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Utils.MyApplication;
import com.test.ad.demo.SplashAdShowActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Account jobs (jobs.md §A) against the backend replacement: auto-login through the ad splash (3),
 * WeChat/Weibo sign-in (5), binding a mobile (6, 12), registering (8), recovering and changing the
 * password (9, 10) and changing the bound mobile (11), with the refusals these screens check.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The account most tests register, log in or bind.
     */
    private static final String MOBILE = "13800000001";
    /**
     * A second number that plays the inviter, an already registered number, or the target of a
     * mobile change, depending on the test.
     */
    private static final String OTHER = "13900000002";
    /**
     * Reassigned in every setUp. Tests both seed session keys into it and assert on what the
     * screens wrote back.
     */
    private SharedPreferences pref;

    @Before
    public void setUp() throws Exception {
        // Started first because the preferences and Backend.server.db that the tests touch come
        // from the running Backend.
        Backend.start();
        // m_iCurrPage is static and outlives a test, so it is reset to 0 here. A later
        // assertEquals(1, ...) then proves the login flow set it.
        MyApplication.m_iCurrPage = 0;
        pref = Backend.prefs();
    }

    @After
    public void tearDown() throws Exception {
        // Paired with start in setUp, so every test runs against a Backend it started itself.
        Backend.stop();
    }

    private static JSONObject user(String mobile) {
        // The users row whose mobile matches. Callers assert null on it to prove that no account
        // holds a number.
        return Backend.server.db.find("users", "mobile", mobile);
    }

    /** A WeChat user with no mobile (the platform's answer the sign-in stand-in cannot give), kept as Scheduler_Activity keeps it. */
    private String weChatUser(String openid) throws Exception {
        // Calls the login endpoint directly with an openid and an empty band and model. This
        // creates the account without going through any screen.
        JSONObject reply = Backend.call("domain_admin_login1.php", "domain_admin_id", openid, "rname", "微信用户",
                "user_group_id", "2", "system_version", "1", "avatar", "http://wx.example/a.png", "band", "", "model", "");
        // Status 3 is the reply the tests rely on for a third-party account that has no mobile
        // yet. thirdPartyUserBindsAMobile later expects 1 for the same openid once it is bound.
        assertEquals(3, reply.getInt("status"));
        JSONObject data = reply.getJSONObject("data");
        // Writes the same keys a third-party sign-in keeps: LgType 2, user id, token and dnd.
        // commit is synchronous, so screens built afterwards read these values during setup.
        pref.edit().putInt("LgType", 2).putString("Muser_id", data.getString("user_id")).putString("mPass", "1")
                .putString("Muser_token", data.getString("user_token")).putString("dnd", data.getString("dnd")).commit();
        return data.getString("user_id");
    }

    /** The link the ad opens in the browser when tapped. */
    private static String adLink(Activity ad) {
        // Tapping the ad image must start a browser intent. Its data string tells which ad the
        // screen picked.
        click(ad, R.id.img_GuangG);
        Intent browser = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getDataString();
    }

    // A returning user goes from the launcher through the ad splash (the ad script chosen by
    // the screen's shape) and its countdown into the calendar tab with the stored session.
    @Test
    public void returningUserLogsInThroughTheAdSplash() throws Exception {
        // register followed by logIn leaves a stored session for the splash to find.
        String userId = Backend.register(MOBILE, "secret1");
        Backend.logIn(MOBILE);
        // Written before the splash is built so its setup already sees both values.
        pref.edit().putString("inszy", "yes").putString("install", "yes").commit();
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Advances the main looper three seconds so the splash's delayed start fires. The nested
        // open then builds SplashAdShowActivity and, from its intent, AdvertisingActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity ad = open(open(splash, SplashAdShowActivity.class), AdvertisingActivity.class);

        // Waits until the countdown shows a single digit from 0 to 5, which shows the timer is
        // running.
        Screens.until("the ad's countdown", () -> ((TextView) ad.findViewById(R.id.tet_backTime)).getText().toString().matches("[0-5]"));
        // Under the default qualifiers the ad with index 2 is chosen.
        assertEquals("https://example.com/?ad=2", adLink(ad));
        // Tapping the countdown skips to MainActivity with page 1 and the stored user id.
        click(ad, R.id.tet_backTime);
        assertNotNull(started(ad, MainActivity.class));
        assertEquals(1, MyApplication.m_iCurrPage);
        assertEquals(userId, MyApplication.g_strUserId);

        // Each pair is a screen shape and the ad index it must pick. With width 360dp, height 640
        // gives ad 1 and height 780 gives ad 0.
        String[][] shapes = {{"w360dp-h640dp", "1"}, {"w360dp-h780dp", "0"}};
        for (String[] shape : shapes) {
            // setQualifiers changes the configuration for activities built afterwards, so each
            // shape gets a fresh AdvertisingActivity. settle then answers its ad request before
            // the tap.
            RuntimeEnvironment.setQualifiers(shape[0]);
            Activity other = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
            Backend.settle();
            assertEquals(shape[0], "https://example.com/?ad=" + shape[1], adLink(other));
        }
        // Seeding an empty list shows that the countdown does not depend on an ad being present.
        Backend.server.db.seed.put("splash_ads", new JSONArray());      // no ad to show: the countdown still runs
        Activity noAd = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        Screens.until("the countdown without an ad", () -> ((TextView) noAd.findViewById(R.id.tet_backTime)).getText().toString().matches("[0-5]"));
    }

    // The sign-in stand-in refuses WeChat and Weibo, on the login and the re-login screen:
    // no request, no session, no next screen.
    @Test
    public void weChatAndWeiboSignInAreRefused() {
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        click(login, R.id.tet_weiChatLogin);
        click(login, R.id.tet_weiBoLogin);
        // LgType 2 is set before the re-login screen is built, which makes its button read 微信登录.
        pref.edit().putInt("LgType", 2).commit();
        Activity relogin = Robolectric.buildActivity(logout_Activity.class).setup().get();
        assertEquals("微信登录", ((TextView) relogin.findViewById(R.id.btn_login)).getText().toString());
        click(relogin, R.id.btn_login);

        // The users table stays empty, showing that none of the three taps created an account
        // through a request.
        assertTrue(Backend.server.db.table("users").isEmpty());
        assertEquals("", pref.getString("Muser_id", ""));
        for (Activity screen : new Activity[]{login, relogin}) {
            // Drains every started intent. Implicit intents with no component are allowed, but any
            // explicit next screen fails the test.
            for (Intent i = shadowOf(screen).getNextStartedActivity(); i != null; i = shadowOf(screen).getNextStartedActivity()) {
                assertNull(i.toString(), i.getComponent());
            }
            assertFalse(screen.isFinishing());
        }
    }

    // A WeChat user with no group binds a mobile (no skip offered), with an inviter's number, and
    // keeps the session; the next WeChat sign-in then finds the bound account.
    @Test
    public void thirdPartyUserBindsAMobile() throws Exception {
        String inviter = Backend.register(OTHER, "secret1");
        String userId = weChatUser("wx-openid-1");
        // The NoDq extra of 1 hides the skip link. bindRefusals builds the same screen without it
        // and finds the link visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobilBind_Activity.class).putExtra("NoDq", 1);
        Activity bind = Robolectric.buildActivity(MobilBind_Activity.class, intent).setup().get();
        assertEquals(View.GONE, bind.findViewById(R.id.tet_skip).getVisibility());
        type(bind, R.id.te_Lacuenta, MOBILE);
        click(bind, R.id.btn_authcode);
        // smsCode reads the code the Backend sent for the number, so it only works after the
        // btn_authcode click.
        type(bind, R.id.te_pass, Backend.smsCode(MOBILE));
        type(bind, R.id.ed_password, "secret1");
        type(bind, R.id.ed_twopass, "secret1");
        // The inviter is named by mobile. The assertion on yqr_id checks that it is stored as the
        // inviter's user_id.
        type(bind, R.id.ed_yqm, OTHER);
        ((CheckBox) bind.findViewById(R.id.cb_jc)).setChecked(true);
        click(bind, R.id.btn_registed);

        // The user id is unchanged: binding puts the mobile on the existing WeChat account instead
        // of creating a new one. This is confirmed by the users row carrying the same id.
        assertEquals(userId, pref.getString("Muser_id", null));
        assertEquals(inviter, user(MOBILE).optString("yqr_id"));
        assertEquals(user(MOBILE).optString("user_token"), pref.getString("Muser_token", null));
        assertEquals(MOBILE, pref.getString("mMoblie", null));
        assertNotNull(started(bind, MainActivity.class));
        assertEquals(userId, user(MOBILE).optString("user_id"));
        assertEquals("secret1", user(MOBILE).optString("password"));
        // The same openid now gets status 1 instead of the 3 a fresh account gets.
        assertEquals(1, Backend.call("domain_admin_login1.php", "domain_admin_id", "wx-openid-1", "user_group_id", "2").getInt("status"));
    }

    // The profile of a user with no mobile shows "未绑定"; its phone row binds one.
    @Test
    public void profileBindsAMobileWhenNoneIsBound() throws Exception {
        String userId = weChatUser("wx-openid-2");
        Activity profile = Robolectric.buildActivity(MindMessage_Activity.class).setup().get();
        Backend.settle();
        // Shows 未绑定 because weChatUser left the account without a mobile.
        assertEquals("未绑定", ((TextView) profile.findViewById(R.id.tet_phone)).getText().toString());
        click(profile, R.id.re_phone);
        Activity bind = open(profile, MobilBind1_Activity.class);
        type(bind, R.id.te_Lacuenta, MOBILE);
        click(bind, R.id.btn_authcode);
        type(bind, R.id.te_pass, Backend.smsCode(MOBILE));
        type(bind, R.id.ed_password, "secret1");
        type(bind, R.id.ed_twopass, "secret1");
        // tet_ghsj_wanc is the confirm button on this screen and on ChangeMobil_Activity.
        click(bind, R.id.tet_ghsj_wanc);

        assertEquals("绑定成功", toast());
        assertEquals(MOBILE, pref.getString("mMoblie", null));
        assertNotNull(started(bind, MindMessage_Activity.class));
        assertEquals(userId, user(MOBILE).optString("user_id"));
    }

    // Registering from the login screen with an SMS code (the optional field left empty)
    // logs the new account in.
    @Test
    public void registerWithCodeLogsIn() {
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        click(login, R.id.btn_regist);
        Activity regist = open(login, Regist_Activity.class);
        type(regist, R.id.te_Lacuenta, MOBILE);
        click(regist, R.id.btn_authcode);
        type(regist, R.id.te_pass, Backend.smsCode(MOBILE));
        // Only the phone and the code are filled in. The optional field stays empty.
        click(regist, R.id.btn_registed);

        assertTrue(ShadowToast.showedToast("注册成功"));
        assertNotNull(user(MOBILE));
        assertEquals(user(MOBILE).optString("user_id"), pref.getString("Muser_id", null));
        assertEquals(user(MOBILE).optString("user_token"), pref.getString("Muser_token", null));
        assertEquals(MOBILE, pref.getString("mMoblie", null));
        // LgType 0 marks a phone login, unlike the 2 that weChatUser stores.
        assertEquals(0, pref.getInt("LgType", -1));
        assertNotNull(started(regist, MainActivity.class));
        assertTrue(regist.isFinishing());
    }

    // A code sent to the registered phone lets the login screen's recovery set a new password.
    @Test
    public void recoverPasswordWithCode() throws Exception {
        Backend.register(MOBILE, "oldpass1");
        Activity login = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        click(login, R.id.te_forgetPas);
        Activity recover = open(login, RecuperarPas_Activity.class);
        type(recover, R.id.te_Lacuenta, MOBILE);
        click(recover, R.id.btn_authcode);
        type(recover, R.id.te_pass, Backend.smsCode(MOBILE));
        recover.findViewById(R.id.btn_getPas).performClick();
        type(recover, R.id.te_Lacuenta, OTHER); // edited before the code's reply: the checked number is reset
        Backend.settle();
        Activity reset = open(recover, ForgetPass_Activity.class);
        // The reset screen reuses the te_Lacuenta and te_pass ids for the new password and its
        // repeat.
        type(reset, R.id.te_Lacuenta, "newpass1");
        type(reset, R.id.te_pass, "newpass1");
        click(reset, R.id.btn_getPas);

        assertNotNull(started(reset, Scheduler_Activity.class));
        assertEquals("newpass1", user(MOBILE).optString("password"));
    }

    /** The profile's password row: the old password and the new one twice, then 确定; returns that screen. */
    private static Activity changePassword(Activity profile, String old, String fresh) {
        // The fields are filled by their visible labels rather than by view ids. The screen is
        // returned so callers can check whether it finished.
        click(profile, R.id.re_fixPas);
        Activity fix = open(profile, FixPassword_Activity.class);
        typeBeside(fix, "原密码", old);
        typeBeside(fix, "新密码", fresh);
        typeBeside(fix, "确认密码", fresh);
        click(fix, R.id.btn_getPas);
        return fix;
    }

    /** Types into the field of the row the label names, as the user reads the form. */
    private static void typeBeside(Activity screen, String label, String text) {
        // Finds the TextView whose text equals the label and takes its parent as the row. EditText
        // is excluded because it is itself a TextView and would match if it held the label text.
        // The first EditText inside that row is then filled, so label and field must share a
        // parent.
        View row = (View) Screens.find(screen.getWindow().getDecorView(),
                v -> v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(label)).getParent();
        ((EditText) Screens.find(row, v -> v instanceof EditText)).setText(text);
    }

    // The profile's password row changes the password after checking the old one.
    @Test
    public void changePasswordFromProfile() throws Exception {
        Backend.register(MOBILE, "oldpass1");
        Backend.logIn(MOBILE);
        Activity profile = Robolectric.buildActivity(MindMessage_Activity.class).setup().get();
        Backend.settle();
        // The old password matches the one registered, so the check against the Backend passes.
        Activity fix = changePassword(profile, "oldpass1", "newpass1");

        assertEquals("修改密码成功！", toast());
        assertTrue(fix.isFinishing());
        assertEquals("newpass1", user(MOBILE).optString("password"));
    }

    // From the profile's phone row, a code to the old number, then one to the new number,
    // moves the account to the new number.
    @Test
    public void changeBoundMobileFromProfile() throws Exception {
        String userId = Backend.register(MOBILE, "secret1");
        Backend.logIn(MOBILE);
        Activity profile = Robolectric.buildActivity(MindMessage_Activity.class).setup().get();
        Backend.settle();
        // The profile shows the bound number once settle has answered its request.
        assertEquals(MOBILE, ((TextView) profile.findViewById(R.id.tet_phone)).getText().toString());
        click(profile, R.id.re_phone);
        Activity old = open(profile, YanzOldMobil_Activity.class);
        assertEquals(MOBILE, ((TextView) old.findViewById(R.id.tet_old_phone)).getText().toString());
        click(old, R.id.btn_authcode);
        type(old, R.id.te_pass, Backend.smsCode(MOBILE));
        // The code sent to the old number unlocks the screen for the new number.
        click(old, R.id.tet_next);
        Activity change = open(old, ChangeMobil_Activity.class);
        type(change, R.id.tet_new_phone, OTHER);
        click(change, R.id.btn_authcode);
        type(change, R.id.te_pass, Backend.smsCode(OTHER));
        click(change, R.id.tet_ghsj_wanc);

        assertEquals("更换手机号成功", toast());
        // The same user_id now sits on OTHER's row and no row keeps MOBILE, so the account moved
        // rather than being copied.
        assertEquals(userId, user(OTHER).optString("user_id"));
        assertNull(user(MOBILE));

        // The profile opened after the change asks for the new number, and the new password is
        // stored on OTHER's row.
        changePassword(open(change, MindMessage_Activity.class), "secret1", "newpass1");   // Asks for the new number
        assertEquals("修改密码成功！", toast());
        assertEquals("newpass1", user(OTHER).optString("password"));

        Activity start = Robolectric.buildActivity(Scheduler_Activity.class).setup().get();
        // The password login screen comes prefilled with OTHER because the change also updated the
        // stored mobile.
        click(start, R.id.tet_passLogin);                                                   // Offers the new number
        Activity login = open(start, Scheduler_mmdl_Activity.class);
        assertEquals(OTHER, ((TextView) login.findViewById(R.id.te_Lacuenta)).getText().toString());
        type(login, R.id.te_pass, "newpass1");
        click(login, R.id.btn_logined);
        // The screen finishing shows that OTHER with the new password logged in.
        assertTrue(login.isFinishing());
    }

    /** A code that is not the newest one sent to the mobile. */
    private static String wrongCode(String mobile) {
        // Picks a code that differs from the newest one sent. With none sent, or a newest code of
        // 123456, it returns 000000. With a newest code of 000000 it returns 000001. Call it after
        // the last code request, since a later code could equal its answer.
        return Backend.server.db.where("sms", "mobile", mobile).isEmpty() || !Backend.smsCode(mobile).equals("000000")
                ? "000000" : "000001";
    }

    // Registration and recovery refuse empty fields, a taken or unknown phone, a wrong
    // code, bad new passwords, and a reset of a phone whose code was never checked.
    @Test
    public void registerAndRecoverRefusals() throws Exception {
        Backend.register(MOBILE, "oldpass1");
        Activity regist = Robolectric.buildActivity(Regist_Activity.class).setup().get();
        click(regist, R.id.btn_authcode);
        assertEquals("手机号不可为空！", toast());
        // Each toast below is the first check that fails, so the order of filling fields matters.
        // Here the phone is still empty.
        click(regist, R.id.btn_registed);
        assertEquals("请输入手机号", toast());
        type(regist, R.id.te_Lacuenta, MOBILE);
        click(regist, R.id.btn_authcode);
        // MOBILE already has an account, so no code is sent for it.
        assertEquals("该账号已注册，请重新输入！", toast());
        type(regist, R.id.te_Lacuenta, OTHER);
        click(regist, R.id.btn_registed);
        assertEquals("请输入验证码", toast());
        type(regist, R.id.te_pass, wrongCode(OTHER));
        click(regist, R.id.btn_registed);
        assertEquals("验证码输入错误", toast());
        // No account is created for OTHER after the wrong code.
        assertNull(user(OTHER));

        Activity recover = Robolectric.buildActivity(RecuperarPas_Activity.class).setup().get();
        click(recover, R.id.btn_authcode);
        assertEquals("手机号不可为空！", toast());
        type(recover, R.id.te_Lacuenta, OTHER);
        click(recover, R.id.btn_authcode);
        // Recovery refuses OTHER because it has no account, the reverse of registration's check.
        assertEquals("该账号不存在！", toast());
        click(recover, R.id.btn_getPas);
        assertEquals("请输入验证码", toast());
        type(recover, R.id.te_Lacuenta, MOBILE);
        type(recover, R.id.te_pass, wrongCode(MOBILE));
        click(recover, R.id.btn_getPas);
        assertEquals("验证码输入错误", toast());
        // A wrong code does not open the reset screen.
        assertNull(started(recover, ForgetPass_Activity.class));

        // Built directly with only the teLacuens extra, so the code for MOBILE was never checked
        // on this path.
        Intent unchecked = new Intent(RuntimeEnvironment.getApplication(), ForgetPass_Activity.class).putExtra("teLacuens", MOBILE);
        Activity reset = Robolectric.buildActivity(ForgetPass_Activity.class, unchecked).setup().get();
        click(reset, R.id.btn_getPas);
        assertEquals("昵称/密码不可为空！", toast());
        type(reset, R.id.te_Lacuenta, "new1");
        type(reset, R.id.te_pass, "new1");
        click(reset, R.id.btn_getPas);
        // A four-character password fails the 6 to 16 length rule before the two entries are
        // compared.
        assertEquals("密码格式错误，请输入6-16位数字或字母", toast());
        type(reset, R.id.te_pass, "newpass1");
        click(reset, R.id.btn_getPas);
        assertEquals("两次密码输入不一致，请重新输入！", toast());
        // Both entries now match and pass the format check. Even so, no login screen opens and the
        // stored password stays oldpass1, because no code was checked.
        type(reset, R.id.te_Lacuenta, "newpass1");
        click(reset, R.id.btn_getPas);
        assertNull(started(reset, Scheduler_Activity.class));
        assertEquals("oldpass1", user(MOBILE).optString("password"));
    }

    // Changing the password or the mobile refuses bad or wrong passwords, a wrong code
    // and a number that already has an account.
    @Test
    public void passwordAndMobileChangeRefusals() throws Exception {
        Backend.register(OTHER, "secret1");
        Backend.register(MOBILE, "oldpass1");
        Backend.logIn(MOBILE);
        // Built directly on the stored session. te_Lacuenta and te_pass hold the new password and
        // its repeat, and te_jiumima holds the old one.
        Activity fix = Robolectric.buildActivity(FixPassword_Activity.class).setup().get();
        click(fix, R.id.btn_getPas);
        assertEquals("密码不可为空！", toast());
        type(fix, R.id.te_Lacuenta, "new1");
        type(fix, R.id.te_pass, "new1");
        click(fix, R.id.btn_getPas);
        assertEquals("密码格式错误，请输入6-16位数字或字母", toast());
        type(fix, R.id.te_pass, "newpass1");
        click(fix, R.id.btn_getPas);
        assertEquals("两次密码输入不一致，请重新输入！", toast());
        type(fix, R.id.te_Lacuenta, "newpass1");
        type(fix, R.id.te_jiumima, "oldpass2");
        click(fix, R.id.btn_getPas);
        // The new passwords pass every local check, so this toast comes from comparing oldpass2
        // with the stored oldpass1.
        assertEquals("原密码输入错误", toast());
        assertFalse(fix.isFinishing());
        assertEquals("oldpass1", user(MOBILE).optString("password"));

        Activity profile = Robolectric.buildActivity(MindMessage_Activity.class).setup().get();
        Backend.settle();
        click(profile, R.id.re_phone);
        Activity old = open(profile, YanzOldMobil_Activity.class);
        // No code was requested on this screen, so wrongCode returns 000000.
        type(old, R.id.te_pass, wrongCode(MOBILE));
        click(old, R.id.tet_next);
        assertEquals("验证码输入错误", toast());
        assertNull(started(old, ChangeMobil_Activity.class));

        // Built directly to test the new-number checks without passing the old-number step.
        Activity change = Robolectric.buildActivity(ChangeMobil_Activity.class).setup().get();
        click(change, R.id.btn_authcode);
        assertEquals("手机号不可为空！", toast());
        type(change, R.id.tet_new_phone, OTHER);
        click(change, R.id.btn_authcode);
        assertEquals("该账号已注册，请重新输入！", toast());
        // A third number with no account, so only the code check can refuse it.
        type(change, R.id.tet_new_phone, "13700000003");
        type(change, R.id.te_pass, wrongCode("13700000003"));
        click(change, R.id.tet_ghsj_wanc);
        assertEquals("验证码输入错误", toast());
        // MOBILE's row survives every refused change.
        assertNotNull(user(MOBILE));
    }

    // Binding refuses empty fields, a short password, a missing agreement, a wrong code,
    // mismatching passwords and a number that already has an account.
    @Test
    public void bindRefusals() throws Exception {
        Backend.register(OTHER, "secret1");
        String userId = weChatUser("wx-openid-3");
        Activity bind = Robolectric.buildActivity(MobilBind_Activity.class).setup().get();
        // Without the NoDq extra the skip link stays visible.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.tet_skip).getVisibility());
        click(bind, R.id.btn_authcode);
        assertEquals("手机号不可为空！", toast());
        click(bind, R.id.btn_registed);
        assertEquals("请输入手机号", toast());
        type(bind, R.id.te_Lacuenta, MOBILE);
        click(bind, R.id.btn_registed);
        assertEquals("请输入验证码", toast());
        type(bind, R.id.te_pass, wrongCode(MOBILE));
        // Five characters fail the 6 to 16 rule. The repeat field is still empty, so the next
        // attempt with secret1 fails on the mismatch instead.
        type(bind, R.id.ed_password, "12345");
        click(bind, R.id.btn_registed);
        assertEquals("密码格式错误，请输入6-16位数字或字母", toast());
        type(bind, R.id.ed_password, "secret1");
        click(bind, R.id.btn_registed);
        assertEquals("两次密码输入不一致，请重新输入！", toast());
        type(bind, R.id.ed_twopass, "secret1");
        click(bind, R.id.btn_registed);
        // The agreement box is checked after the password rules and before the code, so the wrong
        // code only shows once the box is ticked.
        assertEquals("您需要接受有档期服务协议", toast());
        ((CheckBox) bind.findViewById(R.id.cb_jc)).setChecked(true);
        click(bind, R.id.btn_registed);
        assertEquals("验证码输入错误", toast());
        assertNull(started(bind, MainActivity.class));

        // MobilBind1 refuses a number that already has an account before sending a code. It also
        // compares the passwords before checking the code.
        Activity bind1 = Robolectric.buildActivity(MobilBind1_Activity.class).setup().get();
        type(bind1, R.id.te_Lacuenta, OTHER);
        click(bind1, R.id.btn_authcode);
        assertEquals("该账号已注册，请重新输入！", toast());
        type(bind1, R.id.te_Lacuenta, MOBILE);
        type(bind1, R.id.te_pass, wrongCode(MOBILE));
        type(bind1, R.id.ed_password, "secret1");
        type(bind1, R.id.ed_twopass, "secret2");
        click(bind1, R.id.tet_ghsj_wanc);
        assertEquals("两次密码输入不一致，请重新输入！", toast());
        type(bind1, R.id.ed_twopass, "secret1");
        click(bind1, R.id.tet_ghsj_wanc);
        assertEquals("验证码输入错误", toast());
        assertNull(user(MOBILE));
        // The WeChat account's mobile is still empty after all the refusals.
        assertEquals("", Backend.server.db.find("users", "user_id", userId).optString("mobile"));
    }
}
