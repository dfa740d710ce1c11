package com.example.have_scheduler.Slliding_Activiyty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.luck.picture.lib.PictureSelectorActivity;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Job 63 (product feedback with a picture). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        MyApplication.ALLSTHING = server.url("/").toString();
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE)
                .edit().putString("Muser_id", "42").putString("Muser_token", "tk").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(String toast) throws InterruptedException {
        for (int i = 0; i < 100 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static ProductFeedback_Activity filledFeedback() {
        ProductFeedback_Activity activity = Robolectric.buildActivity(ProductFeedback_Activity.class).setup().get();
        type(activity, R.id.edit_conntroy, "日历打不开");
        type(activity, R.id.edit_phone, "13800000000");
        type(activity, R.id.edit_QQ, "12345");
        type(activity, R.id.edit_email, "a@b.cn");
        return activity;
    }

    @Test
    public void emptyFieldsAreRefusedInOrderWithoutRequest() {
        ProductFeedback_Activity activity = Robolectric.buildActivity(ProductFeedback_Activity.class).setup().get();
        String[] toasts = {"请输入反馈内容！", "请输入手机号！", "请输入QQ号！", "请输入邮箱！"};
        int[] fields = {R.id.edit_conntroy, R.id.edit_phone, R.id.edit_QQ, R.id.edit_email};
        for (int i = 0; i < fields.length; i++) {
            click(activity, R.id.btn_loginJ);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(activity, fields[i], "x");
        }
        assertEquals(0, server.getRequestCount());
    }

    /** Stands in for the device's MediaStore: one picture in the gallery. */
    public static class OnePictureStore extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pictureFromTheGalleryIsPostedWithTheTextAndSuccessCloses() throws Exception {
        File picture = File.createTempFile("feed", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        OnePictureStore.path = picture.getAbsolutePath();
        ShadowContentResolver.registerProviderInternal("media", new OnePictureStore());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        ProductFeedback_Activity activity = filledFeedback();
        click(activity, R.id.img_fm1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.id_btn_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The stand-in picker: tap the one picture, then "完成".
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        View root = picker.getWindow().getDecorView();
        GridView grid = (GridView) find(root, v -> v instanceof GridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        find(root, v -> v instanceof TextView && "完成(1/9)".equals(((TextView) v).getText().toString())).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertFalse(pop.isShowing());

        server.enqueue(new MockResponse().setBody("{\"status\":1,\"info\":\"ok\",\"data\":\"\"}"));
        click(activity, R.id.btn_loginJ);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/add_feedback.php", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.matches("(?s).*name=\"user_id\"\r\n.*?\r\n\r\n42\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"about\"\r\n.*?\r\n\r\n日历打不开\r\n.*"));
        assertTrue(body, body.contains("\r\n\r\n手机号：13800000000  QQ:12345  邮箱：a@b.cn\r\n"));
        assertTrue(body.contains("name=\"feeds0\"; filename=\"feedImg0\""));
        assertTrue(body.contains("Content-Type: image/png"));
        assertTrue(body.contains("PNG"));
        waitFor("反馈成功！");
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverFailureShowsTheNetworkHintAndStays() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        ProductFeedback_Activity activity = filledFeedback();
        click(activity, R.id.btn_loginJ);
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        String hint = activity.getString(R.string.net_hint);
        waitFor(hint);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
