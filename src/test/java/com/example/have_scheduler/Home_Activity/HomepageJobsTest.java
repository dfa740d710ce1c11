/*
 * Covers the personal homepage, following and reporting a user, and the city partner sign-up, each
 * reached from MainActivity's tabs after logging in, with Backend started before and stopped after
 * each test. Helpers build the shared setups: groupWithShop makes a group with a shop page,
 * visitorOfTheOwnersGroup logs in the owner and then the visitor, who joins the owner's group, and
 * ownersPage reaches the owner's homepage through team management. partnerPoster, pickFirst and
 * pickShenzhen drive the banner and the picker popups. Each test checks the screens' toasts and
 * dialogs, then the rows in Backend.server.db. The last test logs the visitor in again through
 * Backend, so that both screens meet status 4.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.Screens.click;
import static com.example.have_scheduler.Home_Activity.ShopSteps.clickText;
import static com.example.have_scheduler.Home_Activity.ShopSteps.dialog;
import static com.example.have_scheduler.Home_Activity.ShopSteps.open;
import static com.example.have_scheduler.Screens.text;
import static com.example.have_scheduler.Home_Activity.ShopSteps.textOf;
import static com.example.have_scheduler.Screens.toast;
import static com.example.have_scheduler.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.Switch;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.StartProgramTest;
import com.example.have_scheduler.Slliding_Activiyty.BaoMingHb_Activity;
import com.example.have_scheduler.Slliding_Activiyty.BaoMing_Activity;
import com.example.have_scheduler.Slliding_Activiyty.JuBao_Activity;
import com.example.have_scheduler.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The personal homepage (jobs.md 57), reporting a user (61) and the city partner sign-up (60), from
 * the program's tabs after logging in, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageJobsTest {

    /**
     * The owner owns the group and homepage; the visitor joins the owner's group and views,
     * follows and reports him.
     */
    private static final String OWNER = "13800000041";
    private static final String VISITOR = "13800000042";

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Every test gets a gallery holding one picture, which the picture picks below choose
        // from.
        ShopSteps.galleryWithOnePicture();
        MyApplication.m_ParentCityList.clear();                       // the province names, as at a program start
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /** A group of the logged-in user with a shop page sent for review, as the shop editor sends it. */
    private static String groupWithShop() throws Exception {
        String group = ShopSteps.group("星光乐队", "31");
        // Sends the shop page directly through edit_dangqi_fw.php, using the logged-in user's
        // stored id and token, with fixed field values.
        JSONObject reply = Backend.call("edit_dangqi_fw.php", "entertainers_id", group, "user_id", Backend.prefs().getString("Muser_id", ""),
                "user_token", Backend.prefs().getString("Muser_token", ""), "fwmc", "星光乐队现场演出", "jianj", "婚礼年会乐队",
                "about", "五人乐队", "price", "3000", "type_ids", "31", "mobil", OWNER, "yyrz", "0", "yylx", "0", "xxdz", "",
                "city1", "0", "city2", "0");
        // The reply itself is the failure message, so a refused edit shows the server's answer.
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return group;
    }

    // My homepage is edited (intro, about, pictures added and taken back, which shop it shows)
    // and shows what was saved; its shop tile opens the shop page, whose owner hides the calendar.
    @Test
    public void myHomepageShowsWhatWasSavedAndItsShopHidesTheCalendar() throws Exception {
        String me = Screens.loggedIn(OWNER);
        String group = groupWithShop();
        MainActivity main = ShopSteps.myPage();
        click(main, R.id.re_grzy);
        GerenDisp_Activity page = open(main, GerenDisp_Activity.class);
        // Before any edit, the homepage name shows the login mobile number and the about text
        // shows the default placeholder.
        assertEquals(OWNER, text(page, R.id.tet_name));
        assertEquals("这家伙很懒,什么都没留下~", text(page, R.id.tet_about));
        assertTrue(page.findViewById(R.id.tet_edit).isShown());             // the own page offers its editor

        click(page, R.id.tet_edit);
        GerenEdit_Activity edit = open(page, GerenEdit_Activity.class);
        type(edit, R.id.ed_jianJ, "婚礼乐手");
        type(edit, R.id.edit_about, "十年现场演出经验。");
        // The first pick rebuilds the editor, so the returned instance is used from here on. The
        // second pick goes into the next empty row, 1, and then row 0 is taken back.
        edit = ShopSteps.pickPictureIntoRebuilt(edit, ShopSteps.row(edit, R.id.recl_PicList, 0).findViewById(R.id.img_pic));
        assertEquals("上传成功", toast());
        ShopSteps.pickPicture(edit, ShopSteps.row(edit, R.id.recl_PicList, 1).findViewById(R.id.img_pic));
        ShopSteps.row(edit, R.id.recl_PicList, 0).findViewById(R.id.img_pic).performClick();
        ShopSteps.selectInPopup(R.id.id_btn_del_photo);
        assertEquals("删除成功", toast());
        ((Switch) ShopSteps.row(edit, R.id.rel_dqList, 0).findViewById(R.id.swich_dqsel)).performClick();
        click(edit, R.id.tet_wanc);
        assertEquals("保存成功", toast());
        JSONObject saved = Backend.server.db.find("user_fw", "user_id", me);
        assertEquals("{\"" + group + "\":1}", saved.getString("zsdq"));
        // Only one picture key remains, img1, because the picture in row 0 was removed before
        // saving.
        assertEquals("[img1]", saved.getJSONObject("pics").names().toString().replace("\"", ""));

        GerenDisp_Activity shown = open(edit, GerenDisp_Activity.class);
        assertEquals("婚礼乐手", text(shown, R.id.tet_jianj));
        assertEquals("十年现场演出经验。", text(shown, R.id.tet_about));
        assertTrue(shown.findViewById(R.id.tet_about).isShown());
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.recl_pics)).getAdapter().getItemCount());
        click(shown, R.id.tet_edit);
        GerenEdit_Activity again = open(shown, GerenEdit_Activity.class);
        ShopSteps.row(again, R.id.recl_PicList, 0).findViewById(R.id.img_pic).performClick();
        ShopSteps.selectInPopup(R.id.id_btn_del_photo);   // the remaining picture (img1) can be taken back
        // saved was fetched before this deletion but now shows no pictures, so find returns the
        // stored row itself rather than a copy.
        assertEquals(0, saved.getJSONObject("pics").length());
        // The shop tile is read from the earlier shown page, which is still in place under the
        // reopened editor.
        View tile = ShopSteps.row(shown, R.id.recl_dqlist, 0);
        assertEquals("星光乐队现场演出", textOf(tile).trim());
        tile.findViewById(R.id.img_dqfm).performClick();
        DangqDisp_Activity shop = open(shown, DangqDisp_Activity.class);
        click(shop, R.id.img_hide);
        assertTrue(textOf(dialog()).contains("关闭个人主页的档期日历"));
        clickText(dialog(), "确定");
        assertEquals("已关闭个人主页的档期日历", toast());
        // Confirming the dialog sets rl_visible to 0 on the group's row in the shops table.
        assertEquals(0, Backend.server.db.find("shops", "entertainers_id", group).getInt("rl_visible"));
    }

    /** The owner with a group, and the visitor, a member of it, logged in; returns the owner's id. */
    private static String visitorOfTheOwnersGroup() throws Exception {
        String owner = Screens.loggedIn(OWNER);
        String group = ShopSteps.group("星光乐队", "31");
        // The group's join code is read from the server table, because the visitor joins by that
        // code.
        String code = Backend.server.db.find("entertainers", "entertainers_id", group).getString("code");
        // Logging in the visitor replaces the stored id and token, so the call below and
        // everything after act as the visitor.
        String visitor = Screens.loggedIn(VISITOR);
        Backend.call("addEntertainersByCode.php", "user_id", visitor, "user_token", Backend.prefs().getString("Muser_token", ""), "code", code);
        return owner;
    }

    /** The visitor opens the owner's homepage from team management on the my-page tab. */
    private static GerenDisp_Activity ownersPage(MainActivity main, String owner) {
        click(main, R.id.settings_tab);
        click(main, R.id.re_tdgl);
        TeamManage_Activity team = open(main, TeamManage_Activity.class);
        RecyclerView members = team.findViewById(R.id.recl_teamerList);
        members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.maner_N).performClick();
        GerenDisp_Activity page = open(team, GerenDisp_Activity.class);
        assertEquals(owner, page.getIntent().getStringExtra("suser_id"));
        return page;
    }

    // A visitor follows the owner (shown again on the next visit) and reports him,
    // after choosing a reason and writing what happened, with a picture.
    @Test
    public void visitorFollowsTheOwnerAndReportsHimWithAPicture() throws Exception {
        String owner = visitorOfTheOwnersGroup();
        GerenDisp_Activity page = ownersPage(ShopSteps.main(), owner);
        assertEquals(R.mipmap.pt_gz, shadowOf(((ImageView) page.findViewById(R.id.img_gz)).getDrawable()).getCreatedFromResId());
        click(page, R.id.img_gz);
        // A new instance with the same intent stands for the next visit, and settle lets its
        // follow state load, so the icon it shows comes from the server.
        GerenDisp_Activity again = Robolectric.buildActivity(GerenDisp_Activity.class, page.getIntent()).setup().get();
        Backend.settle();
        assertEquals(R.mipmap.pt_ygz, shadowOf(((ImageView) again.findViewById(R.id.img_gz)).getDrawable()).getCreatedFromResId());

        click(again, R.id.img_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.img_jubao).performClick();
        JuBao_Activity report = open(again, JuBao_Activity.class);
        report = ShopSteps.pickPictureIntoRebuilt(report, report.findViewById(R.id.img_fm1));   // rebuilt meanwhile
        // The checks run in a fixed order, content first and then the report type, so each click
        // fails on only one of them.
        click(report, R.id.btn_loginJ);
        assertEquals("请输入反馈内容！", toast());
        type(report, R.id.edit_conntroy, "冒用他人照片");
        click(report, R.id.btn_loginJ);
        assertEquals("请选择举报类型！", toast());
        ShopSteps.row(report, R.id.recl_jblist, 3).findViewById(R.id.cb_jc).performClick();
        click(report, R.id.btn_loginJ);
        assertEquals("举报成功！", toast());
        assertTrue(report.isFinishing());
        JSONObject row = Backend.server.db.find("reports", "dest_id", owner);
        assertEquals("冒用他人照片", row.getString("about"));
        // The stored type is the index of the row that was ticked, here 3.
        assertEquals(3, row.getInt("type"));
        assertEquals(1, row.getJSONArray("pics").length());
    }

    /** Opens the home tab's banner whose link is "2", the city partner poster. */
    private static BaoMingHb_Activity partnerPoster(MainActivity main) throws Exception {
        click(main, R.id.today_tab);
        // Banners are fetched directly from get_ad_sy.php, with type 11 and the current city code,
        // to find which pager index the app shows for link "2".
        JSONArray banners = Backend.call("get_ad_sy.php", "type", "11", "city1", "" + MyApplication.m_CurCityCode).getJSONArray("data");
        int partner = 0;
        while (!banners.getJSONObject(partner).getString("link").equals("2")) partner++;
        ViewPager pager = ((RollPagerView) main.findViewById(R.id.roll_view_pager)).getViewPager();
        ((View) pager.getAdapter().instantiateItem(pager, partner)).findViewById(R.id.img_dpfm).performClick();
        return open(main, BaoMingHb_Activity.class);
    }

    /** Confirms the first entries of the picker popup the screen shows. */
    private static void pickFirst(Activity activity, int field) {
        click(activity, field);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tet_cityqd).performClick();
        Backend.settle();
    }

    /** Turns the city popup's wheels to 广东省 / 深圳市 and confirms them. */
    static void pickShenzhen(Activity activity, int field) {
        click(activity, field);
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShopJobsTest.turnTo(wheels.findViewById(R.id.CityPicker1), "广东省");
        ShopJobsTest.turnTo(wheels.findViewById(R.id.CityPicker2), "深圳市");
        // Confirms through the popup's own view, because the popup's content is not part of the
        // activity's layout.
        TeamSteps.click(wheels, R.id.tet_cityqd);
    }

    // The partner poster from the home banner leads to the sign-up form, whose fields are
    // asked for in turn; the sign-up is recorded with its code and the success dialog closes the form.
    // The province names it fills first serve the shop search as well.
    @Test
    public void partnerSignUpFromTheHomeBannerIsRecorded() throws Exception {
        String me = Screens.loggedIn(OWNER);
        MainActivity main = ShopSteps.main();
        BaoMingHb_Activity poster = partnerPoster(main);
        click(poster, R.id.rl_bm);
        BaoMing_Activity form = open(poster, BaoMing_Activity.class);
        String[] missing = {"请输入团队名称！", "请选择所属行业！", "请选择所在城市！", "请输入手机号！"};
        // Each click's toast names the next empty field, and only that field is filled: the team
        // name, then the industry picker, then the city picker, then the phone.
        for (int i = 0; i < missing.length; i++) {
            click(form, R.id.rl_bm);
            assertEquals(missing[i], toast());
            if (i == 0) type(form, R.id.et_tdmc, "星光乐队");
            if (i == 1) pickFirst(form, R.id.et_sshy);
            if (i == 2) pickShenzhen(form, R.id.et_city);
            if (i == 3) type(form, R.id.et_sjh, OWNER);
        }
        click(form, R.id.rl_bm);
        JSONObject row = Backend.server.db.find("baoming", "user_id", me);
        assertEquals("星光乐队 歌手 广东省深圳市 " + OWNER, row.getString("dqmc") + " " + row.getString("sshy") + " "
                + row.getString("city") + " " + row.getString("sjh"));
        // The code is an uppercase letter, eight digits, then the user id zero-padded to six
        // digits; for user id 7 it ends in 000007. Integer.parseInt requires the id to be numeric.
        assertTrue(row.getString("code"), row.getString("code").matches("[A-Z]\\d{8}" + String.format("%06d", Integer.parseInt(me))));
        // The success dialog's own button closes the form.
        dialog().findViewById(R.id.rl_bm).performClick();
        assertTrue(form.isFinishing());

        // The shop search is reached through the view of MyApplication.FragmentManager2.
        TeamSteps.click(MyApplication.FragmentManager2.getView(), R.id.ll_findbg);
        ShopFind_Activity find = open(main, ShopFind_Activity.class);
        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("婚礼", true);
        Backend.settle();
        pickShenzhen(find, R.id.ll_city);
        assertEquals("深圳市", text(find, R.id.tet_city));
        // The result list is compared on its visible text only, and on its first entry.
        assertTrue(StartProgramTest.visibleTextOf(find.findViewById(R.id.rel_dpList)).startsWith("星光婚礼策划\n全程策划\n广东省深圳市\n"));
    }

    // The report and the sign-up of a user logged in on another device since: status 4 shows the
    // message, forgets the stored login and opens the login screen.
    @Test
    public void reportAndSignUpOfALoginReplacedElsewhereGoBackToTheLogin() throws Exception {
        String owner = visitorOfTheOwnersGroup();
        MainActivity main = ShopSteps.main();
        BaoMingHb_Activity poster = partnerPoster(main);
        click(poster, R.id.rl_bm);
        BaoMing_Activity form = open(poster, BaoMing_Activity.class);
        type(form, R.id.et_tdmc, "星光乐队");
        pickFirst(form, R.id.et_sshy);
        pickShenzhen(form, R.id.et_city);
        // The form is filled but not submitted yet; its submission waits until the login has been
        // replaced.
        type(form, R.id.et_sjh, VISITOR);
        GerenDisp_Activity page = ownersPage(main, owner);
        click(page, R.id.img_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.img_jubao).performClick();
        JuBao_Activity report = open(page, JuBao_Activity.class);
        type(report, R.id.edit_conntroy, "冒用他人照片");
        ShopSteps.row(report, R.id.recl_jblist, 0).findViewById(R.id.cb_jc).performClick();

        Backend.endSyncThread();                                  // only these screens answer the lost login
        Backend.call("getMobileCode.php", "mobile", VISITOR);
        // A fresh code login for the visitor directly through Backend replaces the token the app
        // still holds, so both pending submissions get status 4.
        Backend.call("login1_yzm.php", "username", VISITOR, "password", Backend.smsCode(VISITOR));
        for (Activity screen : new Activity[]{report, form}) {   // the form sends the login the report forgot
            // The report submits with btn_loginJ and the sign-up with rl_bm.
            click(screen, screen == report ? R.id.btn_loginJ : R.id.rl_bm);
            assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", toast());
            // The default is null, so the "" returned shows that Muser_id is kept with an empty
            // value rather than removed.
            assertEquals("", Backend.prefs().getString("Muser_id", null));
            assertNotNull(ShopSteps.started(screen, Scheduler_Activity.class));
            assertTrue(screen.isFinishing());
        }
        // Both refused submissions left no rows behind.
        assertTrue(Backend.server.db.table("reports").isEmpty());
        assertTrue(Backend.server.db.table("baoming").isEmpty());
    }
}
