package com.example.have_scheduler.Home_Activity;

import static org.junit.Assert.assertEquals;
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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import okio.Buffer;

/**
 * Job 59's template download in the enterprise certification screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndCertTest {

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
