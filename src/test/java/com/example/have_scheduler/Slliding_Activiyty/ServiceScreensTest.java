package com.example.have_scheduler.Slliding_Activiyty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.GgWeb_Activity;
import com.example.have_scheduler.Home_Activity.Msg_Notify_Activity;
import com.example.have_scheduler.Home_Activity.My_Czzn_Activity;
import com.example.have_scheduler.Home_Activity.My_ShopGl_Activity;
import com.example.have_scheduler.Home_Activity.PopwindowRightON.znkf_Activity;
import com.example.have_scheduler.Home_Activity.ReqHistory_Activity;
import com.example.have_scheduler.Home_Activity.ReqTypes_Activity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Slliding_Activiyty.aboutwe.Sevice_Activity;
import com.example.have_scheduler.Slliding_Activiyty.aboutwe.Sevice_dp_Activity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Service screens, each from its starter: publish a demand (job 48 img_huodong "2", job 80 ReqTypes/ReqHistory),
 * about us → agreement and share (68), settle-in poster → shop agreement (53, 60), promotion page (48, banner
 * "4"), notice type 5 → customer service → guides → web page (62, 63).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    private MockWebServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = replies.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        MyApplication.ALLSTHING = server.url("/").toString();
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE)
                .edit().putString("Muser_id", "42").putString("Muser_token", "tk").commit();
    }

    @After
    public void tearDown() throws Exception { server.shutdown(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    /** Waits for the request to `path` and returns its body. */
    private String bodyOf(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (RecordedRequest r : requests) {
                if (r.getPath().startsWith(path)) return r.getBody().clone().readUtf8();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no request to " + path + " in " + requests.size());
    }

    /** Runs the main looper until the reply has been handled to `done`. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            Thread.sleep(20);
            idle();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    private static void waitToast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(Activity activity, int id) { activity.findViewById(id).performClick(); idle(); }

    /** Waits for the screen `activity` starts next and checks it is `expected`. */
    private static Intent next(Activity activity, Class<?> expected) throws InterruptedException {
        Intent[] got = new Intent[1];
        until(() -> (got[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), got[0].getComponent().getClassName());
        return got[0];
    }

    /** Starts the screen `from` has just started, with the Intent it used. */
    private static <T extends Activity> T open(Activity from, Class<T> target) throws InterruptedException {
        return Robolectric.buildActivity(target, next(from, target)).setup().get();
    }

    /** Waits for the list's reply, lays the list out and clicks the view `id` of row `position`. */
    private static void clickRow(Activity activity, int listId, int position, int id) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        until(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    private static String loadedUrl(Activity a, int webId) { return shadowOf((WebView) a.findViewById(webId)).getLastLoadedUrl(); }
    private static void type(Activity a, int id, String value) { ((EditText) a.findViewById(id)).setText(value); }

    @Test
    public void demandWithPickedTypeAndDateIsPublishedAndOpensTheHistory() throws Exception {
        replies.put("/api/get_req_type.php", "{\"status\":1,\"info\":\"\",\"data\":[{\"id\":3,\"type_name\":\"婚礼主持\"},{\"id\":7,\"type_name\":\"演出\"}]}");
        replies.put("/api/FabuXuqiu.php", "{\"status\":1,\"info\":\"ok\",\"data\":\"\"}");
        FabuXuqiu_Activity activity = Robolectric.buildActivity(FabuXuqiu_Activity.class).setup().get();
        click(activity, R.id.tet_fabu);
        assertEquals("请选择需求类型", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.size());

        click(activity, R.id.rel_type);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ReqTypes_Activity.class.getName(), pick.intent.getComponent().getClassName());
        ReqTypes_Activity types = Robolectric.buildActivity(ReqTypes_Activity.class, pick.intent).setup().get();
        clickRow(types, R.id.rl_recycler, 1, R.id.rel_selsubhangye);
        assertTrue(types.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("演出", text(activity, R.id.tet_type));

        click(activity, R.id.rel_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, Calendar.MAY, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2030-5-20", text(activity, R.id.tet_date));
        long day = new GregorianCalendar(2030, Calendar.MAY, 20).getTimeInMillis() / 1000;
        type(activity, R.id.ed_findWho, "主持人");
        type(activity, R.id.ed_money, "800");
        type(activity, R.id.ed_contact, "王");
        type(activity, R.id.ed_mobile, "13800000000");
        type(activity, R.id.ed_memo, "晚上");
        click(activity, R.id.tet_fabu);
        String body = bodyOf("/api/FabuXuqiu.php");
        for (String field : new String[]{"user_id=42", "user_token=tk", "type_id=7", "req_date=" + day,
                "find_who=%E4%B8%BB%E6%8C%81%E4%BA%BA", "req_money=800", "contact_person=%E7%8E%8B",
                "mobile_phone=13800000000", "memo=%E6%99%9A%E4%B8%8A"}) assertTrue(body, body.contains(field));
        waitToast("发布成功！");
        next(activity, ReqHistory_Activity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutUsOpensTheServiceAgreementPageAndTheShareWithTheInviteCode() throws Exception {
        replies.put("/api/check_version_number_apk.php", "{\"status\":0,\"info\":\"\"}");
        replies.put("/api/getYqm.php", "{\"status\":1,\"info\":\"\",\"data\":{\"code\":\"AB12\"}}");
        AboutWe_Activity about = Robolectric.buildActivity(AboutWe_Activity.class).setup().get();

        click(about, R.id.tet_Xieyi);
        Sevice_Activity agreement = open(about, Sevice_Activity.class);
        assertEquals("服务协议", text(agreement, R.id.tet_title));
        assertEquals(MyApplication.ALLSTHING + "fwxy.html", loadedUrl(agreement, R.id.web_xy));
        assertEquals(View.GONE, agreement.findViewById(R.id.ll_agree).getVisibility());

        click(about, R.id.tet_fenxiang);
        DimensionNewShare_Activity share = open(about, DimensionNewShare_Activity.class);
        assertTrue(bodyOf("/api/getYqm.php").contains("user_id=42"));
        until(() -> "我的邀请码：AB12".equals(text(share, R.id.tet_yqm)));
    }

    @Test
    public void shopAgreementFromTheSettleInPosterIsAcceptedAndReturnsToTheShopList() throws Exception {
        replies.put("/api/set_read_dpxy.php", "{\"status\":1,\"info\":\"ok\",\"data\":\"\"}");
        RuZhuHb_Activity poster = Robolectric.buildActivity(RuZhuHb_Activity.class).setup().get();
        click(poster, R.id.rl_bm);
        Sevice_dp_Activity agreement = open(poster, Sevice_dp_Activity.class);
        assertEquals("店铺入驻协议", text(agreement, R.id.tet_title));
        assertEquals(MyApplication.ALLSTHING + "dpxy.html", loadedUrl(agreement, R.id.web_xy));
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.ll_agree).getVisibility());

        click(agreement, R.id.btn_agree);
        String body = bodyOf("/api/set_read_dpxy.php");
        assertTrue(body, body.contains("user_id=42") && body.contains("user_token=tk"));
        Intent back = next(agreement, My_ShopGl_Activity.class);
        // back to the shop list that sent the user here, not a second copy above the poster
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void promotionPageClaimsOnceAndShowsTheClaimTakenWhenOpenedAgain() throws Exception {
        replies.put("/api/get_huodong_lwbm", "{\"status\":1,\"info\":\"\",\"data\":{\"status\":0}}");
        replies.put("/api/set_huodong_lwbm", "{\"status\":1,\"info\":\"%E9%A2%86%E5%8F%96%E6%88%90%E5%8A%9F\",\"data\":\"\"}");
        hongd_lw_Activity activity = Robolectric.buildActivity(hongd_lw_Activity.class).setup().get();
        assertTrue(bodyOf("/api/get_huodong_lwbm").contains("user_id=42"));
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("立即领取", text(activity, R.id.tet_bm));

        click(activity, R.id.rl_bm);
        assertTrue(bodyOf("/api/set_huodong_lwbm").contains("user_token=tk"));
        waitToast("领取成功");
        assertEquals("已领取", text(activity, R.id.tet_bm));
        assertFalse(activity.findViewById(R.id.rl_bm).isEnabled());

        replies.put("/api/get_huodong_lwbm", "{\"status\":1,\"info\":\"\",\"data\":{\"status\":1}}");
        hongd_lw_Activity again = Robolectric.buildActivity(hongd_lw_Activity.class).setup().get();
        until(() -> "已领取".equals(text(again, R.id.tet_bm)));
        assertFalse(again.findViewById(R.id.rl_bm).isEnabled());
    }

    @Test
    public void serviceNoticeOpensCustomerServiceWhoseGuideRowOpensTheGuidePage() throws Exception {
        replies.put("/api/updateUserNotify", "{\"status\":1,\"info\":\"\",\"data\":[{\"id\":9,\"type\":5,\"state\":1,\"crea_time\":\"1700000000\"}]}");
        replies.put("/api/get_znan", "{\"status\":1,\"info\":\"\",\"data\":[{\"title\":\"如何开店\",\"url\":\"https://help.example/shop.html\"}]}");
        Msg_Notify_Activity notices = Robolectric.buildActivity(Msg_Notify_Activity.class).setup().get();
        clickRow(notices, R.id.rel_msgList, 0, R.id.ll_tz);
        znkf_Activity service = open(notices, znkf_Activity.class);

        click(service, R.id.rl_zxkf);
        assertEquals("客服暂时无法连接，请稍后再试", ShadowToast.getTextOfLatestToast());
        click(service, R.id.rl_czzn);
        My_Czzn_Activity guides = open(service, My_Czzn_Activity.class);
        assertTrue(bodyOf("/api/get_znan").contains("action_user_id=42"));
        clickRow(guides, R.id.rel_dqList, 0, R.id.tet_typeName);

        GgWeb_Activity web = open(guides, GgWeb_Activity.class);
        assertEquals("操作指南", text(web, R.id.tet_title));
        assertEquals("https://help.example/shop.html", loadedUrl(web, R.id.web_gg));
    }
}
