/*
 * Starts MainActivity as a login would, against a backend that holds a registered, logged-in user
 * with a real name and one group. The tests check what the main screen does by itself: tab and
 * pager syncing, the back-key prompt, startup loading of cities, the version answer and chat
 * login, offline caching, and the sync thread's banner and session checks. setUp resets
 * MyApplication and MainActivity statics that live for the whole JVM, then settles the backend
 * after building the activity so its startup requests have answered. until() polls a condition
 * while it advances the main looper, for work done on background threads, and rows() reads counts
 * from the app's local database.
 */
package com.example.have_scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.jpush.im.android.api.JMessageClient;

/**
 * MainActivity after a login through the login screen (jobs.md "MainActivity tabs")
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MainActivityTest {

    private String uid;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        MyApplication.m_ParentCityArray = null;             // statics kept per JVM: as at a program start
        MyApplication.UpdateStatus = 0;
        MainActivity.m_iGetNotify = 0;
        uid = Backend.register("13900000002", "123456");
        Backend.logIn("13900000002");
        String tok = Backend.prefs().getString("Muser_token", "");
        // The real name set here is the value the profile test later expects as the stored nick.
        Backend.call("setUserInfo.php", "user_id", uid, "user_token", tok, "rname", "小明");
        Backend.call("addEntertainers1.php", "user_id", uid, "user_token", tok, "name", "张三", "code", "1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();   // as the login opens it
        // Lets the requests fired while the activity started answer before any test looks at the
        // screen.
        Backend.settle();
    }

    @After
    public void tearDown() throws Exception {
        // bNetOk is restored here because the sync test sets it to false, and a failed assertion
        // would otherwise leave it false for the next test.
        MyApplication.bNetOk = true;
        Backend.stop();
    }

    /**
     * Polls up to 200 times; each round advances the looper clock 100 ms and sleeps 50 ms of real
     * time so background threads can run. It returns quietly after about 10 s even if the
     * condition never holds, so callers assert the condition again afterwards.
     */
    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static int rows(String sql, String... args) {
        // The query must yield one row with the count in column 0; the cursor is closed before the
        // count is returned.
        Cursor c = MyApplication.richeng_rdb.rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void tabsAndPagerFollowEachOtherAndBackAsksOnceMore() {
        ViewPager pager = activity.findViewById(R.id.fragment_vp);
        assertEquals(1, pager.getCurrentItem());                            // login opens the calendar
        assertTrue(((RadioButton) activity.findViewById(R.id.record_tab)).isChecked());
        ((RadioButton) activity.findViewById(R.id.today_tab)).performClick();
        // The today tab moves the pager to page 0.
        assertEquals(0, pager.getCurrentItem());
        // The sync works the other way too: setting the pager page checks the matching tab and
        // records the page in m_iCurrPage.
        pager.setCurrentItem(3);
        assertTrue(((RadioButton) activity.findViewById(R.id.settings_tab)).isChecked());
        assertEquals(3, MyApplication.m_iCurrPage);

        // The first back press only warns with a toast and leaves the activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startUpLoadsCitiesChecksTheVersionAndLogsIntoChat() {
        // Provinces kept, sub-cities stored in CitySel with their version
        assertEquals(10, MyApplication.m_ParentCityArray.length());
        // The sub-city rows and their version, "1", come from the startup city request and are
        // stored in the local CitySel table and in prefs.
        assertEquals(16, rows("SELECT count(*) FROM CitySel"));
        assertEquals("1", Backend.prefs().getString("Muser_SubCityVer", ""));
        // The calendar's version check answers "up to date"
        assertEquals(1, MyApplication.UpdateStatus);
        assertEquals("修复已知问题", MyApplication.UpdateCont);
        // the login logged into the IM stand-in with the account's chat password
        assertTrue(MyApplication.m_bIsChatLogin);
        // The chat client's user name is the account's user id.
        assertEquals(uid, JMessageClient.getMyInfo().getUserName());
    }

    @Test
    public void profileAndGroupListAreKeptForOfflineUse() {
        MyApplication.FragmentManager1.getView().findViewById(R.id.tv_schedule).performClick(); // reloads the list
        Backend.settle();
        // The group list is kept as one offInfo row of type 2, and the group name is held in
        // strDqArray.
        assertEquals(1, rows("SELECT count(*) FROM offInfo WHERE type = 2"));
        assertTrue(MyApplication.strDqArray.contains("张三"));
        assertEquals("小明", Backend.prefs().getString("nick", ""));             // GET_MIND_MSG when no nick is kept
    }

    @Test
    public void syncThreadShowsTheOfflineBannerAndLogsOutALostSession() throws Exception {
        final View banner = MyApplication.FragmentManager1.getView().findViewById(R.id.rl_netdis);
        MyApplication.bNetOk = false;                                       // JPush reports no connection
        // The banner is changed by a background thread, so the test polls with until() rather than
        // settling the backend.
        until(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());
        MyApplication.bNetOk = true;
        until(() -> banner.getVisibility() == View.GONE);
        assertEquals(View.GONE, banner.getVisibility());
        final View dot = ((View) activity.findViewById(R.id.tabs_rg).getParent()).findViewById(R.id.img_point);
        until(() -> dot.getVisibility() == View.VISIBLE);                   // the site-wide notices are unread
        assertEquals(View.VISIBLE, dot.getVisibility());

        Backend.call("getMobileCode.php", "mobile", "13900000002");       // the account logs in elsewhere
        Backend.call("login1_yzm.php", "username", "13900000002", "password", Backend.smsCode("13900000002"));
        // Waits until the sync thread has cleared the stored user id after the backend reported
        // the lost session.
        until(() -> Backend.prefs().getString("Muser_id", "").isEmpty());
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        // Other screens may have been started earlier, so started intents are skipped until the
        // login screen turns up; if none does, next is null and the assertion below throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !String.valueOf(next.getComponent()).contains("Scheduler_Activity")) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Scheduler_Activity.class.getName(), next.getComponent().getClassName());
    }
}
