/*
 * Checks two tabs of MainActivity against the in-process backend: the notices list with its unread
 * count, and the my page tab. Each test starts the backend, logs a user in through
 * Screens.loggedIn, writes rows straight into the backend's database, then builds MainActivity and
 * taps a tab through tab. The unread count, the read dots and the profile fields are filled in
 * asynchronously, so those checks poll with until instead of asserting once. unread asks the
 * backend directly, so read state is checked apart from what the screen shows.
 */
package com.example.have_scheduler.MianPage_Fragment;

import static com.example.have_scheduler.Screens.clickRow;
import static com.example.have_scheduler.Screens.fetch;
import static com.example.have_scheduler.Screens.loggedIn;
import static com.example.have_scheduler.Screens.next;
import static com.example.have_scheduler.Screens.open;
import static com.example.have_scheduler.Screens.row;
import static com.example.have_scheduler.Screens.rowText;
import static com.example.have_scheduler.Screens.toast;
import static com.example.have_scheduler.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Home_Activity.GgWeb_Activity;
import com.example.have_scheduler.Home_Activity.My_Czzn_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Utils.MyApplication;

import jiguang.chat.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.Db;

/**
 * The notices tab (with the unread count that MainActivity's sync thread polls) and
 * the my page tab of MainActivity, opened after the login as a user opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MessageTabsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Builds a fresh MainActivity and taps the given tab, then waits only for the backend's
     * replies and not for the looper, so callers poll with until for anything those replies fill
     * in.
     */
    private static MainActivity tab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        Backend.settle();
        return main;
    }

    private static int unread(String userId) throws Exception {
        // The reply's data is an array whose first element holds the count under cnt.
        JSONObject reply = Backend.call("getUserNotifyNum", "action_user_id", userId);
        return reply.getJSONArray("data").getJSONObject(0).getInt("cnt");
    }

    @Test
    public void noticeListShowsOwnAndSiteNoticesMarksTheTappedOneReadAndOpensItsScreen() throws Exception {
        String me = loggedIn("13900000001");
        // a shop review (another area) leaves the user a notice: type 5, the shop was taken down
        Backend.server.db.insert("notices", "id", Db.row("user_id", me, "type", 5, "title", "", "msg_title", "",
                "url", "", "MsgBs", "0", "crea_time", Db.now(), "state", 0));
        // The inserted notice has an empty title, so the text expected in row 0 comes from the app
        // for type 5, and that notice sorts above the two site notices.
        MainActivity main = tab(R.id.contact_tab);
        View list = MyApplication.FragmentManager3.getView();
        assertEquals("店铺经营状态提示(您的店铺因违反平台规定现已下架,前去联系客服)", rowText(list, R.id.rel_msgList, 0, R.id.tet_title));
        assertEquals("新手操作指南", rowText(list, R.id.rel_msgList, 1, R.id.tet_title));
        assertEquals("欢迎使用有档期", rowText(list, R.id.rel_msgList, 2, R.id.tet_title));
        // The count of 3 is the user's own notice plus the two site notices.
        until("the red dot's count", () -> MyApplication.m_iNotifyNum == 3);

        // Tapping the welcome site notice opens its page and marks it read; its dot hides only
        // after the reply, hence until.
        clickRow(list, R.id.rel_msgList, 2, R.id.ll_tz);
        Intent web = next(main, GgWeb_Activity.class);
        assertEquals(Backend.server.url() + "notice/welcome.html", web.getStringExtra("url"));
        assertTrue(fetch(web.getStringExtra("url")).contains("在日历里安排行程"));
        until("the row read", () -> row(list, R.id.rel_msgList, 2).findViewById(R.id.img_point).getVisibility() == View.GONE);
        // The backend's count drops from 3 to 2 once the tap has been recorded.
        assertEquals(2, unread(me));
        until("the red dot's count", () -> MyApplication.m_iNotifyNum == 2);

        clickRow(list, R.id.rel_msgList, 0, R.id.ll_tz);
        next(main, znkf_Activity.class);
        clickRow(list, R.id.rel_msgList, 1, R.id.ll_tz);
        next(main, My_Czzn_Activity.class);
        // Once the own notice and the guide have also been tapped, all three are read and the
        // count reaches 0.
        assertEquals(0, unread(me));
        // read state is per user: another user still has both site notices unread
        String other = Backend.register("13900000002", "abc123");
        assertEquals(2, unread(other));
    }

    // Ten notices of the user's own and the two site notices: scrolled to the end of the first
    // page, the list adds the second.
    @Test
    public void noticesPastTheFirstPageComeWhenTheListIsScrolledToItsEnd() throws Exception {
        String me = loggedIn("13900000001");
        // Ten own notices plus the two site notices make 12, so a first page of 10 leaves 2 for
        // the second page.
        for (int i = 0; i < 10; i++) {
            Backend.server.db.insert("notices", "id", Db.row("user_id", me, "type", 5, "title", "", "msg_title", "",
                    "url", "", "MsgBs", "0", "crea_time", Db.now(), "state", 0));
        }
        tab(R.id.contact_tab);
        View list = MyApplication.FragmentManager3.getView();
        RecyclerView rows = list.findViewById(R.id.rel_msgList);
        // The adapter itself may be set only when the reply comes, so until checks for null before
        // counting.
        until("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // Idling lays out the rows, so the scroll content has its full height before the end
        // offset is computed.
        shadowOf(Looper.getMainLooper()).idle();
        NestedScrollView scroll = list.findViewById(R.id.ns_view);
        // Scrolls to the largest offset, which is the content's height minus the view's height.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        until("the second page", () -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void myTabShowsTheNameCountsAndCertificationAndOpensCustomerService() throws Exception {
        String me = loggedIn("13900000003");
        String fan = Backend.register("13900000004", "abc123");
        Backend.call("setUserInfo.php", "user_id", me, "rname", "小王");
        // follows both ways, one collected shop, and a certification the review desk approved
        Backend.call("add_usergz.php", "action_user_id", fan, "gz_user_id", me);
        Backend.call("add_usergz.php", "action_user_id", me, "gz_user_id", fan);
        Backend.call("add_shopsc.php", "action_user_id", me, "id", "1");
        // With these rows the user has one follower, follows one user, has collected shop 1, and
        // has a certification row with status 1, which should show img_grvip and hide img_ljrz.
        Backend.server.db.insert("grsh", null, Db.row("user_id", me, "status", 1));
        MainActivity main = tab(R.id.settings_tab);
        View my = MyApplication.FragmentManager4.getView();
        // The name and counts are set only after the tab's replies, so they are polled until they
        // appear.
        until("the name", () -> "小王".equals(((TextView) my.findViewById(R.id.tet_name)).getText().toString()));
        until("the counts", () -> "粉丝 1".equals(((TextView) my.findViewById(R.id.tet_fs)).getText().toString()));
        assertEquals("关注 1", ((TextView) my.findViewById(R.id.tet_gz)).getText().toString());
        assertEquals("收藏 1", ((TextView) my.findViewById(R.id.tet_sc)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.img_grvip).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.img_ljrz).getVisibility());
        // The tab also stores the fetched name in preferences under Mrname.
        assertEquals("小王", Backend.prefs().getString("Mrname", ""));

        my.findViewById(R.id.re_lxkf).performClick();
        znkf_Activity service = open(main, znkf_Activity.class);
        Screens.click(service, R.id.rl_zxkf);                 // the login logged into the IM stand-in
        // The chat screen gets its title from the conv_title extra.
        assertEquals("有档期客服", next(service, ChatActivity.class).getStringExtra("conv_title"));
        Screens.click(service, R.id.rl_czzn);
        next(service, My_Czzn_Activity.class);
    }
}
