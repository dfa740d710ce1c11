/*
 * These tests drive the bookkeeping screens through Robolectric against the in-process Backend.
 * The logged-in account owns one group, whose id setUp keeps in `group`. Trips and ledger entries
 * are seeded through the Backend calls the forms would post. A test then opens the entry form, the
 * month statistics or a trip's ledger and acts through clicks and typed text. started() builds the
 * next screen from the intents an activity fired, and answer() returns a started screen's result
 * to the one that asked for it. Every check reads both the screen's text and the Backend's trips,
 * jzls and account rows.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsAdd_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsCk_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsTj_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.JzlsTjN_Activity;
import com.example.have_scheduler.Home_Activity.TeamManger.JoinedTeamerChoose.JzTeamer_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.example.have_scheduler.Utils.TimeDialog.WheelView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * Bookkeeping (jobs.md 46, 47, 79) against the backend replacement, logged in with a group of
 * one's own: a trip's accounts, the month's account statistics from the calendar's menu, and a
 * trip's ledger reached from them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class BookkeepingTest {

    private String me;
    /**
     * Id of the group created in setUp and owned by `me`. trip() files its trips under it, and
     * TeamSteps.join adds members to it.
     */
    private String group;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        MyApplication.isRef = false;
        MyApplication.iCurYear = MyApplication.iCurMonth = 0;
        MyApplication.isClickMyDq = true;
        me = Backend.register("13800000001", "abc123");
        // The group is created with a direct call before the app logs in, so it already exists
        // when the first screen loads.
        group = Backend.call("addEntertainers1.php", "user_id", me, "name", "小明工作室", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        Backend.logIn("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        MyApplication.m_iCurrPage = 0;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, then what it posts (ButterKnife takes one tap per frame). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs only the work posted to the main looper. Callers whose taps send requests
        // still call Backend.settle themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The activity of that class the screen started last, built from its intent. */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        assertNotNull(cls.getSimpleName() + " started", found);
        T activity = Robolectric.buildActivity(cls, found).setup().get();
        Backend.settle();
        return activity;
    }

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

    /** A ledger entry as the entry form posts it. */
    private static JSONObject entry(String trip, String type, String money, String content) throws Exception {
        // The user id comes from the Muser_id preference that the login filled in, and "ALL" is
        // sent as the group the way the entry form sends it.
        return Backend.call("saveAuctionZdls", "user_id", Backend.prefs().getString("Muser_id", ""), "auction_calendar_id", trip,
                "entertainers_id", "ALL", "type", type, "money", money, "content", content);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Answers the screen's last request for a result as the screen it started would. */
    private static void answer(Activity from, int resultCode, Intent data) {
        // Takes the oldest request-for-result not yet consumed and feeds it back through
        // receiveResult, which calls onActivityResult. If the screen asked for nothing, `asked` is
        // null and this fails.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(asked.intent, resultCode, data);
        Backend.settle();
    }

    /** The calendar tab as the login opens it. */
    private static MainActivity calendar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Backend.settle();
        return main;
    }

    /** The month's account statistics, from the calendar's menu. */
    private static JzlsTjN_Activity statistics(MainActivity main) {
        // The calendar's top-right menu opens a popup, and its statistics item starts
        // JzlsTjN_Activity.
        MyApplication.FragmentManager1.getView().findViewById(R.id.Tchooses).performClick();
        popup().findViewById(R.id.tet_JdtjDown).performClick();
        return started(main, JzlsTjN_Activity.class);
    }

    /** A trip of this month saved as the trip form posts it (saveAuctionCalendar3.php), with its accounts. */
    private String trip(String title, String... account) throws Exception {
        // The trip starts at 10 o'clock today, with the current minutes and seconds kept, and
        // lasts an hour, so it always falls in the current month's statistics.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 10);
        long start = today.getTimeInMillis() / 1000;
        // `account` must hold at least five values, in order: total, deposit, balance, settled
        // deposit and settled balance. Fewer values throw an ArrayIndexOutOfBoundsException.
        JSONObject saved = Backend.call("saveAuctionCalendar3.php", "user_id", me, "entertainers_id", group, "title", title,
                "start_time", String.valueOf(start), "end_time", String.valueOf(start + 3600), "type_id", "501", "city", "9999",
                "open_level", "3", "account_total", account[0], "account_deposit", account[1], "account_balance", account[2],
                "account_settle_deposit", account[3], "account_settle_balance", account[4], "jiz_user_ids", "");
        assertEquals(saved.toString(), 1, saved.getInt("status"));
        // The id is looked up by title, so each test must give its trips distinct titles.
        return Backend.server.db.find("trips", "title", title).getString("auction_calendar_id");
    }

    // Accounts entered for a trip are saved with it and show in the statistics of its month.
    @Test
    public void accountsEnteredForATripShowInTheStatisticsOfItsMonth() throws Exception {
        NewBuiltTrip_Activity form = TripJobsTest.newTrip(calendar());
        type(form, R.id.edit_titles, "北京演出");
        TripJobsTest.pickCity(form, "杭州市");
        tap(form, R.id.relay_asiento);                                  // the trip form's 记账 row
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // The accounts screen is built from the very intent the trip form asked with, so its
        // result can be handed back to that request.
        Asiento_Activity accounts = Robolectric.buildActivity(Asiento_Activity.class, asked).setup().get();
        type(accounts, R.id.edit_Amount, "1000");
        // A lone point typed first must not break the balance calculation that runs when the real
        // amount replaces it.
        type(accounts, R.id.edit_Earnest, ".");                        // a deposit begun with its point
        type(accounts, R.id.edit_Earnest, "300");
        // The balance is derived as total minus deposit: 1000 - 300 = 700.
        assertEquals("700", text(accounts, R.id.edit_Final));
        tap(accounts, R.id.getMoneys_yes);
        assertEquals("已收款", text(accounts, R.id.getMoneys_No));
        tap(accounts, R.id.btn_wanc);
        // Result code 71 is what the accounts screen sets on finishing, and the same code is
        // passed back to the form below.
        assertEquals(71, shadowOf(accounts).getResultCode());
        shadowOf(form).receiveResult(asked, 71, shadowOf(accounts).getResultIntent());
        assertEquals("1000", text(form, R.id.tet_ZongEnum));
        tap(form, R.id.tet_LoginedOk);
        Backend.settle();
        JSONObject account = Backend.server.db.find("trips", "title", "北京演出").getJSONObject("account");
        // The account row saves the three amounts plus the confirmed deposit as 1 and the
        // unconfirmed balance as 0.
        assertEquals("1000 300 700 1 0", account.getString("total") + " " + account.getString("deposit") + " "
                + account.getString("balance") + " " + account.getString("settle_deposit") + " " + account.getString("settle_balance"));

        JzlsTjN_Activity month = statistics(calendar());
        assertEquals("1000", text(month, R.id.tet_YsMoney));
        // The received amount is the confirmed 300 deposit, not the 1000 total.
        assertEquals("300", text(month, R.id.tet_SyMoney));
        // The payout figure has no id-free label of its own, so its parent's text is read and its
        // ending checked.
        String totals = visibleTextOf((View) month.findViewById(R.id.tet_YcMoney).getParent());
        assertTrue(totals, totals.endsWith("应出\n0\n"));                 // what is to be paid out
        String list = visibleTextOf(month.findViewById(R.id.recl_jzls));
        assertTrue(list, list.contains("北京演出") && list.contains("￥总额:1000") && list.contains("尾款:700"));
        tap(month, R.id.le_seldate); // the month picker, confirmed on the month shown
        popup().findViewById(R.id.btn_ok).performClick();
        // Confirming the picker on the month already shown reloads the same totals.
        Backend.settle();
        assertEquals("1000", text(month, R.id.tet_YsMoney));
    }

    // A trip in the statistics opens its ledger; an entry of a newly added type is added,
    // the bookkeepers are chosen, and the entry is swiped away.
    @Test
    public void tripInTheStatisticsOpensItsLedgerWhereEntriesAreKept() throws Exception {
        String id = trip("北京演出", "1000", "300", "700", "0", "0");
        JzlsTjN_Activity month = statistics(calendar());
        // Each trip row's background view (lin_backG) is what takes the click.
        find(month.findViewById(R.id.recl_jzls), R.id.lin_backG, "北京演出").performClick();
        JzlsCk_Activity ledger = started(month, JzlsCk_Activity.class);
        assertEquals(id, ledger.getIntent().getStringExtra("auction_calendar_id"));

        tap(ledger, R.id.img_addJz);
        JzlsAdd_Activity add = started(ledger, JzlsAdd_Activity.class);
        tap(add, R.id.chose_jzlb);
        JzTypes_Activity types = started(add, JzTypes_Activity.class);
        tap(types, R.id.img_addJzLx); // the group's owner adds a type of its own, then picks it
        AlertDialog naming = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(naming).getView()).setText("服装");
        naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.settle();
        find(types.findViewById(R.id.swipe_recycler), R.id.tet_typeName, "服装").performClick();
        // The picked type returns to the entry form as the types screen's result.
        answer(add, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("服装", text(add, R.id.tet_jzlb));
        type(add, R.id.ed_money, "88.5");
        ((CheckBox) add.findViewById(R.id.cb_zc)).setChecked(true);
        type(add, R.id.edit_content, "演出服租金");
        tap(add, R.id.tet_SaveJzls);
        Backend.settle();
        assertEquals("新建记账流水成功", ShadowToast.getTextOfLatestToast());
        // A successful save starts the ledger again, and the new instance shows the entry.
        ledger = started(add, JzlsCk_Activity.class);
        assertEquals("-88.5", text(ledger, R.id.te_ZcMoney));
        String list = visibleTextOf(ledger.findViewById(R.id.recl_jzls));
        assertTrue(list, list.contains("服装") && list.contains("演出服租金") && list.contains("-88.5"));
        find(ledger.findViewById(R.id.recl_jzls), R.id.lin_backG, "演出服租金").performClick();
        JzlsAdd_Activity opened = started(ledger, JzlsAdd_Activity.class);         // the entry opened to edit
        assertEquals("编辑记账流水 88.5", text(opened, R.id.tet_tripTypes) + " " + text(opened, R.id.ed_money));
        // The delete button appears only when an existing entry is opened for editing.
        assertEquals(View.VISIBLE, opened.findViewById(R.id.btn_delete).getVisibility());

        tap(ledger, R.id.img_qx);
        JzTeamer_Activity keepers = started(ledger, JzTeamer_Activity.class);
        tap(keepers, R.id.tet_Bcun);
        answer(ledger, shadowOf(keepers).getResultCode(), shadowOf(keepers).getResultIntent());
        // Saving the bookkeepers unchanged stores only `me`, the group's sole member at this
        // point.
        assertEquals(me, Backend.server.db.find("trips", "auction_calendar_id", id).getJSONObject("account").getString("jiz_user_ids"));
        String[] other = TeamSteps.user("13800000002", "小红");     // kept by one other member: saved again as it is
        TeamSteps.join(other, group);
        // The db is changed directly so the next save starts from another member as the stored
        // bookkeeper.
        Backend.server.db.find("trips", "auction_calendar_id", id).getJSONObject("account").put("jiz_user_ids", other[0]);
        tap(ledger, R.id.img_qx);
        keepers = started(ledger, JzTeamer_Activity.class);
        tap(keepers, R.id.tet_Bcun);
        answer(ledger, shadowOf(keepers).getResultCode(), shadowOf(keepers).getResultIntent());
        // Saving without changes keeps the other member's id instead of resetting it to `me`.
        assertEquals(other[0], Backend.server.db.find("trips", "auction_calendar_id", id).getJSONObject("account").getString("jiz_user_ids"));

        SwipeMenuRecyclerView entries = ledger.findViewById(R.id.recl_jzls);
        entries.smoothOpenRightMenu(0); // the swipe that shows the row's delete item
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no frame rendered, the swipe's scroll would stay unfinished without this call.
        entries.getChildAt(0).computeScroll(); // the frame that ends the swipe animation
        find(entries, 0, "删除").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.settle();
        // The entry is gone from the db, and the expense total falls back to 0.
        assertTrue(Backend.server.db.where("jzls", "auction_calendar_id", id).isEmpty());
        assertEquals("0", text(ledger, R.id.te_ZcMoney));
    }

    // The ledger statistics (JzlsTj, which no screen starts): the month's entries, then another month on its wheels.
    @Test
    public void ledgerStatisticsShowTheMonthsEntriesAndTheMonthPickedOnTheWheels() throws Exception {
        String id = trip("北京演出", "1000", "300", "700", "0", "0");
        // One income of 500 and one expense of -20 land in separate totals on the ledger
        // statistics.
        entry(id, "101", "500", "定金到账");
        entry(id, "103", "-20", "车费");
        // The calendar screen is built first, as every other test in this class does before its
        // statistics screen.
        calendar();
        JzlsTj_Activity tj = Robolectric.buildActivity(JzlsTj_Activity.class).setup().get();
        Backend.settle();
        assertEquals("500", text(tj, R.id.tet_SyMoney));
        assertEquals("-20", text(tj, R.id.te_ZcMoney));
        String list = visibleTextOf(tj.findViewById(R.id.recl_jzls));
        assertTrue(list, list.contains("定金") && list.contains("交通") && list.contains("北京演出"));

        tap(tj, R.id.le_seldate);
        Calendar now = Calendar.getInstance();
        WheelView years = popup().findViewById(R.id.wl_year), months = popup().findViewById(R.id.wl_month);
        assertEquals(View.GONE, popup().findViewById(R.id.datePicker).getVisibility());
        // The year wheel's index counts from 2010, so the current year minus 2010 is its position.
        // For example, 2025 is index 15.
        assertEquals(now.get(Calendar.YEAR) - 2010, years.getCurrentItem());
        // The month wheel's index is 0-based like Calendar.MONTH.
        assertEquals(now.get(Calendar.MONTH), months.getCurrentItem());
        // Picks the previous month, or index 1 (February) when the current month is January, so
        // the chosen month always differs from the one shown.
        int other = now.get(Calendar.MONTH) == 0 ? 1 : now.get(Calendar.MONTH) - 1;
        months.setCurrentItem(other);
        popup().findViewById(R.id.btn_ok).performClick();
        Backend.settle();
        // The header shows the picked index plus one: index 1 gives "2月".
        assertEquals((other + 1) + "月", text(tj, R.id.te_headMonth));
        // Both seeded entries belong to the current month, so the picked month totals 0.
        assertEquals("0", text(tj, R.id.tet_SyMoney));
        assertFalse(visibleTextOf(tj.findViewById(R.id.recl_jzls)).contains("北京演出"));
    }

    // The accounts form's empty fields: no deposit to confirm, no balance, a deposit before the total.
    @Test
    public void accountsFormAsksForTheMissingAmounts() {
        // The form is built without an intent, so it starts empty.
        Asiento_Activity accounts = Robolectric.buildActivity(Asiento_Activity.class).setup().get();
        tap(accounts, R.id.getMoneys_yes);
        assertEquals("请输入定金！", ShadowToast.getTextOfLatestToast());
        tap(accounts, R.id.getMoney_yes);
        assertEquals("输入总额与定金自动生成尾款", ShadowToast.getTextOfLatestToast());
        // Typing a deposit while the total is empty triggers the missing-total toast straight from
        // the text change.
        type(accounts, R.id.edit_Earnest, "100");
        assertEquals("请输入总额！", ShadowToast.getTextOfLatestToast());
        // The deposit-confirm button stays visible because no confirmation took place.
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.getMoneys_yes).getVisibility());
    }

    // The entry form: an empty amount, a group one is no longer in (status 2), a session lost to another login (status 4).
    @Test
    public void entryFormRefusesAnEmptyAmountAnOtherGroupAndALostSession() throws Exception {
        String id = trip("北京演出", "1000", "300", "700", "0", "0");
        String wang = Backend.register("13800000002", "abc123");
        String theirs = Backend.call("addEntertainers1.php", "user_id", wang, "name", "王五乐队", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        // The trip belongs to the second account's group, which `me` is not in.
        Backend.call("saveAuctionCalendar3.php", "user_id", wang, "entertainers_id", theirs, "title", "上海演出",
                "start_time", "1700000000", "end_time", "1700003600", "open_level", "1");
        String other = Backend.server.db.find("trips", "title", "上海演出").getString("auction_calendar_id");

        JzlsAdd_Activity add = Robolectric.buildActivity(JzlsAdd_Activity.class,
                new Intent().putExtra("auction_calendar_id", other)).setup().get(); // as the ledger's add button
        tap(add, R.id.tet_SaveJzls);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ed_money, "50");
        tap(add, R.id.tet_SaveJzls);
        Backend.settle();
        assertEquals("您已经不是该团队成员了", ShadowToast.getTextOfLatestToast());

        add = Robolectric.buildActivity(JzlsAdd_Activity.class, new Intent().putExtra("auction_calendar_id", id)).setup().get();
        // With the sync thread ended, no background request notices the lost login before the save
        // does.
        Backend.endSyncThread();                                  // only this screen answers the lost login
        // Logging in again through the Backend opens a new session, and the app's stored session
        // is no longer accepted.
        Backend.call("login1.php", "username", "13800000001", "password", "abc123");
        type(add, R.id.ed_money, "50");
        tap(add, R.id.tet_SaveJzls);
        Backend.settle();
        assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", ShadowToast.getTextOfLatestToast());
        // The default "x" tells a cleared id ("") apart from a missing key.
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        started(add, Scheduler_Activity.class);
        // Neither refused save wrote any ledger entry.
        assertTrue(Backend.server.db.table("jzls").isEmpty());
    }
}
