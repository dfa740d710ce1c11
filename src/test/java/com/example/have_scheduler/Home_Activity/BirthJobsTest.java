/*
 * These tests drive the birthday and follow screens through Robolectric against the in-process
 * Backend, starting from one registered, logged-in account. setUp starts the Backend, resets the
 * static MyApplication fields that screens read, and keeps the new user id in `me`. tearDown stops
 * the Backend and puts the page index back. Each test seeds rows with Backend.call, builds
 * MainActivity or a later screen, and clicks views it finds by id and visible text. It calls
 * Backend.settle after every step that sends requests, then checks both the screen's text and the
 * Backend's db tables.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.MindMessage_Activity;
import com.example.have_scheduler.Utils.MyApplication;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;
import jiguang.chat.activity.ChatActivity;

/**
 * Birthdays (jobs.md 41-44) and following (45) against the backend replacement, from a login:
 * the calendar tab's birthday strip, the contact birthday form, the help ranking, the own birthday
 * on the profile screen, the follow and fan lists of the My tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BirthJobsTest {

    /**
     * User id returned by register. Seeded calls send it as action_user_id, and db lookups match
     * it against user_id.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // MyApplication statics outlive a single test in the same process, so each test resets
        // them to the same values before any screen is built.
        MyApplication.isRef = false;
        MyApplication.iCurYear = MyApplication.iCurMonth = 0;
        MyApplication.isClickMyDq = true;
        // register must come before logIn, which looks the account up by phone number rather than
        // by the returned id.
        me = Backend.register("13800000001", "abc123");
        Backend.logIn("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        // myTab switches MainActivity to another page, so the index is reset here for the next
        // test.
        MyApplication.m_iCurrPage = 0;
    }

    /** Seconds of local midnight, days from today, that many years back. */
    private static String day(int fromToday, int yearsBack) {
        // Worked example: day(3, 25) sets the time to 00:00:00 today, moves three days ahead, then
        // 25 years back. The result is in seconds, which is the unit the birth field is posted in.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        c.add(Calendar.YEAR, -yearsBack);
        // The leftover milliseconds are not cleared, but the integer division by 1000 drops them.
        return String.valueOf(c.getTimeInMillis() / 1000);
    }

    /** A contact's birthday as the app posts it (PT_MODI_BIRTH without an id); returns its id. */
    private String contact(String nick, String birth) throws Exception {
        // The status is asserted here so that a refused seed fails at this point instead of in a
        // later check on the list.
        assertEquals(1, Backend.call("pt_modi_birth.php", "action_user_id", me, "nick", nick, "birth", birth, "type", "0").getInt("status"));
        // The id is read back from the birth table by owner and nick, and the first row is taken,
        // so two contacts with the same nick for one user would make the result ambiguous.
        List<JSONObject> rows = Backend.server.db.where("birth", "user_id", me, "nick", nick);
        return rows.get(0).optString("id");
    }

    /**
     * Depth-first search that returns the first view, parent before children, whose id matches and
     * whose visible text contains `text`. A null `text` matches any view with the id. The tests
     * pass id 0 to reach swipe-menu items. The method returns null when nothing matches, and
     * callers then fail on the next call.
     */
    private static View find(View view, int id, String text) {
        if (view.getId() == id && (text == null || visibleTextOf(view).contains(text))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View strip() {
        // FragmentManager1's view exists only once a MainActivity has been set up, so strip() must
        // not be called before that.
        return MyApplication.FragmentManager1.getView();
    }

    /** The calendar tab (as the login leaves it) with its birthday strip opened. */
    private MainActivity openBirthdays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // The first settle lets the loads started by the login finish. The second, after the
        // click, lets the birthday list arrive before callers read it.
        Backend.settle();
        strip().findViewById(R.id.ll_shengr).performClick();
        Backend.settle();
        return main;
    }

    // The strip lists the own birthday and the coming ones; a swiped-out one is deleted after confirming.
    @Test
    public void birthdayStripListsBirthdaysAndDeletesOneAfterConfirming() throws Exception {
        // A birthday today, 30 years back, is the case the strip greets. The second contact, three
        // days ahead, gets the days-until label asserted below.
        contact("周七", day(0, 30));
        String zhao = contact("赵六", day(3, 25));
        openBirthdays();

        String list = visibleTextOf(strip().findViewById(R.id.recyclerView));
        assertTrue(list, list.contains("即将过生日") && list.contains("周七") && list.contains("生日快乐")
                && list.contains("赵六") && list.contains("3天后生日"));
        assertEquals("生日", ((TextView) strip().findViewById(R.id.tet_rctitle)).getText().toString());

        // getChildAdapterPosition needs a direct child of the SwipeMenuRecyclerView, so the loop
        // climbs from the name row up to that child.
        View swiped = row("赵六");
        while (!(swiped.getParent() instanceof SwipeMenuRecyclerView)) swiped = (View) swiped.getParent();
        SwipeMenuRecyclerView coming = (SwipeMenuRecyclerView) swiped.getParent();
        coming.smoothOpenRightMenu(coming.getChildAdapterPosition(swiped)); // the swipe that shows the delete item
        // Idling a second of main-looper time lets the menu-opening animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swiped.computeScroll(); // the frame that ends the swipe animation
        find(swiped, 0, "删除").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除当前生日？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.settle();
        // The deletion is checked by id in the db, not only in the list, so a row hidden without a
        // request would still fail the test.
        assertNull(Backend.server.db.find("birth", "id", zhao));
        list = visibleTextOf(strip().findViewById(R.id.recyclerView));
        assertTrue(list, list.contains("周七") && !list.contains("赵六"));

        // A second click on the same header toggles the strip back to the day's schedule. The
        // seeded data has no trips, so the list is empty.
        strip().findViewById(R.id.ll_shengr).performClick();              // closed: the day's schedule, here none
        Backend.settle();
        assertEquals("日程", ((TextView) strip().findViewById(R.id.tet_rctitle)).getText().toString());
        assertEquals("", visibleTextOf(strip().findViewById(R.id.recyclerView)));
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the value is an exact local
        // midnight. The 1-based month is shifted to Calendar's 0-based month: date(1995, 6, 18) is
        // June 18.
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity of that class the screen started last, built from its intent. */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent found = null;
        // The loop drains every intent the activity started and keeps the last one of the wanted
        // class. Earlier intents are consumed too, so a second started() on the same activity sees
        // only what it starts afterwards.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        assertNotNull(cls.getSimpleName() + " started", found);
        // setup() takes the screen through create, start and resume, and the settle that follows
        // lets its first loads arrive.
        T activity = Robolectric.buildActivity(cls, found).setup().get();
        Backend.settle();
        return activity;
    }

    /** The My tab, as a tap on its tab button opens it. */
    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Backend.settle();
        main.findViewById(R.id.settings_tab).performClick();
        Backend.settle();
        return main;
    }

    /** The screen a view of the My tab opens. */
    private static <T extends Activity> T fromMyTab(MainActivity main, int id, Class<T> cls) {
        // FragmentManager4 holds the My tab's fragment, and its view is only there after myTab has
        // clicked the tab button.
        MyApplication.FragmentManager4.getView().findViewById(id).performClick();
        return started(main, cls);
    }

    /** The item view of the birthday strip that shows the name. */
    private static View row(String name) {
        // Climbs from the name view to the first ancestor that holds the wish label, which is the
        // list item. A name missing from the strip makes find return null, and the loop then
        // fails.
        View view = find(strip(), R.id.te_names, name);
        while (view.findViewById(R.id.tet_zhufu) == null) view = (View) view.getParent();
        return view;
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    // A birthday tapped in the strip opens its form filled in; a lunar date and a new name are saved.
    @Test
    public void tappedBirthdayOpensItsFormAndSavesTheChange() throws Exception {
        // The seeded birthday is a fixed Gregorian midnight, so the form's date text can be
        // asserted exactly.
        String zhao = contact("赵六", String.valueOf(date(1995, 6, 18).getTimeInMillis() / 1000));
        MainActivity main = openBirthdays();
        row("赵六").findViewById(R.id.tv_items).performClick();
        NewBirth_Activity form = started(main, NewBirth_Activity.class);
        assertEquals("修改生日", text(form, R.id.tet_title));
        assertEquals("赵六", text(form, R.id.ed_nick));
        assertEquals("1995年06月18日", text(form, R.id.tet_birth));

        ((EditText) form.findViewById(R.id.ed_nick)).setText("赵六六");
        form.findViewById(R.id.tet_birth).performClick();
        ((GregorianLunarCalendarView) popup().findViewById(R.id.calendar_view)).init(date(1996, 2, 19));
        ((CheckBox) popup().findViewById(R.id.cb_nongli)).setChecked(true);
        popup().findViewById(R.id.tet_qd).performClick();
        assertEquals("一九九六年正月初一日", text(form, R.id.tet_birth));
        form.findViewById(R.id.tet_save).performClick();
        Backend.settle();
        JSONObject saved = Backend.server.db.find("birth", "id", zhao);
        assertEquals("赵六六", saved.optString("nick"));
        assertEquals(1, saved.optInt("isYl"));
        // The db keeps the Gregorian seconds of the picked day, with isYl 1 marking it as lunar.
        // The form itself shows the lunar rendering.
        assertEquals(date(1996, 2, 19).getTimeInMillis() / 1000, saved.optLong("birthday"));
        // A successful save starts MainActivity, and started() fails if it did not.
        started(form, MainActivity.class);
    }

    // The wish label opens the help ranking; a help is counted once and ranks the birthday.
    @Test
    public void wishLabelOpensTheRankingWhereAHelpCountsOnce() throws Exception {
        String zhou = contact("周七", day(5, 30));
        MainActivity main = openBirthdays();
        row("周七").findViewById(R.id.tet_zhufu).performClick();
        BirthRank_Activity rank = started(main, BirthRank_Activity.class);
        assertEquals("快来为TA助力吧！", ShadowToast.getTextOfLatestToast());
        assertEquals("明星送祝福 生日助力活动", text(rank, R.id.tet_title));
        assertTrue(visibleTextOf(rank.findViewById(R.id.recl_randList)).contains("助力次数越多"));

        rank.findViewById(R.id.ll_zhuli).performClick();
        Backend.settle();
        assertEquals("助力成功", ShadowToast.getTextOfLatestToast());
        assertFalse(rank.findViewById(R.id.ll_zhuli).isEnabled());
        // One help raises the birthday's point count from zero to 1.
        assertEquals(1, Backend.server.db.find("birth", "id", zhou).optInt("point"));

        String[] ahead = {"吴一", "吴二", "吴三"};
        for (int i = 0; i < ahead.length; i++) {
            // Points are written straight into the db rows: i = 0, 1, 2 give 5, 4 and 3. With its
            // single help, the first contact therefore ranks fourth.
            Backend.server.db.find("birth", "id", contact(ahead[i], day(6, 1))).put("point", 5 - i);
        }
        // Rebuilding from the same intent proves that the disabled help button comes from what the
        // Backend reports, not from the earlier screen's state.
        rank = Robolectric.buildActivity(BirthRank_Activity.class, rank.getIntent()).setup().get();
        Backend.settle();
        assertFalse("helped already", rank.findViewById(R.id.ll_zhuli).isEnabled());
        rank.findViewById(R.id.tet_zlzb).performClick();
        Backend.settle();
        String board = visibleTextOf(rank.findViewById(R.id.recl_randList));
        assertTrue(board, board.contains("4\n周七\n1"));   // behind the three with more helps
        rank.findViewById(R.id.tet_zlxq).performClick();
        Backend.settle();
        // The helper list shows the account's phone number as the one who helped.
        assertTrue(visibleTextOf(rank.findViewById(R.id.recl_randList)).contains("13800000001"));
    }

    // The own birthday set on the profile screen, as a lunar date, is shown there again.
    @Test
    public void ownBirthdaySetOnTheProfileIsShownThereAgain() throws Exception {
        // The head image on the My tab opens the profile screen.
        MindMessage_Activity profile = fromMyTab(myTab(), R.id.img_head, MindMessage_Activity.class);
        profile.findViewById(R.id.re_birth).performClick();
        ((GregorianLunarCalendarView) popup().findViewById(R.id.calendar_view)).init(date(2000, 2, 5));
        ((CheckBox) popup().findViewById(R.id.cb_nongli)).setChecked(true);
        popup().findViewById(R.id.tet_qd).performClick();
        Backend.settle();
        assertEquals("二〇〇〇年正月初一日", text(profile, R.id.tet_birth));
        // The own birthday is stored as the user's birth row with is_my 1, separate from the
        // contacts' rows.
        JSONObject own = Backend.server.db.find("birth", "user_id", me, "is_my", 1);
        assertEquals(1, own.optInt("isYl"));

        // A fresh profile screen, built without an intent, must read the lunar date back from the
        // Backend.
        profile = Robolectric.buildActivity(MindMessage_Activity.class).setup().get();
        Backend.settle();
        assertEquals("二〇〇〇年正月初一日", text(profile, R.id.tet_birth));
    }

    // A fan is followed back from the fan list, then unfollowed in the follow list; a project
    // member's chat opens.
    @Test
    public void fanFollowedBackThenUnfollowedInTheFollowList() throws Exception {
        // A second account follows `me`, so it appears in the fan list with a follow button.
        String wang = Backend.register("13800000002", "abc123");
        Backend.call("setUserInfo.php", "user_id", wang, "rname", "王五");
        Backend.call("add_usergz.php", "action_user_id", wang, "gz_user_id", me);

        MainActivity main = myTab();
        My_FenS_Activity fans = fromMyTab(main, R.id.tet_fs, My_FenS_Activity.class);
        View wangRow = find(fans.findViewById(R.id.rel_userList), R.id.rec_fixType, "王五");
        assertEquals("关注", ((TextView) wangRow.findViewById(R.id.tet_gz)).getText().toString());
        wangRow.findViewById(R.id.tet_gz).performClick();
        Backend.settle();
        // Following back adds a gz row from `me` to the other account. Both lists then show the
        // mutual label.
        assertNotNull(Backend.server.db.find("gz", "user_id", me, "gz_user_id", wang));
        assertTrue(visibleTextOf(fans.findViewById(R.id.rel_userList)).contains("王五\n相互关注"));

        My_GuanZ_Activity follows = fromMyTab(main, R.id.tet_gz, My_GuanZ_Activity.class);
        assertTrue(visibleTextOf(follows.findViewById(R.id.rel_userList)).contains("王五\n相互关注"));
        // With null text, find takes the first follow button in the list, which belongs to the
        // only followed user.
        find(follows.findViewById(R.id.rel_userList), R.id.tet_gz, null).performClick();
        Backend.settle();
        assertNull(Backend.server.db.find("gz", "user_id", me, "gz_user_id", wang));
        assertTrue(visibleTextOf(follows.findViewById(R.id.rel_userList)).contains("王五\n关注"));

        // The project members tab: 王五 joined my group; his chat button opens the chat on the IM stand-in.
        String group = Backend.call("addEntertainers1.php", "user_id", me, "name", "我的档期", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        Backend.call("addEntertainersByCode.php", "user_id", wang,
                "code", Backend.server.db.find("entertainers", "entertainers_id", group).getString("code"));
        ((TabLayout) follows.findViewById(R.id.tablayout)).getTabAt(1).select();
        Backend.settle();
        find(follows.findViewById(R.id.rel_hyList), R.id.rec_fixType, "王五").findViewById(R.id.img_chat).performClick();
        Intent chat = shadowOf(follows).getNextStartedActivity();
        // Other intents started by the screen are skipped until the chat one appears. If none is
        // started, chat becomes null and the loop fails.
        while (!chat.getComponent().getClassName().equals(ChatActivity.class.getName())) {
            chat = shadowOf(follows).getNextStartedActivity();
        }
        assertEquals(wang, chat.getStringExtra("targetId"));
    }

    // Empty fields and refusals: the form's empty name, helping one's own birthday, following twice.
    @Test
    public void emptyNameAndRefusedHelpOrFollowAreShown() throws Exception {
        // Seeds the user's own birthday (IsMy 1) with an empty nick, so the strip lists it under
        // the account's phone number, as the lookup below relies on.
        Backend.call("pt_modi_birth.php", "action_user_id", me, "nick", "", "birth", day(1, 20), "type", "0", "IsMy", "1");
        contact("赵六", day(3, 25));
        MainActivity main = openBirthdays();
        row("赵六").findViewById(R.id.tv_items).performClick();
        NewBirth_Activity form = started(main, NewBirth_Activity.class);
        ((EditText) form.findViewById(R.id.ed_nick)).setText("");
        form.findViewById(R.id.tet_save).performClick();
        assertEquals("昵称/生日不可为空！", ShadowToast.getTextOfLatestToast());
        // The contact row (is_my 0) still has its old nick, because the refused save sent nothing.
        assertEquals("赵六", Backend.server.db.find("birth", "user_id", me, "is_my", 0).optString("nick"));

        row("13800000001").findViewById(R.id.tet_zhufu).performClick();
        BirthRank_Activity rank = started(main, BirthRank_Activity.class);
        assertFalse("no help for oneself", rank.findViewById(R.id.ll_zhuli).isEnabled());

        String wang = Backend.register("13800000002", "abc123");
        Backend.call("add_usergz.php", "action_user_id", wang, "gz_user_id", me);
        My_FenS_Activity fans = fromMyTab(myTab(), R.id.tet_fs, My_FenS_Activity.class);
        // The follow is made in the Backend after the fan list has loaded. The screen still offers
        // the button, so the click meets a follow that already exists and the Backend refuses it.
        Backend.call("add_usergz.php", "action_user_id", me, "gz_user_id", wang);
        find(fans.findViewById(R.id.rel_userList), R.id.tet_gz, null).performClick();
        Backend.settle();
        assertEquals("您已关注该用户", ShadowToast.getTextOfLatestToast());
        // Exactly one gz row for `me` shows that the refused second follow added nothing.
        assertEquals(1, Backend.server.db.where("gz", "user_id", me).size());
    }
}
