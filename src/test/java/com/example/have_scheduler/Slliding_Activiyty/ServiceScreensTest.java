/*
 * Opens service screens after a login, each started as its own starter would start it, and checks
 * what the backend stores and which screen comes next. Results between screens are passed by hand:
 * the test builds the started activity from the Intent it received, drives it, and hands its
 * result code and Intent back through receiveResult. The messages test also calls backend
 * endpoints directly with the saved login token to create a group and its members before opening
 * the screens. Each test starts the backend before it runs and stops it afterwards.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import static com.example.have_scheduler.Screens.click;
import static com.example.have_scheduler.Screens.clickRow;
import static com.example.have_scheduler.Screens.loggedIn;
import static com.example.have_scheduler.Screens.next;
import static com.example.have_scheduler.Screens.open;
import static com.example.have_scheduler.Screens.row;
import static com.example.have_scheduler.Screens.rowText;
import static com.example.have_scheduler.Screens.text;
import static com.example.have_scheduler.Screens.toast;
import static com.example.have_scheduler.Screens.type;
import static com.example.have_scheduler.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.SearchView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Home_Activity.Msg_Notify_Activity;
import com.example.have_scheduler.Home_Activity.My_Lxr_Activity;
import com.example.have_scheduler.Home_Activity.My_ShopGl_Activity;
import com.example.have_scheduler.Home_Activity.My_Tdcy_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.Home_Activity.ReqHistory_Activity;
import com.example.have_scheduler.Home_Activity.ReqTypes_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.MianPage_Fragment.HomeMsg_Fragment;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Slliding_Activiyty.aboutwe.Sevice_dp_Activity;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Db;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Service screens, started as their starters start them after the login: publish a
 * demand with its type picker and history (banner "2"), the promotion page (banner "4"), the shop
 * agreement (opening a shop); and the older messages screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ServiceScreensTest {

    /**
     * Backend.start before every test and Backend.stop after it, which JUnit runs even when the
     * test fails.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Token the login stored in prefs; the default makes it "" when no login has stored one.
     */
    private static String token() {
        return Backend.prefs().getString("Muser_token", "");
    }

    @Test
    public void demandWithAPickedTypeAndDateIsPublishedAndListedInTheHistory() throws Exception {
        String me = loggedIn("13900000021");
        FabuXuqiu_Activity demand = Robolectric.buildActivity(FabuXuqiu_Activity.class).setup().get();
        // Publishing before a type is chosen is refused first.
        click(demand, R.id.tet_fabu);
        assertEquals("请选择需求类型", toast());

        click(demand, R.id.rel_type);
        // The type row starts the type picker for a result; the picker is built from that Intent,
        // row 1 is tapped, the picker must finish, and its result is handed back to the demand
        // screen.
        ShadowActivity.IntentForResult pick = shadowOf(demand).getNextStartedActivityForResult();
        ReqTypes_Activity types = Robolectric.buildActivity(ReqTypes_Activity.class, pick.intent).setup().get();
        clickRow(types.getWindow().getDecorView(), R.id.rl_recycler, 1, R.id.rel_selsubhangye);
        assertTrue(types.isFinishing());
        shadowOf(demand).receiveResult(pick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("演出", text(demand, R.id.tet_type));

        click(demand, R.id.rel_date);
        // The date dialog is set and confirmed; the server must store the date as seconds since
        // the epoch for midnight of that day in the default time zone, which is what the
        // GregorianCalendar expression computes.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, Calendar.MAY, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        type(demand, R.id.ed_findWho, "主持人");
        type(demand, R.id.ed_money, "800");
        type(demand, R.id.ed_contact, "王");
        type(demand, R.id.ed_mobile, "13800000000");
        click(demand, R.id.tet_fabu);
        until("the reply", () -> "发布成功！".equals(toast()));
        JSONObject row = Backend.server.db.find("xuqiu", "user_id", me);
        // The picked row 1 of the types is stored as type_id "2".
        assertEquals("2", row.getString("type_id"));
        assertEquals(String.valueOf(new GregorianCalendar(2030, Calendar.MAY, 20).getTimeInMillis() / 1000), row.getString("req_date"));

        // After publishing, the demand screen starts the history screen and finishes; the new
        // demand is row 0 of the history list.
        ReqHistory_Activity history = open(demand, ReqHistory_Activity.class);
        View list = history.getWindow().getDecorView();
        assertEquals("演出", rowText(list, R.id.rl_recycler, 0, R.id.tet_xqxs));
        assertEquals("主持人", rowText(list, R.id.rl_recycler, 0, R.id.tet_who));
        assertTrue(demand.isFinishing());
    }

    @Test
    public void promotionIsClaimedOnceAndASecondClaimIsRefused() throws Exception {
        loggedIn("13900000022");
        hongd_lw_Activity page = Robolectric.buildActivity(hongd_lw_Activity.class).setup().get();
        // The page loads its claim state first, so wait for the unclaimed label before tapping.
        until("the claim state", () -> "立即领取".equals(text(page, R.id.tet_bm)));
        click(page, R.id.rl_bm);
        until("the claim", () -> "已领取".equals(text(page, R.id.tet_bm)));
        assertEquals("领取成功", toast());
        // After a claim the button is disabled, so this page cannot claim again by tapping.
        assertFalse(page.findViewById(R.id.rl_bm).isEnabled());

        hongd_lw_Activity again = Robolectric.buildActivity(hongd_lw_Activity.class).setup().get();
        until("the claim state", () -> "已领取".equals(text(again, R.id.tet_bm)));
        again.findViewById(R.id.rl_bm).setEnabled(true); // a second tap, as from a page opened before the claim
        click(again, R.id.rl_bm);
        // The second claim reaches the server, which refuses it for the same user.
        until("the refusal", () -> "您已领取过了".equals(toast()));
    }

    @Test
    public void acceptedShopAgreementReturnsToTheScreenThatAsked() throws Exception {
        String me = loggedIn("13900000023");
        My_ShopGl_Activity shops = Robolectric.buildActivity(My_ShopGl_Activity.class).setup().get();
        // the screen asks for the agreement as its "open a shop" path does while it is not accepted
        Activity poster = Robolectric.buildActivity(RuZhuHb_Activity.class,
                new Intent(shops, RuZhuHb_Activity.class)).setup().get();
        // The poster is built with an Intent whose context is the shop screen; its button asks for
        // the agreement for a result.
        click(poster, R.id.rl_bm);
        ShadowActivity.IntentForResult asked = shadowOf(poster).getNextStartedActivityForResult();
        Sevice_dp_Activity agreement = Robolectric.buildActivity(Sevice_dp_Activity.class, asked.intent).setup().get();
        assertEquals("店铺入驻协议", text(agreement, R.id.tet_title));
        assertTrue(Screens.fetch(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_xy))
                .getLastLoadedUrl()).contains("入驻店铺须如实填写店铺信息"));

        // Clears the activities the agreement screen has started so far, so the null check after
        // agreeing sees only what the agree tap started.
        while (shadowOf(agreement).getNextStartedActivity() != null) {
            continue; // the screens started so far
        }
        click(agreement, R.id.btn_agree);
        until("the agreement closed", agreement::isFinishing);
        // Agreeing sets read_dpxy to 1 on the user row and finishes with a result without starting
        // any screen; handed back, that result finishes the poster while the shop screen stays
        // open.
        assertEquals(1, Backend.server.db.find("users", "user_id", me).getInt("read_dpxy"));
        assertNull(shadowOf(agreement).getNextStartedActivity());
        shadowOf(poster).receiveResult(asked.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        assertTrue(poster.isFinishing());
        assertFalse(shops.isFinishing());
    }

    @Test
    public void olderMessagesScreensListNoticesContactsAndTeamMembers() throws Exception {
        String me = loggedIn("13900000024");
        String mine = token();
        // Creates a group through the same endpoint the app calls, with the saved token; the
        // group's code then lets each of the two other users join it.
        String group = Backend.call("addEntertainers1.php", "user_id", me, "user_token", mine, "name", "王的档期", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        String code = Backend.server.db.find("entertainers", "entertainers_id", group).getString("code");
        for (String[] who : new String[][]{{"13900000025", "张三"}, {"13900000026", "李四"}}) {
            String id = Backend.register(who[0], "abc123");
            Backend.call("setUserInfo.php", "user_id", id, "rname", who[1]);
            assertEquals(1, Backend.call("addEntertainersByCode.php", "user_id", id, "code", code).getInt("status"));
        }
        // A grsh row with status 1 for the second user; the contacts check below expects the vip
        // mark visible on row 1.
        Backend.server.db.insert("grsh", null, Db.row("user_id", Backend.server.db.find("users", "mobile", "13900000026").getString("user_id"), "status", 1));

        // the old messages tab, hosted as the pager once hosted it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab is added to a plain FragmentActivity and committed at once, so its view exists
        // before its buttons are clicked.
        HomeMsg_Fragment tab = new HomeMsg_Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.ll_xttx).performClick();
        Msg_Notify_Activity notices = open(host, Msg_Notify_Activity.class);
        View list = notices.getWindow().getDecorView();
        assertEquals("新手操作指南", rowText(list, R.id.rel_msgList, 0, R.id.tet_title));
        // Right after the notices screen opens, the notify count for this user must be 0.
        assertEquals(0, Backend.call("getUserNotifyNum", "action_user_id", me).getJSONArray("data").getJSONObject(0).getInt("cnt"));
        clickRow(list, R.id.rel_msgList, 1, R.id.ll_tz);
        // Tapping row 1 marks it read; the row is fetched and laid out again on each poll until
        // its dot is gone.
        until("the row read", () -> row(list, R.id.rel_msgList, 1).findViewById(R.id.img_point).getVisibility() == View.GONE);

        tab.getView().findViewById(R.id.ll_lxkf).performClick();
        // This button only has to start znkf_Activity; next fails the test after 5 s if it does
        // not.
        next(host, znkf_Activity.class);
        tab.getView().findViewById(R.id.ll_czrz).performClick();
        My_Lxr_Activity contacts = open(host, My_Lxr_Activity.class);
        View people = contacts.getWindow().getDecorView();
        assertEquals("张三", rowText(people, R.id.rel_hyList, 0, R.id.tet_rname));
        assertEquals(View.VISIBLE, row(people, R.id.rel_hyList, 1).findViewById(R.id.img_vip).getVisibility());
        ((SearchView) contacts.findViewById(R.id.auto_findName)).setQuery("李", true);
        until("the search", () -> "李四".equals(rowText(people, R.id.rel_hyList, 0, R.id.tet_rname)));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) contacts.findViewById(R.id.rel_hyList)).getAdapter().getItemCount());

        // the team's members, opened from team management with the group's name (myDqArray from the calendar tab)
        Robolectric.buildActivity(MainActivity.class).setup();
        // Building MainActivity fills MyApplication.myDqArray with the user's groups; the members
        // screen is given the group's name rather than its id, so it needs that array first.
        until("the group list", () -> MyApplication.myDqArray != null && MyApplication.myDqArray.length() == 1);
        My_Tdcy_Activity members = Robolectric.buildActivity(My_Tdcy_Activity.class,
                new Intent().putExtra("entertainers_id", "王的档期")).setup().get();
        View team = members.getWindow().getDecorView();
        assertEquals("李四", rowText(team, R.id.rel_hyList, 1, R.id.tet_rname));
        // The team list must hold two rows, with the second joiner in row 1.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) members.findViewById(R.id.rel_hyList)).getAdapter().getItemCount());
    }
}
