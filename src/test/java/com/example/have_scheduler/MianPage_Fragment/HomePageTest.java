/*
 * Drives the home tab of MainActivity under Robolectric against the in-process backend, and checks
 * what the tab shows from the seeded data and which screens its taps start. Before each test,
 * setUp starts the backend, clears the chosen city, registers and logs in one user, builds
 * MainActivity, taps the home tab and empties the started-intent queue, so later checks see only
 * the intents they cause. After any action that sends a request, settle runs: it lets the backend
 * answer, then runs the main looper so the lists lay out. follow builds the next screen from the
 * intent that was started, and tapRow taps a view inside a list row.
 */
package com.example.have_scheduler.MianPage_Fragment;

import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Home_Activity.BirthRank_Activity;
import com.example.have_scheduler.Home_Activity.DangqDisp_Activity;
import com.example.have_scheduler.Home_Activity.My_ShopGl_Activity;
import com.example.have_scheduler.Home_Activity.PtYRFind_Activity;
import com.example.have_scheduler.Home_Activity.PtYiRenTwo_Activity;
import com.example.have_scheduler.Home_Activity.ReqHistory_Activity;
import com.example.have_scheduler.Home_Activity.ReqTypes_Activity;
import com.example.have_scheduler.Home_Activity.ShopFind_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.Meituan.SingleCitySelect_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Slliding_Activiyty.FabuXuqiu_Activity;
import com.example.have_scheduler.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import server.Db;

