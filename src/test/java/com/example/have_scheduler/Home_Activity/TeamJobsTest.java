/*
 * Drives the app's team screens end to end under Robolectric against the in-process Backend. Each
 * test seeds users, groups and trips through TeamSteps and direct Backend calls, logs a user in
 * and opens the calendar tab with TeamSteps.calendar. It then taps through real activities and
 * checks toasts, shown lists, started intents and the backend's table rows. Screens started by
 * another are picked up with TeamSteps.open from the launcher, and results are handed back with
 * receiveResult. Backend.settle runs after each action whose response a later check reads.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.Home_Activity.TeamSteps.calendar;
import static com.example.have_scheduler.Home_Activity.TeamSteps.click;
import static com.example.have_scheduler.Home_Activity.TeamSteps.group;
import static com.example.have_scheduler.Home_Activity.TeamSteps.open;
import static com.example.have_scheduler.Home_Activity.TeamSteps.row;
import static com.example.have_scheduler.Home_Activity.TeamSteps.shown;
import static com.example.have_scheduler.Home_Activity.TeamSteps.started;
import static com.example.have_scheduler.Home_Activity.TeamSteps.tab;
import static com.example.have_scheduler.Home_Activity.TeamSteps.text;
import static com.example.have_scheduler.Home_Activity.TeamSteps.toast;
import static com.example.have_scheduler.Home_Activity.TeamSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.TeamLogLook_Activity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.CreatDQ_GroupActivity;
import com.example.have_scheduler.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.ClearTeamMange_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.InvitarOrther_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.Transfer_AuthorityActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Team jobs of jobs.md §G (31 create, 32 join, 33 follow, 34 view and unfollow, 37 log, 38 invite)
 * from the calendar tab a login leaves the app on, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TeamJobsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TeamSteps.reset();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void noGroupPromptCreatesAGroupInTheChosenIndustry() throws Exception {
        // With no group of its own, the logged-in user gets a choice dialog from the team icon
        // instead of the hub; its create button leads to the create screen.
        user("13800000001", "张三");
        Backend.logIn("13800000001");
        MainActivity main = calendar();
        click(tab(), R.id.img_teams);
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.btn_creatG).performClick();
        CreatDQ_GroupActivity create = open(main, CreatDQ_GroupActivity.class);

        // The checks run in a set order: an empty name is refused before the industry is looked
        // at, so the industry toast only shows once a name is filled in.
        click(create, R.id.btn_creatG);
        assertEquals("请输入档期表名称", toast());
        ((EditText) create.findViewById(R.id.edit_DQname)).setText("张三乐队");
        click(create, R.id.btn_creatG);
        assertEquals("请选择一个行业", toast());
        // The industry picker, its industries not yet loaded (the home tab was never opened): an
        // industry shows its kinds, and the kind tapped is handed back.
        MyApplication.m_ZFwlxArray = null;
        click(create, R.id.rel_selhangye);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(ServiceTypesNew_Activity.class.getName(), pick.getComponent().getClassName());
        // Robolectric does not run the started picker, so it is built from the captured intent,
        // tapped directly, and its result is fed back to the create screen by hand.
        ServiceTypesNew_Activity picker = Robolectric.buildActivity(ServiceTypesNew_Activity.class, pick).setup().get();
        // Waits for the picker's own industry request so the list rows exist before they are
        // tapped.
        Backend.settle();
        Screens.clickRow(picker.getWindow().getDecorView(), R.id.recl_typeList, 2, R.id.tet_title);      // 演艺演出
        Screens.clickRow(picker.getWindow().getDecorView(), R.id.recl_stypeList, 0, R.id.ll_dipLx);      // 乐队
        // Tapping a kind finishes the picker with a result; receiveResult delivers it to the
        // create screen, which fills its industry label.
        assertTrue(picker.isFinishing());
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("乐队", text(create, R.id.tet_hangye));
        click(create, R.id.btn_creatG);

        // A new group becomes both the user's own group and the calendar's current group, so the
        // two stored ids match. The creator's member row gets level "2", the level the other tests
        // read as owner.
        String id = Backend.prefs().getString("Mentertainers_id", "");
        assertEquals(id, Backend.prefs().getString("Teamtainers_id", ""));
        JSONObject group = row("entertainers", "entertainers_id", id);
        assertEquals("张三乐队 31", group.getString("rname") + " " + group.getString("hycode"));
        assertEquals("2", row("members", "entertainers_id", id).getString("level"));
        // Creation returns to MainActivity on page 1.
        started(create, MainActivity.class);
        assertEquals(1, MyApplication.m_iCurrPage);
    }

    @Test
    public void inviteMessageCarriesTheCodeThatLetsASecondUserJoin() throws Exception {
        String[] a = user("13800000001", "张三");
        String g = group(a, "张三乐队");
        // The invitation code is read from the group's backend row, so the test does not depend on
        // where the app shows it.
        String code = row("entertainers", "entertainers_id", g).getString("code");
        user("13800000002", "李四");
        // 李四, with no group yet, joins from the calendar's no-group prompt.
        Backend.logIn("13800000002");
        MainActivity main = calendar();
        click(tab(), R.id.img_teams);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_innto).performClick();
        InputTeam_Activity join = open(main, InputTeam_Activity.class);
        click(join, R.id.btn_creatG); // the field is sent as it is, empty too
        assertEquals("邀请码不存在", toast());
        ((EditText) join.findViewById(R.id.edit_invaterCode)).setText(code);
        click(join, R.id.btn_creatG);
        assertEquals("加入成功！", toast());
        started(join, MainActivity.class);
        // Joining by code adds a member row with level "1", found by group id and the joiner's
        // stored user id.
        assertEquals("1", row("members", "entertainers_id", g, "user_id", Backend.prefs().getString("Muser_id", "")).getString("level"));
        // An invitation link (deep link) prefills the code; a member is told so.
        join = TeamSteps.open(InputTeam_Activity.class, new Intent().putExtra("codeMys", code));
        click(join, R.id.btn_creatG);
        assertEquals("您已经是该团队成员", toast());

        // 张三 sees 李四 in the hub's member grid, and invites others from its first tile.
        Backend.logIn("13800000001");
        main = calendar();
        click(tab(), R.id.img_teams);
        TeamManage_Activity hub = open(main, TeamManage_Activity.class);
        RecyclerView grid = hub.findViewById(R.id.recl_teamerList);
        assertEquals("张三\n李四\n", shown(grid));
        // Adapter position 0 is the invite tile ahead of the member tiles, so shown lists only
        // names while position 0 opens the invite screen.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.maner_N).performClick();
        InvitarOrther_Activity invite = open(hub, InvitarOrther_Activity.class);
        String msg = text(invite, R.id.tet_invitarMsg);
        assertTrue(msg, msg.contains("张三乐队") && msg.contains(code));
        click(invite, R.id.btn_sendTongxun);
        // started(invite, null) takes the next started intent with no class check. Joining action,
        // data and body into one string lets a single assertion check the SENDTO action, the bare
        // smsto: address and that the SMS body is the invitation message.
        Intent sms = started(invite, null);
        assertEquals(Intent.ACTION_SENDTO + " smsto: " + msg, sms.getAction() + " " + sms.getData() + " " + sms.getStringExtra("sms_body"));
    }

    @Test
    public void followAGroupFoundByNameThenSeeItsTripsAndUnfollowIt() throws Exception {
        String[] a = user("13800000001", "张三");
        String g = group(a, "张三乐队");
        // Unix seconds: the trip starts one day (86400 s) from now and lasts two hours (7200 s).
        long start = System.currentTimeMillis() / 1000 + 86400;
        TeamSteps.trip(a, g, "", "北京演出", start, start + 7200);
        // A second group of the same owner makes the name search return two rows, which the
        // rebinding checks below need.
        group(a, "张三剧团");
        String[] b = user("13800000002", "李四");
        String own = group(b, "李四工作室");
        Backend.logIn("13800000002");
        MainActivity main = calendar();
        click(tab(), R.id.img_newAddGuan);
        NewAddInteresar_Activity find = open(main, NewAddInteresar_Activity.class);
        SearchView search = find.findViewById(R.id.auto_findName);
        // Searches are submitted with setQuery(..., true), and settle waits for the reply before
        // the toast or list is read.
        search.setQuery("王五", true);
        Backend.settle();
        assertEquals("未找到该用户", toast());
        search.setQuery("张三", true); // the owner's name finds the group
        Backend.settle();
        ListView found = find.findViewById(R.id.lv_StarDq);
        // getView with a null convertView builds row 0 fresh, straight from the adapter.
        View first = found.getAdapter().getView(0, null, found);
        assertEquals("张三乐队", ((TextView) first.findViewById(R.id.search_item_title)).getText().toString());
        first.findViewById(R.id.btn_NoGuan).performClick();
        Backend.settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("关注\u201C张三乐队\u201D的档期成功", ((TextView) done.findViewById(R.id.guanz)).getText().toString());
        // Rows bound again, also into the followed row's view, show each group's own state.
        assertEquals(View.GONE, found.getAdapter().getView(0, null, found).findViewById(R.id.btn_NoGuan).getVisibility());
        assertEquals(View.VISIBLE, found.getAdapter().getView(1, first, found).findViewById(R.id.btn_NoGuan).getVisibility());
        done.findViewById(R.id.I_know).performClick();
        started(find, MainActivity.class);
        // Following stores one row in the backend's focus table linking the follower to the group.
        assertEquals(g, row("focus", "user_id", Backend.prefs().getString("Muser_id", "")).getString("entertainers_id"));

        // The calendar's drop-down lists the followed group; picking it makes the team icon open it.
        main = calendar();
        ViewGroup followed = tab().findViewById(R.id.id_Guanlayout);
        assertEquals("  张三乐队  \n", shown(followed));
        // Picking the entry switches the calendar to the followed group; after settle loads it,
        // the team icon opens the followed group's screen instead of the hub.
        followed.getChildAt(0).performClick();
        Backend.settle();
        click(tab(), R.id.img_teams);
        GuanOthers_Activity other = open(main, GuanOthers_Activity.class);
        String trips = shown(other.findViewById(R.id.recl_GuanRecycler));
        assertTrue(trips, trips.contains("北京演出") && trips.contains("北京市") && trips.contains("公开"));
        assertEquals("暂无描述....", text(other, R.id.tet_abouts));

        // With the own group dissolved, at the next start the my page's team row opens the followed
        // group, whose trip opens in full.
        Backend.call("delEntertainers.php", "user_id", Backend.prefs().getString("Muser_id", ""), "entertainers_id", own);
        // Clearing the static MainActivity.myTypesJsonObj before the next calendar start stops a
        // value from the earlier start being reused.
        MainActivity.myTypesJsonObj = null;
        main = calendar();
        main.findViewById(R.id.settings_tab).performClick();
        Backend.settle();
        // The settings tab shows the fragment held in MyApplication.FragmentManager4; the team row
        // is tapped inside that fragment's view.
        click(MyApplication.FragmentManager4.getView(), R.id.re_tdgl);
        other = open(main, GuanOthers_Activity.class);
        Screens.clickRow(other.getWindow().getDecorView(), R.id.recl_GuanRecycler, 0, R.id.lin_backG);
        TripDetails_Activity details = open(other, TripDetails_Activity.class);
        assertEquals("北京演出 其它", text(details, R.id.tet_title) + " " + text(details, R.id.tet_type));
        // btn_NodataN unfollows. Both stored ids are read with "x" as the default, so an empty
        // concatenation means each key is still stored with an empty value.
        click(other, R.id.btn_NodataN);
        assertEquals("", Backend.prefs().getString("GuanTeamtainers_id", "x") + Backend.prefs().getString("Teamtainers_id", "x"));
        started(other, MainActivity.class);
        // Unfollowing also removes the follow row from the backend's focus table.
        assertEquals(0, Backend.server.db.table("focus").size());
    }

    @Test
    public void teamLogFromTheSortMenuListsAddedChangedAndDeletedTrips() throws Exception {
        String[] a = user("13800000001", "张三");
        String g = group(a, "张三乐队");
        Calendar day = Calendar.getInstance();
        day.set(2030, Calendar.MAY, 1, 10, 0, 0);
        // Calendar.set keeps the current milliseconds; dividing by 1000 drops them, giving a
        // whole-second start at 10:00 local time on the set day.
        long start = day.getTimeInMillis() / 1000;
        TeamSteps.trip(a, g, "", "北京演出", start, start + 7200);
        // Passing "1" instead of "" edits the first trip instead of adding one. The log records
        // this as a change showing the renamed trip and its new one-hour time.
        TeamSteps.trip(a, g, "1", "上海演出", start, start + 3600);
        TeamSteps.trip(a, g, "", "广州演出", start + 86400, start + 93600);
        // Trip id "2" is the one added third, so its deletion is the log's newest entry.
        Backend.call("delAuctionCalendar.php", "auction_calendar_id", "2", "entertainers_id", g, "action_user_id", a[0], "user_token", a[1]);
        Backend.logIn("13800000001");
        MainActivity main = calendar();
        click(tab(), R.id.Tchooses);
        // The sort button opens a PopupWindow, not a dialog, so it is fetched from the
        // application's shadow.
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sort.getContentView(), R.id.tet_frequencyUp);
        TeamLogLook_Activity log = open(main, TeamLogLook_Activity.class);
        // Newest first; the 17 characters before "【" are the trip's time, shown on their own.
        assertEquals("05-02 10:00-12:00\n刚刚\n张三删除了【广州演出】\n"
                + "05-02 10:00-12:00\n刚刚\n张三新增了【广州演出】\n"
                + "05-01 10:00-11:00\n刚刚\n张三修改了【上海演出】\n"
                + "05-01 10:00-12:00\n刚刚\n张三新增了【北京演出】\n", shown(log.findViewById(R.id.recl_LogRecylcerview)));
        // Each log tab has its own RecyclerView. Tab 1 holds 2 of the 4 entries, and tab 3 loads
        // through the backend, which is why settle runs before it is read.
        TabLayout tabs = log.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        assertEquals(2, ((RecyclerView) log.findViewById(R.id.recl_LogRecylcerview1)).getAdapter().getItemCount());
        tabs.getTabAt(3).select();
        Backend.settle();
        assertTrue(shown(log.findViewById(R.id.recl_LogRecylcerview3)).endsWith("张三删除了【广州演出】\n"));
        tabs.getTabAt(0).select();
        ((SearchView) log.findViewById(R.id.auto_findName)).setQuery("上海", true);
        Backend.settle();
        assertEquals("05-01 10:00-11:00\n刚刚\n张三修改了【上海演出】\n", shown(log.findViewById(R.id.recl_LogRecylcerview)));
    }

    @Test
    public void aLoginOnAnotherDeviceSendsEveryTeamScreenToTheLogin() throws Exception {
        String g = group(user("13800000001", "张三"), "张三乐队");
        String me = Backend.logIn("13800000001"); // the stored login the screens read
        Backend.call("login1.php", "username", "13800000001", "password", "abc123"); // the other device
        Intent forGroup = new Intent().putExtra("mentertainers_id", g).putExtra("GuanTeamtainers_id", g);
        // The screens that call the backend for the stored login; the loop checks each one sends
        // the user to the login once the other device's login has replaced it.
        Class<?>[] screens = {CreatDQ_GroupActivity.class, InputTeam_Activity.class, NewAddInteresar_Activity.class,
                GuanOthers_Activity.class, TeamLogLook_Activity.class, InvitarOrther_Activity.class, TeamManage_Activity.class,
                ClearTeamMange_Activity.class, Transfer_AuthorityActivity.class};
        for (Class<?> cls : screens) {
            // Every screen starts from the same stored user and group ids, whatever the previous
            // screen left behind.
            Backend.prefs().edit().putString("Muser_id", me).putString("Teamtainers_id", g).commit();
            // Each pass copies the shared intent and points the copy at its screen. The group id
            // travels under both extra names the group screens read.
            Activity screen = Robolectric.buildActivity(cls.asSubclass(Activity.class), new Intent(forGroup).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
            Backend.settle();
            // Some screens only call the backend after input. The create screen needs a name and
            // an industry result, given the same result code and extra as the hub test. The join
            // screen needs its button, and the follow search needs a query.
            if (screen instanceof CreatDQ_GroupActivity) {
                ((EditText) screen.findViewById(R.id.edit_DQname)).setText("新档期");
                click(screen, R.id.rel_selhangye);
                shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 21, new Intent().putExtra("code", 7));
                click(screen, R.id.btn_creatG);
            } else if (screen instanceof InputTeam_Activity) {
                click(screen, R.id.btn_creatG);
            } else if (screen instanceof NewAddInteresar_Activity) {
                ((SearchView) screen.findViewById(R.id.auto_findName)).setQuery("李四", true);
                Backend.settle();
            }
            TeamSteps.sentToLogin(screen);
        }
    }
}
