package com.example.have_scheduler.Slliding_Activiyty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.have_scheduler.Home_Activity.NewBirth_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Job 43 (a contact's birthday, lunar date). Job 63 is in ProfileJobsTest, against the backend replacement. */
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
        MyApplication.m_SrJsonArray = new JSONArray();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void birthdaySwitchedToLunarIsSavedInSecondsWithType1() throws Exception {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2000, Calendar.FEBRUARY, 5); // lunar new year 2000
        long seconds = day.getTimeInMillis() / 1000;
        MyApplication.m_SrJsonArray = new JSONArray().put(new JSONObject()
                .put("id", "7").put("rname", "小明").put("birthday", String.valueOf(seconds)).put("isYl", 0));
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"info\":\"ok\"}"));

        NewBirth_Activity activity = Robolectric.buildActivity(NewBirth_Activity.class,
                new Intent().putExtra("id", "7")).setup().get();
        click(activity, R.id.tet_birth);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CheckBox) pop.findViewById(R.id.cb_nongli)).setChecked(true);
        pop.findViewById(R.id.tet_qd).performClick();
        idle();
        assertEquals("二〇〇〇年正月初一日", ((TextView) activity.findViewById(R.id.tet_birth)).getText().toString());

        click(activity, R.id.tet_save);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/pt_modi_birth.php", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("birth=" + seconds));
        assertTrue(body, body.contains("type=1"));
        assertTrue(body, body.contains("id=7"));
        assertTrue(body, body.contains("nick=%E5%B0%8F%E6%98%8E"));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
