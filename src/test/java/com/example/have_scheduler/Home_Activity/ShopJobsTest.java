/*
 * Drives search, shop pages, favourites and the recently viewed list through Robolectric on a
 * fixed 360x760dp screen, starting from MainActivity. setUp starts the Backend, clears
 * MyApplication's static city and history fields, registers and logs in one user, builds
 * MainActivity and drains the intents it started. Helpers create another user's approved shop
 * through the same server calls the app makes, turn NumberPicker wheels by key presses, fetch the
 * newest popup, record visits and a favourite, and swipe a list row open to its delete menu. Tests
 * compare visible text with exact strings and check the rows the actions leave in the server db.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.MianPage_Fragment.HomePageTest.follow;
import static com.example.have_scheduler.MianPage_Fragment.HomePageTest.settle;
import static com.example.have_scheduler.MianPage_Fragment.HomePageTest.tapRow;
import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONArray;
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
import java.util.ArrayList;
import java.util.Calendar;

import server.Db;

/**
 * Shop search, a shop page, favourites and recently viewed shops and their error
 * paths, from the main screen of a logged-in user against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ShopJobsTest {

    /**
     * Built in setUp and shared by openSearch and the list tests; me is the logged-in user's id
     * for db lookups.
     */
    private MainActivity main;
    private String me;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // City and search history live in MyApplication's static fields; they are cleared so each
        // test starts with no city chosen and an empty history.
        MyApplication.m_CurCityName = "";
        MyApplication.m_CurCityCode = MyApplication.m_CurParentCityCode = 0;
        MyApplication.m_FindLsArray = new JSONArray();
        // The user registered here is the one logged in; groupShop's owner uses another number, so
        // that shop is not this user's.
        Backend.register("13900000001", "123456");
        me = Backend.logIn("13900000001");
        MyApplication.m_iCurrPage = 1;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;    // the login's own, among others
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();    // re-enables ButterKnife's clicks after the last one
        Backend.stop();
    }

    /** The home tab (city: Beijing), then its search bar. */
    private ShopFind_Activity openSearch() {
        // The home tab's fragment holds the search bar; follow builds the search screen
        // MainActivity then starts.
        main.findViewById(R.id.today_tab).performClick();
        settle();
        MyApplication.FragmentManager2.getView().findViewById(R.id.ll_findbg).performClick();
        return follow(main, ShopFind_Activity.class);
    }

    /**
     * A group of another user with its shop (sub type 乐队, the whole country) as the shop editor saves
     * it, its owner shown on the shop page, and one trip at 12:00 on the given day; the shop's id.
     */
    private static String groupShop(Calendar day) throws Exception {
        String owner = Backend.register("13900000009", "123456");
        // rname is the name the shop page later shows under 联系人.
        Backend.call("setUserInfo.php", "user_id", owner, "rname", "老周");
        String group = Backend.call("addEntertainers1.php", "user_id", owner, "name", "蓝调乐团", "code", "31")
                .getJSONObject("data").getString("entertainers_id");
        Backend.call("setEntertainers_AddZscy.php", "action_user_id", owner, "entertainers_id", group,
                "user_ids", owner, "user_dids", "");
        // Only the hour is set, so the Calendar keeps its minutes and seconds; times go to the
        // server in seconds, the end 3600 s after the start.
        day.set(Calendar.HOUR_OF_DAY, 12);
        long start = day.getTimeInMillis() / 1000;
        Backend.call("saveAuctionCalendar3.php", "user_id", owner, "entertainers_id", group, "title", "商演",
                "start_time", "" + start, "end_time", "" + (start + 3600), "open_level", "3");
        // The shop is saved with price 4000, type 31 and city1/city2 of 0, which the search lists
        // along with Beijing's shops.
        Backend.call("edit_dangqi_fw.php", "user_id", owner, "entertainers_id", group, "fwmc", "蓝调婚礼乐团",
                "jianj", "婚礼乐队", "about", "爵士与蓝调。", "price", "4000", "type_ids", "31", "mobil", "13900000009",
                "yyrz", "0", "yylx", "0", "xxdz", "", "city1", "0", "city2", "0");
        JSONObject shop = Backend.server.db.find("shops", "entertainers_id", group);
        shop.put("status", 1);                                      // approved, as the review desk answers
        // Returns the shop row's id, not the group's.
        return shop.getString("id");
    }

    /** One wheel notch per step, as a D-pad press turns it; the wheel's snap animation is run out. */
    static void turn(NumberPicker wheel, int steps) {
        // Each step is one DPAD_DOWN press and release, then ten 100 ms idles with computeScroll,
        // about 1 s per step, so the wheel settles before the next press.
        for (int i = 0; i < steps; i++) {
            wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            for (int j = 0; j < 10; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                wheel.computeScroll();
            }
        }
    }

    /** Turns the wheel down to the named entry. */
    static void turnTo(NumberPicker wheel, String name) {
        // The step count is the target's index minus the current value, e.g. from index 2 to index
        // 5 makes 3 presses; the wheel only turns down, and an earlier or missing name (index -1)
        // turns nothing and the assertion fails.
        turn(wheel, java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(name) - wheel.getValue());
        assertEquals(name, wheel.getDisplayedValues()[wheel.getValue()]);
    }

    private static View popup() {
        // The 100 ms idle lets a pending show run before the newest popup is read; assertTrue
        // fails if that popup is not showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    @Test
    public void searchFindsShopsNarrowedByCityDateAndPriceAndOpensOne() throws Exception {
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        groupShop(nextYear);
        ShopFind_Activity find = openSearch();
        assertEquals("婚礼\n主持\n乐队\n摄影\n魔术\n", visibleTextOf(find.findViewById(R.id.recl_hotword)));
        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("婚礼", true);
        settle();
        ViewGroup list = find.findViewById(R.id.rel_dpList);
        assertEquals("小鹿乐队\n婚礼现场演出\n议价\n京城主持人阿杰\n婚礼与年会主持\n北京北京市\n￥1500\n蓝调婚礼乐团\n婚礼乐队\n￥4000\n",
                visibleTextOf(list));                                   // Beijing's and the whole country's
        assertEquals("[\"婚礼\"]", Backend.prefs().getString("findls", ""));

        // The city popup: province wheel, then city wheel, each fetched anew from the newest
        // popup, then tet_cityqd confirms; the list reloads with the Shenzhen shop first.
        find.findViewById(R.id.ll_city).performClick();
        turnTo(popup().findViewById(R.id.CityPicker1), "广东省");
        turnTo(popup().findViewById(R.id.CityPicker2), "深圳市");
        popup().findViewById(R.id.tet_cityqd).performClick();
        settle();
        assertEquals("深圳市", ((TextView) find.findViewById(R.id.tet_city)).getText().toString());
        assertTrue(visibleTextOf(list).startsWith("星光婚礼策划\n全程策划\n广东省深圳市\n￥3000\n小鹿乐队\n"));

        find.findViewById(R.id.ll_dqsj).performClick();                      // same day next year: the band is booked
        turn((NumberPicker) ((ViewGroup) popup().findViewById(R.id.datePicker)).getChildAt(0), 1);
        popup().findViewById(R.id.tet_qd).performClick();
        settle();
        // 蓝调婚礼乐团 has left the list because of its trip that day; the other two shops remain.
        assertEquals("星光婚礼策划\n全程策划\n广东省深圳市\n￥3000\n小鹿乐队\n婚礼现场演出\n议价\n", visibleTextOf(list));

        find.findViewById(R.id.ll_price).performClick();
        shadowOf(Looper.getMainLooper()).idle();                             // ButterKnife takes one click a frame
        find.findViewById(R.id.tet_prices4).performClick();                  // 2000-5000
        settle();
        assertEquals("星光婚礼策划\n全程策划\n广东省深圳市\n￥3000\n", visibleTextOf(list));
        tapRow(list, 0, R.id.ll_dipfw);
        // The tapped row starts the shop page with shop_id 1, the id of 星光婚礼策划.
        assertEquals("1", shadowOf(find).getNextStartedActivity().getStringExtra("shop_id"));
    }

    @Test
    public void blankWordIsRefusedAndNoMatchListsRecommendedShops() throws Exception {
        ShopFind_Activity find = openSearch();
        // An empty query is refused with a toast before any search.
        find.findViewById(R.id.tet_find).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("杂技", true);
        settle();
        View list = find.findViewById(R.id.rel_dpList);
        View noMatch = find.findViewById(R.id.img_nfind);
        // 杂技 matches nothing: the no-match image shows and the list falls back to recommended
        // shops.
        assertTrue(noMatch.isShown());
        assertTrue(visibleTextOf(list).startsWith("京城主持人阿杰\n"));       // the most viewed of the city
        // The "nothing found" panel must not cover the recommended shops.
        Rect panel = new Rect(), rows = new Rect();
        // Overlap is tested with real layout sizes from the fixed screen qualifiers.
        find.findViewById(R.id.rl_tj).getGlobalVisibleRect(panel);
        list.getGlobalVisibleRect(rows);
        assertFalse(panel + " covers " + rows, Rect.intersects(panel, rows));
        // The unmatched word still counts as a hot word, with count 1.
        assertEquals(1, Backend.server.db.find("hot_words", "word", "杂技").getInt("count"));

        noMatch.performClick();
        // Tapping the no-match image starts a screen with type 2.
        assertEquals(2, shadowOf(find).getNextStartedActivity().getIntExtra("type", 0));
        shadowOf(Looper.getMainLooper()).idle();
        find.findViewById(R.id.img_del).performClick();                      // clears the history
        // The default "x" makes the check pass only when findls is stored as "", not when the key
        // is removed.
        assertEquals("", Backend.prefs().getString("findls", "x"));
    }

    @Test
    public void shopPageShowsTheShopItsBusyDaysAndStaffAndKeepsFavouriteAndVisit() throws Exception {
        // A trip today makes today one of the busy days the shop page stores.
        String shopId = groupShop(Calendar.getInstance());                   // a trip today
        ShopFind_Activity find = openSearch();
        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("蓝调", true);
        settle();
        tapRow(find.findViewById(R.id.rel_dpList), 0, R.id.ll_dipfw);
        DangqDisp_Activity page = follow(find, DangqDisp_Activity.class);

        String shown = visibleTextOf(page.findViewById(R.id.ns_view));
        assertTrue(shown, shown.startsWith("蓝调婚礼乐团\n￥4000\n乐队\n婚礼乐队\n爵士与蓝调。\n") && shown.contains("联系人\n老周\n"));
        JSONObject shop = Backend.server.db.find("shops", "id", shopId);
        // Opening the page counts one view on the shop and records one visit for this user.
        assertEquals(1, shop.getInt("views"));
        assertEquals(1, Backend.server.db.where("shop_brow", "user_id", me, "shop_id", shopId).size());
        // Busy days land in flag1 of the local richeng_rdb database as yyyyMMdd strings; today's
        // trip gives today's date.
        Cursor busy = MyApplication.richeng_rdb.rawQuery("SELECT start_time FROM flag1 WHERE entertainers_id=?",
                new String[]{shop.getString("entertainers_id")});
        assertTrue(busy.moveToNext());
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()), busy.getString(0));
        busy.close();

        // img_sc toggles the favourite: the first tap adds one shop_sc row, the second removes it.
        page.findViewById(R.id.img_sc).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.server.db.where("shop_sc", "user_id", me, "shop_id", shopId).size());
        page.findViewById(R.id.img_sc).performClick();
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.server.db.where("shop_sc", "user_id", me).isEmpty());

        page.findViewById(R.id.tet_yuyue).performClick();                    // a band: book by phone
        // The call prompt's text comes from the dialog's edit_dq_name view and carries the mobile
        // saved with the shop.
        TextView ask = ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.edit_dq_name);
        assertEquals("即将拨打 13900000009", ask.getText().toString());
    }

    /** Visits and a favourite made on the user's own shop pages before. */
    private void visit(String... shops) throws Exception {
        // Visits are recorded in argument order, so the last id is the newest; only the second id
        // is also made a favourite, so at least two ids are needed.
        String token = Backend.prefs().getString("Muser_token", "");
        for (String id : shops) {
            Backend.call("add_shopbrow.php", "id", id, "action_user_id", me, "user_token", token);
        }
        Backend.call("add_shopsc.php", "id", shops[1], "action_user_id", me, "user_token", token);
    }

    /** Swipes the row to the left, then taps its menu's "删除". */
    private static void swipeDelete(View list, int position) {
        // The press starts 5 px from the right edge and moves left in 20 px steps, 10 ms apart,
        // then lifts at x 1; e.g. a 300 px row moves through 275, 255, ... 15. The 500 ms idle
        // lets the menu settle open before 删除's parent is clicked.
        View row = ((RecyclerView) list).getChildAt(position);
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 5, y, 0));
        for (int x = row.getWidth() - 25; x > 0; x -= 20) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ArrayList<View> items = new ArrayList<>();
        row.findViewsWithText(items, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) items.get(0).getParent()).performClick();
        settle();
    }

    @Test
    public void favouritesAndRecentlyViewedShopsAreListedDeletedAndCleared() throws Exception {
        // Shop 7 is the newest visit and shop 6 is both visited and the favourite.
        visit("2", "6", "7");
        main.findViewById(R.id.settings_tab).performClick();
        settle();
        View my = MyApplication.FragmentManager4.getView();
        my.findViewById(R.id.re_zjll).performClick();
        Activity seen = follow(main, My_Brow_Activity.class);
        View list = seen.findViewById(R.id.rel_dpList);
        assertEquals("最近浏览", ((TextView) seen.findViewById(R.id.tet_title)).getText().toString());
        assertTrue(visibleTextOf(list).matches("(?s)星河魔术剧团\n.*梦幻魔术秀\n.*小鹿乐队\n.*"));   // newest first
        // Deleting the first row removes shop 7's visit, so the list now starts with shop 6.
        swipeDelete(list, 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(visibleTextOf(list).startsWith("梦幻魔术秀\n"));
        assertNull(Backend.server.db.find("shop_brow", "user_id", me, "shop_id", "7"));
        // Clearing removes every visit; the list shows nothing and no shop_brow row is left.
        seen.findViewById(R.id.tet_clear).performClick();
        settle();
        assertEquals("已清空浏览记录", ShadowToast.getTextOfLatestToast());
        assertEquals("", visibleTextOf(list));
        assertTrue(Backend.server.db.where("shop_brow", "user_id", me).isEmpty());

        // The same my-page view leads to the favourites, which hold only shop 6.
        my.findViewById(R.id.tet_sc).performClick();
        Activity kept = follow(main, My_Brow_Activity.class);
        assertEquals("我的收藏", ((TextView) kept.findViewById(R.id.tet_title)).getText().toString());
        list = kept.findViewById(R.id.rel_dpList);
        assertTrue(visibleTextOf(list).startsWith("梦幻魔术秀\n近景与舞台魔术\n"));
        swipeDelete(list, 0);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.server.db.where("shop_sc", "user_id", me).isEmpty());
    }

    @Test
    public void refusalsAreToastedAndALostSessionReturnsToLogin() throws Exception {
        // Both lists are built before the server rows are deleted, so they still show rows that no
        // longer exist there.
        visit("2", "6");
        main.findViewById(R.id.settings_tab).performClick();
        settle();
        View my = MyApplication.FragmentManager4.getView();
        my.findViewById(R.id.re_zjll).performClick();
        Activity seen = follow(main, My_Brow_Activity.class);
        my.findViewById(R.id.tet_sc).performClick();
        Activity kept = follow(main, My_Brow_Activity.class);

        // Row 0 is shop 6, the newest visit; its record is already gone, so the swipe's delete is
        // refused with a toast.
        Backend.call("del_shopbrow.php", "id", "6", "action_user_id", me);    // deleted on another device
        swipeDelete(seen.findViewById(R.id.rel_dpList), 0);
        assertEquals("该浏览记录不存在", ShadowToast.getTextOfLatestToast());
        tapRow(seen.findViewById(R.id.rel_dpList), 0, R.id.ll_dipfw);
        DangqDisp_Activity page = follow(seen, DangqDisp_Activity.class);
        Backend.call("del_shopsc.php", "id", "6", "action_user_id", me);      // and no longer a favourite
        // With the favourite removed on the server, tapping img_sc is answered with a refusal
        // toast.
        page.findViewById(R.id.img_sc).performClick();
        settle();
        assertEquals("您未收藏该店铺", ShadowToast.getTextOfLatestToast());

        Backend.endSyncThread();                                  // only this screen answers the lost login
        Backend.call("getMobileCode.php", "mobile", "13900000001");         // logged in on another device
        // Logging in again with the SMS code just issued gives a new session, so the screens'
        // stored token no longer matches.
        Backend.call("login1_yzm.php", "username", "13900000001", "password", Backend.smsCode("13900000001"));
        tapRow(kept.findViewById(R.id.rel_dpList), 0, R.id.ll_dipfw);
        page = follow(kept, DangqDisp_Activity.class);
        // Opening the page with the old session toasts, stores Muser_id as "" (the "x" default
        // proves it is stored, not removed), starts the login screen and finishes the page.
        assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", ShadowToast.getTextOfLatestToast());
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        assertEquals(Scheduler_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
