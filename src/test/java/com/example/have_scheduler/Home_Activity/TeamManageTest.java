package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.Home_Activity.TeamSteps.calendar;
import static com.example.have_scheduler.Home_Activity.TeamSteps.click;
import static com.example.have_scheduler.Home_Activity.TeamSteps.group;
import static com.example.have_scheduler.Home_Activity.TeamSteps.join;
import static com.example.have_scheduler.Home_Activity.TeamSteps.open;
import static com.example.have_scheduler.Home_Activity.TeamSteps.row;
import static com.example.have_scheduler.Home_Activity.TeamSteps.shown;
import static com.example.have_scheduler.Home_Activity.TeamSteps.started;
import static com.example.have_scheduler.Home_Activity.TeamSteps.tab;
import static com.example.have_scheduler.Home_Activity.TeamSteps.text;
import static com.example.have_scheduler.Home_Activity.TeamSteps.toast;
import static com.example.have_scheduler.Home_Activity.TeamSteps.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Home_Activity.TeamManger.ClearTeamMange_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.Transfer_AuthorityActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The team management hub TeamManage_Activity (jobs.md §G 35) from the calendar's team icon, and the
 * screens it hands on to: roles (36), removing members (39), transfer (40); against the backend
 * replacement. 张三 owns 张三乐队; 李四 and 王五 joined it with its code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TeamManageTest {

    private String[] zhang;
    private String[] li;
    private String band;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TeamSteps.reset();
        zhang = user("13800000001", "张三");
        band = group(zhang, "张三乐队");
        li = user("13800000002", "李四");
        join(li, band);
        join(user("13800000003", "王五"), band);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The hub as the calendar's team icon opens it for the user logged in with that mobile. */
    private static TeamManage_Activity hub(String mobile) {
        Backend.logIn(mobile);
        MainActivity main = calendar();
        click(tab(), R.id.img_teams);
        return open(main, TeamManage_Activity.class);
    }

    private static View tile(Activity hub, int position) {
        RecyclerView grid = hub.findViewById(R.id.recl_teamerList);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.maner_N);
    }

    private static View rowOf(Activity screen, int list, int position) {
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's swipe menu that has items (the right one). */
    private static SwipeMenuView swipeMenu(View view) {
        if (view instanceof SwipeMenuView && ((SwipeMenuView) view).getChildCount() > 0) return (SwipeMenuView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwipeMenuView menu = swipeMenu(((ViewGroup) view).getChildAt(i));
            if (menu != null) return menu;
        }
        return null;
    }

    /** The levels of the group's members, in the order they joined. */
    private static String levels(String group) {
        StringBuilder out = new StringBuilder();
        for (JSONObject m : Backend.server.db.where("members", "entertainers_id", group)) {
            out.append(out.length() > 0 ? " " : "").append(m.optString("level"));
        }
        return out.toString();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
    }

    @Test
    public void teamIconOpensTheHubWhereTheOwnerNamesAnAdmin() throws Exception {
        TeamManage_Activity hub = hub("13800000001");
        assertEquals("张三乐队 解散档期表 未设置 0人", text(hub, R.id.te_biaoN) + " " + text(hub, R.id.btn_Goot)
                + " " + text(hub, R.id.tet_glyxx) + " " + text(hub, R.id.tet_cygs)); // admins, members shown on the shop page
        assertEquals("张三\n李四\n王五\n", shown(hub.findViewById(R.id.recl_teamerList)));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_tzgly).getVisibility());
        tile(hub, 2).performClick();
        assertEquals(li[0], started(hub, GerenDisp_Activity.class).getStringExtra("suser_id"));

        click(hub, R.id.rel_AddGly);
        Intent roles = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals("1 " + band, roles.getIntExtra("jump", 0) + " " + roles.getStringExtra("mentertainers_id"));
        TeamSelPage_Activity sel = TeamSteps.open(TeamSelPage_Activity.class, roles);
        assertEquals("添加管理员", text(sel, R.id.tet_title));
        assertEquals("李四\n王五\n", shown(sel.findViewById(R.id.rel_userList))); // the owner's row is hidden
        rowOf(sel, R.id.rel_userList, 1).findViewById(R.id.cb_jc).performClick();
        click(sel, R.id.tet_wanc);
        assertEquals("设置成功", toast());
        assertEquals("2 3 1", levels(band));
        assertEquals(5656, shadowOf(sel).getResultCode());
        shadowOf(hub).receiveResult(roles, 5656, shadowOf(sel).getResultIntent());
        Backend.settle();
        assertEquals("李四", text(hub, R.id.tet_glyxx));
    }

    @Test
    public void removeTileListsTheMembersAndDeletesOneAfterConfirming() throws Exception {
        TeamManage_Activity hub = hub("13800000001");
        tile(hub, 4).performClick(); // the last tile
        assertTrue(hub.isFinishing());
        ClearTeamMange_Activity clear = open(hub, ClearTeamMange_Activity.class);
        assertEquals("张三\n删除\n李四\n删除\n王五\n删除\n", shown(clear.findViewById(R.id.teamerList_reclcler))); // rows and their swipe menus
        SwipeMenuView menu = swipeMenu(rowOf(clear, R.id.teamerList_reclcler, 1));
        ((View) menu.getParent()).scrollTo(menu.getWidth(), 0); // as a finished swipe leaves the row
        menu.getChildAt(0).performClick();
        assertEquals("是否删除李四?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals("2 1", levels(band));
        assertEquals(band, Backend.prefs().getString("Teamtainers_id", ""));
        TeamManage_Activity again = open(clear, TeamManage_Activity.class);
        assertEquals("张三\n王五\n", shown(again.findViewById(R.id.recl_teamerList)));
    }

    @Test
    public void transferGivesTheGroupToTheChosenMemberAndBackKeepsTheHubOnItsGroup() throws Exception {
        String studio = group(zhang, "张三工作室");
        join(li, studio);
        TeamManage_Activity hub = hub("13800000001"); // on the calendar's group, 张三乐队
        click(hub, R.id.img_SelDq);
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        My_SelDq_Activity sel = TeamSteps.open(My_SelDq_Activity.class, pick);
        rowOf(sel, R.id.rel_dqList, 1).findViewById(R.id.tet_typeName).performClick();
        shadowOf(hub).receiveResult(pick, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        Backend.settle();
        assertEquals("张三工作室", text(hub, R.id.te_biaoN));

        click(hub, R.id.rel_Give);
        assertTrue(hub.isFinishing());
        Transfer_AuthorityActivity give = open(hub, Transfer_AuthorityActivity.class);
        rowOf(give, R.id.recl_teamerList, 0).findViewById(R.id.tet_getTeamerName).performClick();
        assertEquals("您不能把群主转让给自己", toast());
        click(give, R.id.img_back);
        hub = open(give, TeamManage_Activity.class);
        assertEquals("张三工作室", text(hub, R.id.te_biaoN));

        click(hub, R.id.rel_Give);
        give = open(hub, Transfer_AuthorityActivity.class);
        rowOf(give, R.id.recl_teamerList, 1).findViewById(R.id.tet_getTeamerName).performClick();
        assertEquals("是否把群主转让给李四？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm();
        assertEquals("3 2", levels(studio));
        assertEquals("2 1 1", levels(band));
        started(give, MainActivity.class);
    }
}
