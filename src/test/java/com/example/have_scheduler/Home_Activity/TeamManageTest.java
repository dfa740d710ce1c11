/*
 * Tests the team management hub and the screens it opens. setUp seeds one group owned by one user
 * and joined by two others, in that order. Each test logs a user in, opens the hub through the
 * calendar's team icon with hub(), and drives grid tiles, selection lists, swipe menus and
 * dialogs. It then checks the backend's member rows through levels() and row(). As these checks
 * show, level "2" is the owner, "3" an admin and "1" a plain member. Rows are found by adapter
 * position, and hidden rows still take a position.
 */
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
import android.widget.CompoundButton;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The team management hub TeamManage_Activity (jobs.md §G 35) from the calendar's team icon, and the
 * screens it hands on to: roles (36), removing members (39), transfer (40); against the backend
 * replacement. 张三 owns 张三乐队; 李四 and 王五 joined it with its code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TeamManageTest {

    /**
     * Users as TeamSteps.user returns them; element 0 is the user id and element 1 the token, the
     * way the backend calls below pass them.
     */
    private String[] zhang;
    private String[] li;
    /**
     * Id of the group seeded in setUp, shared by all three users.
     */
    private String band;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TeamSteps.reset();
        zhang = user("13800000001", "张三");
        band = group(zhang, "张三乐队");
        li = user("13800000002", "李四");
        // Both join with the group's code, so the member order is owner, second user, third user;
        // levels() and the grid positions rely on it.
        join(li, band);
        join(user("13800000003", "王五"), band);
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** The hub as the calendar's team icon opens it for the user logged in with that mobile. */
    private static TeamManage_Activity hub(String mobile) {
        Backend.logIn(mobile);
        MainActivity main = calendar();
        click(tab(), R.id.img_teams);
        return open(main, TeamManage_Activity.class);
    }

    /**
     * Grid positions: 0 is the invite tile, 1 to 3 the members in join order, and 4 the remove
     * tile; the clickable view in each is maner_N.
     */
    private static View tile(Activity hub, int position) {
        RecyclerView grid = hub.findViewById(R.id.recl_teamerList);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.maner_N);
    }

    /**
     * Returns the bound row at an adapter position, which also counts rows the list keeps hidden.
     */
    private static View rowOf(Activity screen, int list, int position) {
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the delete item of the member row's swipe menu, the row swiped open as a finished swipe leaves it. */
    private static void swipeDelete(Activity clear, int position) {
        SwipeMenuView menu = swipeMenu(rowOf(clear, R.id.teamerList_reclcler, position));
        ((View) menu.getParent()).scrollTo(menu.getWidth(), 0);
        menu.getChildAt(0).performClick();
    }

    /** The row's swipe menu that has items (the right one). */
    private static SwipeMenuView swipeMenu(View view) {
        // Depth-first: a SwipeMenuView with no children is passed over and the search goes on into
        // later children. null means this subtree holds no menu with items.
        if (view instanceof SwipeMenuView && ((SwipeMenuView) view).getChildCount() > 0) return (SwipeMenuView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwipeMenuView menu = swipeMenu(((ViewGroup) view).getChildAt(i));
            if (menu != null) return menu;
        }
        return null;
    }

    /** The levels of the group's members, in the order they joined. */
    private static String levels(String group) {
        // Levels are joined by single spaces; for the seeded group an owner and two members read
        // "2 1 1".
        StringBuilder out = new StringBuilder();
        for (JSONObject m : Backend.server.db.where("members", "entertainers_id", group)) {
            out.append(out.length() > 0 ? " " : "").append(m.optString("level"));
        }
        return out.toString();
    }

    private static void confirm() {
        // Taps the positive button of the latest AlertDialog and waits for the backend call it
        // triggers.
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
        // Tile 2 is the second member, since the invite tile and the owner come first; it opens
        // that member's profile with their user id.
        tile(hub, 2).performClick();
        assertEquals(li[0], started(hub, GerenDisp_Activity.class).getStringExtra("suser_id"));

        click(hub, R.id.rel_AddGly);
        Intent roles = shadowOf(hub).getNextStartedActivityForResult().intent;
        // The role screen is started for a result, with jump 1 for the add-admin mode and the
        // group id.
        assertEquals("1 " + band, roles.getIntExtra("jump", 0) + " " + roles.getStringExtra("mentertainers_id"));
        TeamSelPage_Activity sel = TeamSteps.open(TeamSelPage_Activity.class, roles);
        assertEquals("添加管理员", text(sel, R.id.tet_title));
        assertEquals("李四\n王五\n", shown(sel.findViewById(R.id.rel_userList))); // the owner's row is hidden
        // Position 1 is the second member even though the owner's row is hidden: the hidden row
        // still takes position 0.
        rowOf(sel, R.id.rel_userList, 1).findViewById(R.id.cb_jc).performClick();
        click(sel, R.id.tet_wanc);
        assertEquals("设置成功", toast());
        // The chosen member goes from level 1 to 3; the owner's 2 and the third member's 1 stay.
        assertEquals("2 3 1", levels(band));
        assertEquals(5656, shadowOf(sel).getResultCode());
        // Result code 5656 is passed back by hand, and after settle the hub's admin label names
        // the new admin.
        shadowOf(hub).receiveResult(roles, 5656, shadowOf(sel).getResultIntent());
        Backend.settle();
        assertEquals("李四", text(hub, R.id.tet_glyxx));

        click(hub, R.id.ll_szqx); // view-only members: owner and admins are not listed
        roles = shadowOf(hub).getNextStartedActivityForResult().intent;
        sel = TeamSteps.open(TeamSelPage_Activity.class, roles);
        assertEquals("设置成员权限 王五\n", text(sel, R.id.tet_title) + " " + shown(sel.findViewById(R.id.rel_userList)));
        // Only the plain member is shown, yet position 2 is theirs: the hidden owner and admin
        // rows keep positions 0 and 1.
        rowOf(sel, R.id.rel_userList, 2).findViewById(R.id.cb_jc).performClick();
        click(sel, R.id.tet_wanc);
        // This mode finishes with result 4343, and the remaining level-1 member's sfck becomes
        // "1".
        assertEquals("4343 1", shadowOf(sel).getResultCode() + " " + row("members", "entertainers_id", band, "level", "1").getString("sfck"));
    }

    @Test
    public void removeTileListsTheMembersAndDeletesOneAfterConfirming() throws Exception {
        TeamManage_Activity hub = hub("13800000001");
        // Position 4, past the invite tile and three members, is the remove tile; it finishes the
        // hub as it opens the removal list.
        tile(hub, 4).performClick(); // the last tile
        assertTrue(hub.isFinishing());
        ClearTeamMange_Activity clear = open(hub, ClearTeamMange_Activity.class);
        // shown also picks up each row's swipe menu text, hence a delete label after every name.
        assertEquals("张三\n删除\n李四\n删除\n王五\n删除\n", shown(clear.findViewById(R.id.teamerList_reclcler))); // rows and their swipe menus
        swipeDelete(clear, 1);
        // Row 1 is the second member; the confirmation names them before anything is deleted.
        assertEquals("是否删除李四?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        // Only the removed member's row goes, and the calendar's current group id is unchanged.
        // The removal screen then reopens the hub, whose grid no longer lists the name.
        assertEquals("2 1", levels(band));
        assertEquals(band, Backend.prefs().getString("Teamtainers_id", ""));
        TeamManage_Activity again = open(clear, TeamManage_Activity.class);
        assertEquals("张三\n王五\n", shown(again.findViewById(R.id.recl_teamerList)));
    }

    @Test
    public void transferGivesTheGroupToTheChosenMemberAndBackKeepsTheHubOnItsGroup() throws Exception {
        // A second group of the same owner, joined by the second user, so the group picker and the
        // transfer have something to act on.
        String studio = group(zhang, "张三工作室");
        join(li, studio);
        TeamManage_Activity hub = hub("13800000001"); // on the calendar's group, 张三乐队
        click(hub, R.id.img_SelDq);
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        My_SelDq_Activity sel = TeamSteps.open(My_SelDq_Activity.class, pick);
        // Row 1 of the picker is the second group; its result, handed back by hand, switches the
        // hub to that group.
        rowOf(sel, R.id.rel_dqList, 1).findViewById(R.id.tet_typeName).performClick();
        shadowOf(hub).receiveResult(pick, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        Backend.settle();
        assertEquals("张三工作室", text(hub, R.id.te_biaoN));

        // rel_Give finishes the hub and opens the transfer list for the group the hub is on.
        click(hub, R.id.rel_Give);
        assertTrue(hub.isFinishing());
        Transfer_AuthorityActivity give = open(hub, Transfer_AuthorityActivity.class);
        // Row 0 is the owner, so picking it only gives a toast.
        rowOf(give, R.id.recl_teamerList, 0).findViewById(R.id.tet_getTeamerName).performClick();
        assertEquals("您不能把群主转让给自己", toast());
        // Back reopens the hub on the group it was showing, not the calendar's group.
        click(give, R.id.img_back);
        hub = open(give, TeamManage_Activity.class);
        assertEquals("张三工作室", text(hub, R.id.te_biaoN));

        click(hub, R.id.rel_Give);
        give = open(hub, Transfer_AuthorityActivity.class);
        // Row 1 is the second user. Confirming changes levels in the second group only: the
        // owner's 2 becomes 3 and the new owner's 1 becomes 2, while the first group keeps "2 1
        // 1".
        rowOf(give, R.id.recl_teamerList, 1).findViewById(R.id.tet_getTeamerName).performClick();
        assertEquals("是否把群主转让给李四？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm();
        assertEquals("3 2", levels(studio));
        assertEquals("2 1 1", levels(band));
        started(give, MainActivity.class);
    }

    /** Types the text (if any) into the hub's dialog and confirms it. */
    private static void input(String text) {
        // The hub's dialogs are support AlertDialogs whose focused view is their EditText; null
        // text only confirms, as the dissolve and leave prompts need.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) dialog.getCurrentFocus()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
    }

    @Test
    public void ownerRenamesDescribesHidesSetsTheIndustryOfAndDissolvesTheGroup() throws Exception {
        TeamManage_Activity hub = hub("13800000001");
        click(hub, R.id.btn_updataN);
        // The rename dialog opens with the current name in its field.
        assertEquals("张三乐队", ((EditText) ShadowDialog.getLatestDialog().getCurrentFocus()).getText().toString());
        input("张三演艺");
        assertEquals("修改成功！ 张三演艺", toast() + " " + text(hub, R.id.te_biaoN));
        // Renaming also updates the app's cached name for the group and the stored name of the
        // calendar's current group, not only the backend row.
        assertEquals("张三演艺", MyApplication.GetDqMc(band));
        assertEquals("张三演艺", Backend.prefs().getString("TeamNameThing", "")); // the calendar's current group
        click(hub, R.id.lin_addAbout);
        input("婚礼演出十年");
        // One tap on btn_switch is saved as sfgk "0", and the reopened hub shows the switch
        // unchecked.
        click(hub, R.id.btn_switch);
        click(hub, R.id.rel_hangye);
        Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(ServiceTypesNew_Activity.class.getName(), pick.getComponent().getClassName());
        // The picker's result is given by hand with result code 21 and code 7, which the group row
        // stores as hycode 7.
        shadowOf(hub).receiveResult(pick, 21, new Intent().putExtra("code", 7).putExtra("type_name", "乐队"));
        Backend.settle();
        assertEquals("乐队", text(hub, R.id.te_hangye));
        JSONObject g = row("entertainers", "entertainers_id", band);
        assertEquals("张三演艺 婚礼演出十年 0 7", g.getString("rname") + " " + g.getString("about") + " " + g.getString("sfgk") + " " + g.getString("hycode"));
        // A hub opened directly with the group id reads the saved description and switch back from
        // the backend.
        TeamManage_Activity again = TeamSteps.open(TeamManage_Activity.class, new Intent().putExtra("mentertainers_id", band));
        assertEquals("婚礼演出十年", text(again, R.id.tet_about));
        assertFalse(((CompoundButton) again.findViewById(R.id.btn_switch)).isChecked());

        // For the owner btn_Goot dissolves the group. Confirming deletes the group row and its
        // member rows, empties the stored current group id and returns to MainActivity.
        click(again, R.id.btn_Goot);
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否解散“张三演艺”？"));
        input(null);
        assertEquals(null, row("entertainers", "entertainers_id", band));
        assertEquals(0, Backend.server.db.where("members", "entertainers_id", band).size());
        assertEquals("", Backend.prefs().getString("Teamtainers_id", "x"));
        started(again, MainActivity.class);
    }

    @Test
    public void aMemberGetsNoManagementAndLeavesTheGroup() throws Exception {
        TeamManage_Activity hub = hub("13800000003"); // 王五
        // For a plain member btn_Goot is the leave button, and management controls are hidden or
        // disabled.
        assertEquals("张三乐队 退出档期表", text(hub, R.id.te_biaoN) + " " + text(hub, R.id.btn_Goot));
        assertEquals(View.GONE, hub.findViewById(R.id.ll_GlyOpt).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.btn_updataN).getVisibility());
        assertFalse(hub.findViewById(R.id.btn_switch).isEnabled());
        // The remove tile gives a toast and starts no screen.
        tile(hub, 4).performClick();
        assertEquals("只有管理员可以删除成员", toast());
        assertEquals(null, shadowOf(hub).getNextStartedActivity());

        click(hub, R.id.btn_Goot);
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否退出“张三乐队”？"));
        // Leaving deletes only the third member's row, so "2 1 1" becomes "2 1". The stored group
        // id is emptied and the app returns to page 1.
        input(null);
        assertEquals("2 1", levels(band));
        assertEquals("", Backend.prefs().getString("Teamtainers_id", "x"));
        started(hub, MainActivity.class);
        assertEquals(1, MyApplication.m_iCurrPage);
    }

    @Test
    public void anAdminIsRefusedWhatOnlyTheOwnerMayDo() throws Exception {
        // Makes the second user an admin straight through the backend, acting with the owner's id
        // and token.
        Backend.call("setEntertainers_AddGly.php", "entertainers_id", band, "action_user_id", zhang[0], "user_token", zhang[1],
                "user_ids", li[0], "user_dids", "");
        TeamManage_Activity hub = hub("13800000002"); // 李四, an admin
        // An admin gets the management block but not the transfer row.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_GlyOpt).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.rel_Give).getVisibility());
        click(hub, R.id.rel_AddGly);
        TeamSelPage_Activity sel = TeamSteps.open(TeamSelPage_Activity.class, shadowOf(hub).getNextStartedActivityForResult().intent);
        // The admin's pick of the third member reaches the backend, which refuses a non-owner, and
        // the selection screen stays open.
        rowOf(sel, R.id.rel_userList, 2).findViewById(R.id.cb_jc).performClick();
        click(sel, R.id.tet_wanc);
        assertEquals("只有群主可以操作", toast());
        assertFalse(sel.isFinishing());

        tile(hub, 4).performClick();
        ClearTeamMange_Activity clear = open(hub, ClearTeamMange_Activity.class);
        // Row 0 is the owner; deleting it is refused, and the levels stay "2 3 1".
        swipeDelete(clear, 0);
        confirm();
        assertEquals("您不能删除该成员", toast());
        assertEquals("2 3 1", levels(band));
        assertFalse(clear.isFinishing());
    }
}