/**
 * The home tab and what it opens: a user logged in on the main screen taps the
 * home tab; everything shown comes from the backend replacement's seed and shops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomePageTest {

    /**
     * The main screen under test is reassigned when a test builds a new one or the city picker
     * reopens it, so later taps and intent checks use the current instance.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // With the city name and codes cleared, the home tab falls back to its default city, which
        // the first test expects to be 北京市.
        MyApplication.m_CurCityName = "";
        MyApplication.m_CurCityCode = MyApplication.m_CurParentCityCode = 0;
        Backend.register("13900000001", "123456");
        Backend.logIn("13900000001");
        MyApplication.m_iCurrPage = 1;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Tapping the home tab makes its fragment send its requests, and the settle that follows
        // lets every list fill before setUp drains the intent queue.
        main.findViewById(R.id.today_tab).performClick();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;    // the login's own, among others
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();    // re-enables ButterKnife's clicks after the last one
        Backend.stop();
    }

    /** Lets the replies arrive, then the lists lay out their rows. */
    public static void settle() {
        // The backend settles first so its replies are posted before the looper runs; idleFor then
        // moves the clock 100 ms, so posted and slightly delayed layout work due in that window
        // also runs.
        Backend.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View home(int id) {
        // Looks up the view through the fragment kept in MyApplication.FragmentManager2 rather
        // than through main, so it only works while that fragment has a view.
        return MyApplication.FragmentManager2.getView().findViewById(id);
    }

    /** The screen the activity started last, built from its intent (extras checked by the caller). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once; the component check fails first if another screen was started, and
        // only then is the activity built with that same intent so that its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        settle();
        return screen;
    }

    /** Taps the view with that id inside the row at that position of a list. */
    public static void tapRow(View list, int position, int id) {
        ((RecyclerView) list).getChildAt(position).findViewById(id).performClick();
    }

    @Test
    public void homeTabShowsCityBannersTickerServiceTypesAndShops() throws Exception {
        assertEquals("北京市", ((TextView) home(R.id.area_name)).getText().toString());   // no location: the default city
        RollPagerView banner = (RollPagerView) home(R.id.roll_view_pager);
        // getRealCount counts the banner's pictures, not the extra pages a looping adapter
        // reports.
        assertEquals(4, ((LoopPagerAdapter) banner.getViewPager().getAdapter()).getRealCount());   // 北京市's own too
        // 0xFF3A7BD5 is the top bar's opaque colour before any scroll.
        assertEquals(0xFF3A7BD5, ((ColorDrawable) home(R.id.ll_top).getBackground()).getColor());
        // The expected text gives each row's text followed by a newline, so both the order and the
        // number of rows are checked.
        assertEquals("明星艺人\n婚礼庆典\n演艺演出\n摄影摄像\n会务会场\n模特礼仪\n", visibleTextOf(home(R.id.recl_typeList)));
        assertEquals("星光婚礼策划\n小鹿乐队\n", visibleTextOf(home(R.id.recl_XingRenList)));
        // The city's shops and those of the whole country, most viewed first; Shenzhen's is left out.
        String shops = visibleTextOf(home(R.id.recl_youxuanList));
        // The .* lets the fourth shop's line carry whatever follows 光影摄影工作室, since . does not
        // match the newline.
        assertTrue(shops, shops.matches("京城主持人阿杰\n￥1500\n梦幻魔术秀\n￥2000\n小鹿乐队\n议价\n光影摄影工作室.*\n￥800\n星河魔术剧团\n￥5000\n"));

        // The ticker shows the first notice (after its 5-second tick); tapping it follows that notice's url "0".
        TextSwitcher ticker = (TextSwitcher) home(R.id.ts_notify);
        // The ticker's text is set from a separate thread, so real time has to pass: each round
        // sleeps 100 ms and then runs what that thread posted, giving up after 100 rounds (about
        // 10 s) so that the assert below reports the miss.
        for (int i = 0; i < 100 && ((TextView) ticker.getCurrentView()).getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("商家入驻火热进行中", ((TextView) ticker.getCurrentView()).getText().toString());
        ticker.performClick();
        // getIntExtra defaults to 0, so a missing extra fails here instead of passing.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));

        tapRow(home(R.id.recl_youxuanList), 0, R.id.img_dqfm);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(DangqDisp_Activity.class.getName(), shop.getComponent().getClassName());
        // shop_id is sent as a String extra, and row 0, 京城主持人阿杰, is the shop with id 3.
        assertEquals("3", shop.getStringExtra("shop_id"));
        home(R.id.ll_findbg).performClick();
        assertEquals(ShopFind_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home(R.id.img_huodong).performClick();                               // the city's activity: the birthday ranking
        Intent campaign = shadowOf(main).getNextStartedActivity();
        assertEquals(BirthRank_Activity.class.getName(), campaign.getComponent().getClassName());
        // The ranking screen receives the logged-in user's id, which is the value the login stored
        // under Muser_id in the same preferences.
        assertEquals(Backend.prefs().getString("Muser_id", ""), campaign.getStringExtra("id"));

        // Closing the tab's view ends the ticker's thread.
        Thread tickerThread = HomeWeb_Fragment.myThread1;
        // The fragment is captured before removal, and commitNow removes it synchronously so its
        // view is torn down before the join; join waits at most 2 s, so isAlive tells a thread
        // that really ended apart from a wait that timed out.
        main.getSupportFragmentManager().beginTransaction().remove(MyApplication.FragmentManager2).commitNow();
        tickerThread.join(2000);
        assertFalse(tickerThread.isAlive());
    }

    // Scrolled a little, the banner showing, the top bar keeps near its light end; scrolled to its
    // end twice before the next page comes, the shop list adds that page once; a service type past
    // the five tabs is passed over.
    @Test
    public void shopListScrolledToItsEndTwiceAddsTheNextPageOnce() throws Exception {
        // Six more rows copied from shop 3 bring the shops to 11, one more than the first page of
        // 10 holds.
        for (int i = 0; i < 6; i++) {
            Backend.server.db.insert("shops", "id", Db.copy(Backend.server.db.find("shops", "id", "3")));
        }
        // A sixth service type is appended to the home tabs seed; only five tabs are shown, so tab
        // 4 must still be 会场.
        Backend.server.db.seed.getJSONArray("home_tabs").put(Db.row("type_id", "17", "type_name", "模特"));
        // MainActivity is built again so that the home tab loads the changed seed and shops,
        // because the instance from setUp has already loaded the old data.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.today_tab).performClick();
        settle();
        assertEquals("会场", ((TabLayout) home(R.id.tablayout)).getTabAt(4).getText().toString());
        RecyclerView list = (RecyclerView) home(R.id.recl_youxuanList);
        // The first page holds 10 of the 11 shops.
        assertEquals(10, list.getAdapter().getItemCount());
        NestedScrollView scroll = (NestedScrollView) home(R.id.ns_view);
        scroll.scrollTo(0, 10);
        // A red channel above 0xE0 means the city name's colour is still close to its light end
        // after a 10 px scroll.
        assertTrue(Color.red(((TextView) home(R.id.area_name)).getCurrentTextColor()) > 0xE0);
        // end is the largest scroll offset: the content's height minus the visible height.
        int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        // Reaching end, stepping back one pixel and reaching end again triggers the end-of-list
        // check twice before the next page arrives; a final count of 12 rather than more shows
        // that the page was added only once.
        scroll.scrollTo(0, end);
        scroll.scrollTo(0, end - 1);
        scroll.scrollTo(0, end);
        // 600 ms lets delayed loading work run before settle delivers the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        assertEquals(12, list.getAdapter().getItemCount());   // 11 shops and the closing entry
    }

    /** Picks 深圳市 in the picker that the home tab's city name opens; the home tab then reopens. */
    private void pickShenzhen() {
        // Tapping the city name starts the picker with Jump 3; peekNextStartedActivity leaves that
        // intent queued so that follow can take it.
        home(R.id.area_name).performClick();
        Intent pick = shadowOf(main).peekNextStartedActivity();
        assertEquals(3, pick.getIntExtra("Jump", 0));
        Activity picker = follow(main, SingleCitySelect_Activity.class);
        ((SearchView) picker.findViewById(R.id.auto_findName)).setQuery("深圳", false);
        // Idling lets the search filter run before its rows are searched for 深圳市.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        picker.findViewById(R.id.recy_cityAll).findViewsWithText(found, "深圳市", View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text is 深圳市 is tapped; get(0) throws if no row matched.
        found.get(0).performClick();

        Intent back = shadowOf(picker).peekNextStartedActivity();
        // A nonzero masked flag shows that the picker starts MainActivity with its task cleared,
        // rather than going back to the old instance.
        assertNotEquals("a new main screen", 0, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // main is replaced, so the rest of the test acts on the reopened screen.
        main = follow(picker, MainActivity.class);
    }

    @Test
    public void cityPickedFromTheHomeTabReopensItWithThatCitysShops() {
        pickShenzhen();
        assertEquals("深圳市", ((TextView) home(R.id.area_name)).getText().toString());
        String shops = visibleTextOf(home(R.id.recl_youxuanList));
        // Shenzhen's shops come first and Beijing's own shop is gone, which shows the list was
        // reloaded for the picked city.
        assertTrue(shops, shops.startsWith("星光婚礼策划"));
        assertFalse(shops, shops.contains("京城主持人阿杰"));
    }

    // The activity banner of 广东省's cities (link "2"): a demand is published, its type asked
    // for first and then taken from the type list, and it shows in the own demand list.
    @Test
    public void demandFromTheCitysActivityBannerIsPublishedAndListed() throws Exception {
        pickShenzhen();
        home(R.id.img_huodong).performClick();
        FabuXuqiu_Activity form = follow(main, FabuXuqiu_Activity.class);
        ((EditText) form.findViewById(R.id.ed_findWho)).setText("婚礼主持人一名");
        ((EditText) form.findViewById(R.id.ed_contact)).setText("张先生");
        // Publishing before a type is chosen is refused with a toast.
        form.findViewById(R.id.tet_fabu).performClick();
        assertEquals("请选择需求类型", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.rel_type).performClick();
        // getNextStartedActivityForResult keeps the request intent, so the result can be handed
        // back with receiveResult against that same intent.
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        ReqTypes_Activity types = Robolectric.buildActivity(ReqTypes_Activity.class, ask).setup().get();
        settle();
        tapRow(types.findViewById(R.id.rl_recycler), 0, R.id.rel_selsubhangye);      // 婚礼主持
        // The type screen is built separately, so its result code and intent are delivered to the
        // form by hand.
        shadowOf(form).receiveResult(ask, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("婚礼主持", ((TextView) form.findViewById(R.id.tet_type)).getText().toString());
        // The date dialog is accepted with its preset date, so no date has to be typed.
        form.findViewById(R.id.rel_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        form.findViewById(R.id.tet_fabu).performClick();
        settle();
        // The success toast appears only after the backend's reply, which is why settle runs
        // before the check.
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        ReqHistory_Activity history = Screens.open(form, ReqHistory_Activity.class);
        settle();
        String list = visibleTextOf(history.findViewById(R.id.rl_recycler));
        assertTrue(list, list.contains("婚礼主持") && list.contains("婚礼主持人一名") && list.contains("张先生"));
    }

    @Test
    public void serviceTypeShowsItsSubTypesShopsAndSortedLists() {
        tapRow(home(R.id.recl_typeList), 2, R.id.img_ico);                  // 演艺演出
        FragmentActivity type = follow(main, PtYiRenTwo_Activity.class);
        assertEquals("演艺演出", ((TextView) type.findViewById(R.id.tet_yrtype)).getText().toString());
        RollPagerView banner = type.findViewById(R.id.roll_view_pager);
        // This type's banner has exactly one picture, and it belongs to shop 7.
        assertEquals(1, ((LoopPagerAdapter) banner.getViewPager().getAdapter()).getRealCount());
        banner.getViewPager().getChildAt(0).findViewById(R.id.img_dpfm).performClick();     // the banner's shop
        assertEquals("7", shadowOf(type).getNextStartedActivity().getStringExtra("shop_id"));
        assertEquals("乐队\n舞蹈\n魔术\n", visibleTextOf(type.findViewById(R.id.recl_StypeList)));
        // The type screen's first fragment is the page of its first sub type, 乐队.
        Fragment bands = type.getSupportFragmentManager().getFragments().get(0);    // the first sub type's page
        assertEquals("小鹿乐队\n婚礼现场演出\n议价\n", visibleTextOf(bands.getView().findViewById(R.id.rel_dpList)));

        tapRow(type.findViewById(R.id.recl_StypeList), 2, R.id.img_ico);   // 魔术
        PtYRFind_Activity magic = follow(type, PtYRFind_Activity.class);
        ViewGroup list = magic.findViewById(R.id.recl_fenleiList);
        assertEquals("魔术", ((TextView) magic.findViewById(R.id.tet_title)).getText().toString());
        assertEquals("梦幻魔术秀\n￥2000\n星河魔术剧团\n￥5000\n", visibleTextOf(list));
        magic.findViewById(R.id.tet_liull).performClick();                 // fewest views first
        settle();
        assertEquals("星河魔术剧团\n￥5000\n梦幻魔术秀\n￥2000\n", visibleTextOf(list));
        magic.findViewById(R.id.tet_price).performClick();                 // cheapest first
        settle();
        assertEquals("梦幻魔术秀\n￥2000\n星河魔术剧团\n￥5000\n", visibleTextOf(list));
        // After the price sort, row 1 is 星河魔术剧团, the shop with id 7.
        tapRow(list, 1, R.id.img_dqfm);
        assertEquals("7", shadowOf(magic).getNextStartedActivity().getStringExtra("shop_id"));

        type.findViewById(R.id.img_search).performClick();
        // The search screen receives the service type as the String extra "3".
        assertEquals("3", shadowOf(type).getNextStartedActivity().getStringExtra("type"));
    }
}
