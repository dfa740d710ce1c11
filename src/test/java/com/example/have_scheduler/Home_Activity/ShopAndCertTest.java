package com.example.have_scheduler.Home_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.StartProgramTest;
import com.example.have_scheduler.Utils.Jobsion;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import okio.Buffer;

/**
 * Job 51 (shop search with the city and date filter popups) and job 59's template download in the
 * enterprise certification screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndCertTest {

    private static final String SHOPS = "{\"status\":1,\"info\":\"ok\",\"data\":["
            + "{\"id\":\"31\",\"fwmc\":\"星光婚礼策划\",\"pic1\":\"\",\"jianj\":\"全程策划\",\"price\":\"3000\",\"city1\":\"100\",\"city2\":\"102\"},"
            + "{\"id\":\"32\",\"fwmc\":\"小鹿乐队\",\"pic1\":\"\",\"jianj\":\"现场演出\",\"price\":\"0\",\"city1\":\"0\",\"city2\":\"0\"}]}";

    private MockWebServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<String> sent = new CopyOnWriteArrayList<>();   // "name?decoded body"
    private volatile byte[] png;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(request.getPath().lastIndexOf('/') + 1);
                sent.add(name + "?" + Uri.decode(request.getBody().readUtf8()));
                if (name.equals("report.png") && png != null) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png));
                }
                String reply = replies.get(name);
                return reply == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(reply);
            }
        });
        server.start();
        MyApplication.ALLSTHING = server.url("/").toString();
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", 0).edit()
                .putString("Muser_id", "u1").putString("Muser_token", "tk").commit();
    }

    @After
    public void tearDown() throws Exception {
        MyApplication.bCgOk = false;                  // ends SyncThread
        if (MainActivity.syncThread != null) ((Thread) MainActivity.syncThread).join(3000);
        MainActivity.syncThread = null;
        MyApplication.bCgOk = true;
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private List<String> sentTo(String name) {
        return sent.stream().filter(s -> s.startsWith(name + "?")).collect(Collectors.toList());
    }

    private void waitFor(String name, int count) throws InterruptedException {
        for (int i = 0; i < 150 && sentTo(name).size() < count; i++) { Thread.sleep(20); idle(); }
        assertEquals(sent.toString(), count, sentTo(name).size());
        for (int i = 0; i < 5; i++) { Thread.sleep(20); idle(); }
    }

    /** Loads the city data the way the app does after login, then opens the search screen. */
    private ShopFind_Activity openSearch() throws Exception {
        replies.put(Jobsion.GET_PARENT_CITY, "{\"status\":1,\"info\":\"ok\",\"data\":{\"count\":2,\"list\":["
                + "{\"id\":1,\"name\":\"北京\"},{\"id\":100,\"name\":\"广东省\"}]}}");
        replies.put(Jobsion.SEARCH_HOT_WORD, "{\"status\":1,\"info\":\"ok\",\"data\":[]}");
        MyApplication.m_iCurrPage = 1;
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 150 && MyApplication.m_ParentCityArray == null; i++) { Thread.sleep(20); idle(); }
        return Robolectric.buildActivity(ShopFind_Activity.class).setup().get();
    }

    /** One wheel notch per step, as a D-pad press turns it; the wheel's snap animation is run out. */
    private static void turn(NumberPicker wheel, int steps) {
        for (int i = 0; i < steps; i++) {
            wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            for (int j = 0; j < 10; j++) { idle(); wheel.computeScroll(); }
        }
    }

    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    @Test
    public void cityAndDateChosenInThePopupsNarrowTheSearchAndTheReplyShopsAreListed() throws Exception {
        replies.put(Jobsion.SEARCH_SHOP, SHOPS);
        ShopFind_Activity find = openSearch();
        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("婚礼", true);
        waitFor(Jobsion.SEARCH_SHOP, 1);

        find.findViewById(R.id.ll_city).performClick();
        idle();
        View cities = popup();
        NumberPicker parent = cities.findViewById(R.id.CityPicker1);
        NumberPicker sub = cities.findViewById(R.id.CityPicker2);
        turn(parent, 2);                                   // 全国 → 北京 → 广东省
        assertEquals("广东省", parent.getDisplayedValues()[parent.getValue()]);
        turn(sub, 2);                                      // 不限 → 广州市 → 深圳市
        assertEquals("深圳市", sub.getDisplayedValues()[sub.getValue()]);
        cities.findViewById(R.id.tet_cityqd).performClick();
        waitFor(Jobsion.SEARCH_SHOP, 2);
        String second = sentTo(Jobsion.SEARCH_SHOP).get(1);
        assertTrue(second, second.contains("find_word=婚礼&ydsj=&area1=100&area2=102&price_xh=0&page=0"));
        assertEquals("深圳市", ((TextView) find.findViewById(R.id.tet_city)).getText().toString());

        find.findViewById(R.id.ll_dqsj).performClick();
        idle();
        View dates = popup();
        NumberPicker year = (NumberPicker) ((ViewGroup) dates.findViewById(R.id.datePicker)).getChildAt(0);
        turn(year, 1);                                     // same day next year
        dates.findViewById(R.id.tet_qd).performClick();
        waitFor(Jobsion.SEARCH_SHOP, 3);
        Calendar day = Calendar.getInstance();
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.YEAR, 1);
        String third = sentTo(Jobsion.SEARCH_SHOP).get(2);
        assertTrue(third, third.contains("&ydsj=" + day.getTimeInMillis() / 1000 + "&area1=100&area2=102&"));

        ViewGroup list = find.findViewById(R.id.rel_dpList);
        assertTrue(list.isShown());
        assertEquals("星光婚礼策划\n全程策划\n广东省深圳市\n￥3000\n小鹿乐队\n现场演出\n议价\n", StartProgramTest.visibleTextOf(list));
        list.getChildAt(1).findViewById(R.id.ll_dipfw).performClick();
        Intent shop = shadowOf(find).getNextStartedActivity();
        assertEquals(DangqDisp_Activity.class.getName(), shop.getComponent().getClassName());
        assertEquals("32", shop.getStringExtra("shop_id"));
    }

    @Test
    public void blankWordIsRefusedAndNoMatchSwitchesToRecommendedShops() throws Exception {
        replies.put(Jobsion.SEARCH_SHOP, "{\"status\":2,\"info\":\"none\",\"data\":[]}");
        replies.put(Jobsion.SEARCH_TJSHOP, SHOPS);
        ShopFind_Activity find = openSearch();
        find.findViewById(R.id.tet_find).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("魔术", true);
        waitFor(Jobsion.SEARCH_TJSHOP, 1);
        String tj = sentTo(Jobsion.SEARCH_TJSHOP).get(0);
        assertTrue(tj, tj.contains("find_word=魔术&") && tj.contains("&page=0"));
        View list = find.findViewById(R.id.rel_dpList);
        View noMatch = find.findViewById(R.id.img_nfind);
        assertTrue(noMatch.isShown());
        assertTrue(StartProgramTest.visibleTextOf(list).startsWith("星光婚礼策划\n"));
        // The "nothing found" panel must not cover the recommended shops.
        Rect panel = new Rect(), rows = new Rect();
        find.findViewById(R.id.rl_tj).getGlobalVisibleRect(panel);
        list.getGlobalVisibleRect(rows);
        assertFalse(panel + " covers " + rows, Rect.intersects(panel, rows));

        noMatch.performClick();
        Intent open = shadowOf(find).getNextStartedActivity();
        assertEquals(My_ShopGl_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("type", 0));
    }

    private Activity openCertification() throws Exception {
        replies.put(Jobsion.GET_QYSH_INFO, "{\"status\":3,\"info\":\"none\",\"data\":\"\"}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QiyeSh_Activity.class).putExtra("mentertainers_id", "88");
        Activity qysh = Robolectric.buildActivity(QiyeSh_Activity.class, in).setup().get();
        waitFor(Jobsion.GET_QYSH_INFO, 1);
        return qysh;
    }

    @Test
    public void templateLetterIsDownloadedIntoTheGallery() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", bytes);
        png = bytes.toByteArray();
        Activity qysh = openCertification();
        ShadowContentResolver resolver = shadowOf(qysh.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();      // the gallery's first new row
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        qysh.findViewById(R.id.tet_xzgh).performClick();
        for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) { Thread.sleep(20); idle(); }
        assertEquals("公函图片已保存至相册！", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.toString(), sent.contains("report.png?"));

        assertEquals(1, resolver.getInsertStatements().size());
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("有档期公函.jpg", row.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertNotNull("a picture was written", picture);
        assertEquals("6x4", picture.getWidth() + "x" + picture.getHeight());
    }

    @Test
    public void missingTemplateSavesNothingAndSaysNothing() throws Exception {
        Activity qysh = openCertification();
        qysh.findViewById(R.id.tet_xzgh).performClick();
        waitFor("report.png", 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(qysh.getContentResolver()).getInsertStatements().isEmpty());
    }
}
