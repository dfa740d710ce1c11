/*
 * Tests the city pickers over the city data that MainActivity loads at startup. setUp logs in an
 * owner who has one group. The city data lives in MainActivity statics, so every test except the
 * startup one builds the main screen only when cityNameJsonObj is still null and otherwise reuses
 * what an earlier test loaded. Pickers are built directly with Robolectric or from the intent a
 * trip started, and their answers are read from the picker's shadow: the result code, the extras
 * and the next started activity. findText finds a shown view by id and exact text, and idle()
 * advances the main looper 100 ms.
 */
package com.example.have_scheduler.Meituan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Home_Activity.TripJobsTest;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.StartProgramTest;
import com.example.have_scheduler.Utils.MyApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The city pickers (AllCitySelect_Activity with its in/out-of-country tabs and search,
 * SingleCitySelect_Activity) over the raw city data MainActivity loads at startup, for a
 * logged-in group owner.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    @Before
    public void setUp() throws Exception {
        // Cleared so that types cached by another test class do not carry over.
        MainActivity.myTypesJsonObj = null;
        Backend.start();
        String owner = Backend.register("13800000001", "123456");
        Backend.call("addEntertainers1.php", "user_id", owner, "name", "张三档期", "code", "1");
        Backend.logIn("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        // Pending main-thread work runs while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    private static void idle() {
        // 100 ms of looper time lets posted work, such as tab switches and search filtering, run
        // before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the main screen as after login (calendar tab); it loads the city data once. */
    private static MainActivity startMain() {
        return TripJobsTest.calendar();
    }

    private static TextView findText(View root, int id, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case, so the loop narrows the
        // matches to exact text, the wanted id and shown views; the raw List cast only satisfies
        // the ArrayList parameter.
        root.findViewsWithText((ArrayList<View>) (List) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getId() == id && ((TextView) v).getText().toString().equals(text) && v.isShown()) return (TextView) v;
        }
        throw new AssertionError("no visible " + text);
    }

    @Test
    public void startupLoadsTheRawCityData() throws Exception {
        // The three statics are cleared so the assertions see data from this startup and not from
        // an earlier test.
        MainActivity.cityNameJsonObj = null;
        MainActivity.cityJsonObj = null;
        MainActivity.cityXhJsonArr = null;
        // At startup the stored dispCity value "1" is read into m_iDispCity.
        Backend.prefs().edit().putString("dispCity", "1").commit();
        startMain();

        // Raw files: ids → cities, names → cities, and the search list naming foreign cities with their country.
        assertEquals("杭州市", MainActivity.cityJsonObj.getJSONObject("121").getString("name"));
        assertEquals("3302", MainActivity.cityNameJsonObj.getJSONObject("东京").getString("id"));
        // Entry 19 of the search list is a foreign city, named with its country in brackets.
        assertEquals("东京(日本)", MainActivity.cityXhJsonArr.getJSONObject(19).getString("name"));
        // cityJson is kept as raw text, so it is parsed here to read one city's listorder.
        assertEquals(99, new JSONObject(MainActivity.cityJson).getJSONObject("13").getInt("listorder"));
        assertEquals(1, MyApplication.m_iDispCity);
    }

    @Test
    public void domesticHotCityGoesBackToPersonalInfo() throws Exception {
        if (MainActivity.cityNameJsonObj == null) startMain();
        // The picker is built directly with Jump 1 so that its result can be read from its shadow.
        Activity picker = Robolectric.buildActivity(AllCitySelect_Activity.class, new Intent().putExtra("Jump", 1)).setup().get();
        idle();
        String screen = StartProgramTest.visibleTextOf(picker.getWindow().getDecorView());
        TabLayout tabs = picker.findViewById(R.id.tab_chooseCity);
        assertEquals("国内城市", tabs.getTabAt(0).getText().toString());
        assertEquals("国外城市", tabs.getTabAt(1).getText().toString());
        assertTrue(screen, screen.contains("杭州市\n成都市\n"));         // hot cities: listorder 99
        assertFalse(screen, screen.contains("珠海市"));

        ((View) findText(picker.getWindow().getDecorView(), R.id.tvName, "杭州市").getParent()).performClick();   // the grid cell
        ShadowActivity sa = shadowOf(picker);
        assertTrue(picker.isFinishing());
        // The domestic pick answers with 4343 and the city's name and id; 121 is the same key that
        // cityJsonObj uses for this city.
        assertEquals(4343, sa.getResultCode());
        assertEquals("杭州市", sa.getResultIntent().getStringExtra("curCity"));
        assertEquals("121", sa.getResultIntent().getStringExtra("curCityCode"));
    }

    @Test
    public void foreignCityChosenForANewTripShowsWithItsCountry() throws Exception {
        // The trip's chose_city starts the picker, and the started intent is reused so the picker
        // gets the extras the trip sent.
        Activity trip = TripJobsTest.newTrip(startMain());
        trip.findViewById(R.id.chose_city).performClick();
        Intent pick = shadowOf(trip).getNextStartedActivity();
        assertEquals(AllCitySelect_Activity.class.getName(), pick.getComponent().getClassName());

        Activity picker = Robolectric.buildActivity(AllCitySelect_Activity.class, pick).setup().get();
        TabLayout tabs = picker.findViewById(R.id.tab_chooseCity);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle();
        // Page 1 of the pager holds the foreign list, which must contain no domestic city.
        ViewGroup outPage = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.viewpager_tab)).getChildAt(1);
        String foreign = StartProgramTest.visibleTextOf(outPage);
        assertFalse(foreign, foreign.contains("北京"));
        findText(outPage, R.id.tvCity, "东京").performClick();
        ShadowActivity sa = shadowOf(picker);
        // A foreign pick answers with 4321, unlike the 4343 of the domestic hot-city pick.
        assertEquals(4321, sa.getResultCode());

        // The same request intent goes back with the result, so the trip can match the answer to
        // its request.
        shadowOf(trip).receiveResult(pick, sa.getResultCode(), sa.getResultIntent());
        assertEquals("东京(日本)", ((TextView) trip.findViewById(R.id.tet_city)).getText().toString());
        // The trip stores the picked city's code, the same 3302 that cityNameJsonObj holds for
        // this city.
        assertEquals("3302", Backend.prefs().getString("CityCode", ""));
    }

    @Test
    public void searchBoxFiltersTheCityListAndTheHomePickerSetsTheCurrentCity() throws Exception {
        if (MainActivity.cityNameJsonObj == null) startMain();
        Activity all = Robolectric.buildActivity(AllCitySelect_Activity.class).setup().get();
        ((SearchView) all.findViewById(R.id.auto_findName)).setQuery("京", false);
        idle();
        // While a query is present my_root is hidden, and recy_cityAll lists domestic and foreign
        // matches together.
        assertEquals(View.GONE, all.findViewById(R.id.my_root).getVisibility());
        assertEquals("北京\n北京市\n东京(日本)\n", StartProgramTest.visibleTextOf(all.findViewById(R.id.recy_cityAll)));
        ((SearchView) all.findViewById(R.id.auto_findName)).setQuery("", false);
        // Clearing the query shows my_root again.
        assertEquals(View.VISIBLE, all.findViewById(R.id.my_root).getVisibility());

        // The home page's area picker (Jump 3) searches domestic cities only and sets the current city.
        Activity single = Robolectric.buildActivity(SingleCitySelect_Activity.class, new Intent().putExtra("Jump", 3)).setup().get();
        ((SearchView) single.findViewById(R.id.auto_findName)).setQuery("京", false);
        idle();
        View list = single.findViewById(R.id.recy_cityAll);
        // Unlike the all-city picker, this picker lists no foreign match for the same query.
        assertEquals("北京\n北京市\n", StartProgramTest.visibleTextOf(list));
        findText(list, R.id.search_item_title, "北京市").performClick();
        // A pick stores the city's code, parent code and name in MyApplication and starts
        // MainActivity.
        assertEquals(2, MyApplication.m_CurCityCode);
        assertEquals(1, MyApplication.m_CurParentCityCode);
        assertEquals("北京市", MyApplication.m_CurCityName);
        Intent next = shadowOf(single).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
