/*
 * Drives the my page tab's screens end to end against the in-test backend and checks each action
 * in two places: the backend's stored user or feedback row, and, where the app keeps a copy, the
 * local preferences read through Backend.prefs. Each test logs in under its own mobile number.
 * fromMyTab logs that user in, builds MainActivity, taps the tab and one of its rows, and builds
 * the screen that the tap started with the Intent it used. The field me is set by the login and is
 * the key user() reads by, so any user() call must come after a login.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import static com.example.have_scheduler.Screens.click;
import static com.example.have_scheduler.Screens.clickRow;
import static com.example.have_scheduler.Screens.fetch;
import static com.example.have_scheduler.Screens.loggedIn;
import static com.example.have_scheduler.Screens.next;
import static com.example.have_scheduler.Screens.open;
import static com.example.have_scheduler.Screens.text;
import static com.example.have_scheduler.Screens.toast;
import static com.example.have_scheduler.Screens.type;
import static com.example.have_scheduler.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.ForgetPassWord.ChangeSex_Activity;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.GgWeb_Activity;
import com.example.have_scheduler.Home_Activity.My_Czzn_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Slliding_Activiyty.aboutwe.Sevice_Activity;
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

import java.io.File;

/**
 * Screens of the my page tab, each opened from its row after the login: personal info (66),
 * settings (67), about and version (68), help guides and feedback (63), and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ProfileJobsTest {

    /**
     * The home screen built by fromMyTab; open takes the started screens from it.
     */
    private MainActivity main;
    /**
     * User id returned by the login; user() looks the stored row up by it, so it means something
     * only after loggedIn has run.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    /**
     * Looks the row up again on each call, keyed by me, so assertions made after an action read
     * what the backend holds at that moment.
     */
    private JSONObject user() {
        return Backend.server.db.find("users", "user_id", me);
    }

    /** Logs in, opens the my page tab and taps the row; returns the screen the row opened. */
    private <T extends Activity> T fromMyTab(String mobile, int row, Class<T> screen) throws Exception {
        // The login comes before MainActivity is built, so the tab and the row tapped below act
        // for this user.
        me = loggedIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's view is reached through MyApplication.FragmentManager4, so the tab must be
        // shown and settled before the row is looked up there.
        main.findViewById(R.id.settings_tab).performClick();
        Backend.settle();
        MyApplication.FragmentManager4.getView().findViewById(row).performClick();
        // open waits up to 5 s for an activity that main started with the class screen, passes
        // over any others, and builds it from that Intent.
        return open(main, screen);
    }

    /** Types into the one-field dialog (设置昵称 / 设置邮箱) and confirms. */
    private static void answerDialog(String value) {
        // Takes the most recently shown dialog, so this must be called straight after the click
        // that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.edit_dq_name)).setText(value);
        // tet_woman is the dialog's confirm button; the settle lets the save request reply before
        // the caller reads the toast.
        dialog.getWindow().findViewById(R.id.tet_woman).performClick();
        Backend.settle();
    }

    @Test
    public void personalInfoUploadsTheAvatarAndSetsNickEmailAndSex() throws Exception {
        // img_head is the row that opens the personal info screen, and its phone field must show
        // the mobile used for the login.
        MindMessage_Activity info = fromMyTab("13900000011", R.id.img_head, MindMessage_Activity.class);
        assertEquals("13900000011", text(info, R.id.tet_phone));

        // The avatar row opens a popup; its select button starts the picture picker for a result,
        // which pickPicture answers with one generated PNG.
        click(info, R.id.re_head);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.id_btn_select).performClick();
        Screens.pickPicture(info);
        // The upload reply can arrive later, so wait for its toast before reading the stored
        // avatar path.
        until("the upload", () -> "头像上传成功".equals(toast()));
        String avatar = user().getString("avatar");
        // The stored path is relative: it is joined to the server URL below to fetch the file,
        // which must contain the PNG signature text.
        assertTrue(avatar, avatar.startsWith("uploads/"));
        assertEquals(avatar, Backend.prefs().getString("Mavatar", ""));
        assertTrue(fetch(Backend.server.url() + avatar).contains("PNG"));

        // Nickname and email go through the same one-field dialog; each save is checked in the
        // toast and the stored row, and the nickname also in prefs.
        click(info, R.id.re_nick);
        answerDialog("小李");
        assertEquals("昵称设置成功！", toast());
        assertEquals("小李", user().getString("rname"));
        assertEquals("小李", Backend.prefs().getString("Mrname", ""));
        click(info, R.id.re_emails);
        answerDialog("li@example.cn");
        assertEquals("邮箱设置成功！", toast());
        assertEquals("li@example.cn", user().getString("email"));

        // On its checkbox the sex screen starts MindMessage_Activity again with isModify set to 1
        // instead of returning a result, so the test builds a new info screen from that Intent.
        click(info, R.id.re_sexs);
        ChangeSex_Activity sex = open(info, ChangeSex_Activity.class);
        click(sex, R.id.cb_jc1);
        Intent back = next(sex, MindMessage_Activity.class);
        assertEquals(1, back.getIntExtra("isModify", 0));
        assertEquals("2", user().getString("sex"));
        MindMessage_Activity again = Robolectric.buildActivity(MindMessage_Activity.class, back).setup().get();
        // The rebuilt screen fills its fields from the backend, so wait for the sex label; the
        // email set earlier must show there as well.
        until("the sex shown", () -> "女".equals(text(again, R.id.tet_sex)));
        assertEquals("li@example.cn", text(again, R.id.tet_emails));

        click(again, R.id.img_back);                                   // back to the my page tab it came from
        // The back tap starts MainActivity; its pager must be at index 3, and the tab's name field
        // must show the nickname set above.
        MainActivity home = open(again, MainActivity.class);
        Backend.settle();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.fragment_vp)).getCurrentItem());
        assertEquals("小李", ((TextView) MyApplication.FragmentManager4.getView().findViewById(R.id.tet_name)).getText().toString());
    }

    @Test
    public void settingsSwitchDoNotDisturbAndTheCalendarLabelAndCleanTheCache() throws Exception {
        // Do-not-disturb is stored both in prefs and on the user row; the test waits for prefs,
        // then reads the server copy.
        Setting_Activity settings = fromMyTab("13900000012", R.id.re_set, Setting_Activity.class);
        ((CompoundButton) settings.findViewById(R.id.cb_MsgNoSay)).setChecked(true);
        until("do-not-disturb stored", () -> "1".equals(Backend.prefs().getString("dnd", "")));
        assertEquals("1", user().getString("dnd"));
        ((CompoundButton) settings.findViewById(R.id.cb_nongl)).setChecked(true);
        assertEquals("1", Backend.prefs().getString("dispNongL", ""));
        assertEquals("0", Backend.prefs().getString("dispCity", ""));
        ((CompoundButton) settings.findViewById(R.id.cb_city)).setChecked(true);
        assertEquals("0", Backend.prefs().getString("dispNongL", ""));
        assertEquals("1", Backend.prefs().getString("dispCity", ""));

        // A row is put into the local flag table first so the clean step has something to remove;
        // the count after cleaning must be 0.
        MyApplication.richeng_wdb.execSQL("insert into flag(entertainers_id,start_time,end_time,value) values('1','1','2','x')");
        click(settings, R.id.re_clean);
        assertEquals("清理成功", toast());
        try (Cursor c = MyApplication.richeng_wdb.rawQuery("select count(*) from flag", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void aboutShowsTheVersionStateTheAgreementAndSharesTheApp() throws Exception {
        AboutWe_Activity about = fromMyTab("13900000013", R.id.re_about, AboutWe_Activity.class);
        // The version check replies later; with the seeded version the label must say there is no
        // update.
        until("the version state", () -> "好赞，当前已是最新版本！".equals(text(about, R.id.tet_isNewVersion)));

        click(about, R.id.tet_Xieyi);
        Sevice_Activity agreement = open(about, Sevice_Activity.class);
        // The agreement's web view is pointed at a URL; fetching that URL shows the backend serves
        // the agreement text.
        String page = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_xy)).getLastLoadedUrl();
        assertTrue(fetch(page).contains("服务协议"));

        click(about, R.id.tet_fenxiang);
        DimensionNewShare_Activity share = open(about, DimensionNewShare_Activity.class);
        // The share screen shows the invitation code, which is the user id from the login.
        until("the invitation code", () -> ("我的邀请码：" + me).equals(text(share, R.id.tet_yqm)));
        click(share, R.id.btn_share);
        // The share button opens a list dialog with two entries; tapping the first one must end in
        // the failure toast.
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, board.getListView().getAdapter().getCount());
        board.getListView().performItemClick(null, 0, 0);
        assertEquals("WEIXIN 分享失败啦", toast()); // the share stand-in reaches no platform

        // a newer version on the server: the about page offers the update
        Backend.server.db.seed.getJSONObject("app_version").put("version_code", 9999);
        // A second about screen is built without an Intent so that it runs the version check
        // again, this time against the edited seed.
        AboutWe_Activity later = Robolectric.buildActivity(AboutWe_Activity.class).setup().get();
        until("the update offer", () -> "已有新版本，点击更新！".equals(text(later, R.id.tet_isNewVersion)));
        assertEquals(2, MyApplication.UpdateStatus);
        // UpdateStatus is static on MyApplication, so it is set back to 0 to keep the value set
        // here from reaching later tests in the same process.
        MyApplication.UpdateStatus = 0;
    }

    @Test
    public void guidesOpenTheServedPagesAndFeedbackWithAPictureIsStored() throws Exception {
        // re_yjfk opens the guides screen; rowText waits for the list's rows and lays the list out
        // before reading row 1.
        My_Czzn_Activity guides = fromMyTab("13900000014", R.id.re_yjfk, My_Czzn_Activity.class);
        View root = guides.getWindow().getDecorView();
        assertEquals("如何开通店铺", Screens.rowText(root, R.id.rel_dqList, 1, R.id.tet_typeName));
        clickRow(root, R.id.rel_dqList, 1, R.id.tet_typeName);
        // The tapped guide opens a web screen with the guides title, pointed at a page the backend
        // serves.
        GgWeb_Activity web = open(guides, GgWeb_Activity.class);
        assertEquals("操作指南", text(web, R.id.tet_title));
        String page = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_gg)).getLastLoadedUrl();
        assertTrue(fetch(page).contains("店铺入驻协议"));

        click(guides, R.id.tet_yjfk);
        ProductFeedback_Activity feedback = open(guides, ProductFeedback_Activity.class);
        type(feedback, R.id.edit_conntroy, "日历打不开");
        type(feedback, R.id.edit_phone, "13800000000");
        type(feedback, R.id.edit_QQ, "12345");
        type(feedback, R.id.edit_email, "a@b.cn");
        for (int slot : new int[]{R.id.img_addMsg, R.id.img_fm2, R.id.img_fm3}) {      // the "+" takes the first free slot
            click(feedback, slot);
            // Each slot opens the same popup; pickPicture takes the next activity the feedback
            // screen started for a result.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.id_btn_select).performClick();
            Screens.pickPicture(feedback);
        }
        // Three picks set the counter to 3, and one more tap on the + is refused with the limit
        // toast.
        assertEquals("3", text(feedback, R.id.tet_size));
        click(feedback, R.id.img_addMsg);
        assertEquals("最多上传三张", toast());
        click(feedback, R.id.btn_loginJ);
        // The send waits for the reply toast, after which the feedback screen is finishing.
        until("the reply", () -> "反馈成功！".equals(toast()));
        assertTrue(feedback.isFinishing());
        JSONObject row = Backend.server.db.find("feedback", "user_id", me);
        assertEquals("日历打不开", row.getString("about"));
        // The three contact fields are joined into one string with this exact labelling and
        // spacing, so any change to the joining breaks this check.
        assertEquals("手机号：13800000000  QQ:12345  邮箱：a@b.cn", row.getString("contact"));
        assertEquals(3, row.getJSONArray("pics").length());
        assertTrue(fetch(Backend.server.url() + row.getJSONArray("pics").getString(0)).contains("PNG"));
    }

    @Test
    public void emptyFeedbackFieldsAreRefusedAndALostLoginGoesToTheLogin() throws Exception {
        me = loggedIn("13900000015");
        ProductFeedback_Activity feedback = Robolectric.buildActivity(ProductFeedback_Activity.class).setup().get();
        // Each click is refused with the toast for the first field still empty, and only then is
        // that field filled, so click i must give toasts[i]: an empty content field gives the
        // first toast, and after it is filled the phone field's toast comes next.
        String[] toasts = {"请输入反馈内容！", "请输入手机号！", "请输入QQ号！", "请输入邮箱！"};
        int[] fields = {R.id.edit_conntroy, R.id.edit_phone, R.id.edit_QQ, R.id.edit_email};
        for (int i = 0; i < fields.length; i++) {
            click(feedback, R.id.btn_loginJ);
            assertEquals(toasts[i], toast());
            type(feedback, fields[i], "x");
        }
        // None of the refused sends may have stored a feedback row.
        assertTrue(Backend.server.db.where("feedback").isEmpty());

        // Once the stored token is changed, the saved one no longer matches: opening the info
        // screen must start the login screen, show the toast, clear Muser_id in prefs and finish.
        user().put("user_token", "logged-in-elsewhere");
        MindMessage_Activity info = Robolectric.buildActivity(MindMessage_Activity.class).setup().get();
        next(info, Scheduler_Activity.class);
        assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", toast());
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        assertTrue(info.isFinishing());
    }
}
