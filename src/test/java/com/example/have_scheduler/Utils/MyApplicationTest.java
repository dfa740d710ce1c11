/*
 * Drives trip creation while the server cannot be reached, then checks what the local cache holds,
 * what MyApplication's readers return, and how the cache is uploaded or deleted. setUp registers
 * and logs in a user on the Backend, creates a group, stores its id as Mentertainers_id and sets
 * MainActivity's types to the single type 501, so each offline trip here carries type 501.
 * saveOfflineTrip loads the new-trip screen with the live server and switches
 * MyApplication.ALLSTHING to DEAD_SERVER just before saving, so only the save fails. idleUntil
 * alternates sleeps with main-looper idles, because the work it waits on does not finish within a
 * single idle.
 */
package com.example.have_scheduler.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Home_Activity.NewBuiltTrip_Activity;
import com.example.have_scheduler.Home_Activity.TripDetails_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * The local trip cache: a trip created while the server cannot be reached is
 * kept in XingCheng / flag / XcOff, read back through MyApplication, uploaded by MainActivity's
 * SyncThread to the backend replacement and removed again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Requests to this address fail, so the app takes its offline path and saves to the cache.
     */
    private static final String DEAD_SERVER = "http://127.0.0.1:1/";   // nothing listens there

    /**
     * The id of the group created in setUp; day marks are read for this group.
     */
    private String groupId;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        String uid = Backend.register("13900000003", "123456");
        Backend.logIn("13900000003");
        JSONObject group = Backend.call("addEntertainers1.php", "user_id", uid,
                "user_token", Backend.prefs().getString("Muser_token", ""), "name", "张三", "code", "1");
        groupId = group.getJSONObject("data").getString("entertainers_id");
        MainActivity.myTypesJsonObj = new JSONObject("{\"data\":{\"moren\":{\"501\":\"其它\"}}}");
        Backend.prefs().edit().putString("Mentertainers_id", groupId).commit();   // the user's own group
    }

    @After
    public void tearDown() throws Exception {
        // bCgExeOk and the types object are static, so they are restored for later tests.
        MyApplication.bCgExeOk = true;
        MainActivity.myTypesJsonObj = null;
        Backend.stop();
    }

    private static long seconds(int y, int mo, int d, int h, int mi) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current seconds and milliseconds, so the result is a whole minute; the
        // month is given 1-based and converted to Calendar's 0-based month.
        c.clear();
        c.set(y, mo - 1, d, h, mi);
        return c.getTimeInMillis() / 1000;
    }

    private static void idleUntil(Callable<Boolean> cond) throws Exception {
        // Returns quietly after 150 rounds (about three seconds of sleep plus the idles), even if
        // the condition never held; callers assert afterwards.
        for (int i = 0; i < 150 && !cond.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private JSONArray dayMarks(String day) {
        JSONArray marks = new JSONArray();
        // Passing the same day as both bounds fills marks with the group's marks for that one day
        // only.
        MyApplication.getDayAreaTypeData(groupId, day, day, marks);
        return marks;
    }

    /** Creates a trip on NewBuiltTrip_Activity (city Hangzhou) while the server cannot be reached. */
    private void saveOfflineTrip(String title, long start, long end, String shownStart) throws Exception {
        // The live server is used while the screen loads, so only the save, made after the switch
        // to DEAD_SERVER, fails.
        MyApplication.ALLSTHING = Backend.server.url();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), NewBuiltTrip_Activity.class)
                .putExtra("isEitors", 88).putExtra("bJstart_time", "" + start).putExtra("bJend_time", "" + end);
        final Activity a = Robolectric.buildActivity(NewBuiltTrip_Activity.class, in).setup().get();
        assertEquals(shownStart, ((TextView) a.findViewById(R.id.tet_beginTime)).getText().toString());
        a.findViewById(R.id.chose_city).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The city picker's result is fed back under request code 4321 with city code 121, the
        // value later found in the stored trip.
        shadowOf(a).receiveResult(pick, 4321, new Intent().putExtra("curCity", "杭州市").putExtra("curCityCode", "121"));
        ((EditText) a.findViewById(R.id.edit_titles)).setText(title);
        MyApplication.ALLSTHING = DEAD_SERVER;
        a.findViewById(R.id.tet_LoginedOk).performClick();
        // The screen finishing is the sign that the offline save completed.
        idleUntil(() -> a.isFinishing());
        assertTrue("the offline save returns to the calendar", a.isFinishing());
    }

    @Test
    public void offlineTripsAreNumberedQueuedAndMarkedOnTheirDay() throws Exception {
        long start = seconds(2024, 3, 5, 9, 30);
        saveOfflineTrip("彩排", start, start + 3600, "2024-03-05 09:30");
        saveOfflineTrip("演出", start + 7200, start + 9000, "2024-03-05 11:30");

        // XcOff hands out "t<n>" numbers and gives back the oldest queued trip first.
        assertEquals(3, MyApplication.getXcOffCnt());
        // After t1 and t2 the counter stands at 3, and the head of the queue is "1", the older
        // trip.
        assertEquals("1", MyApplication.getOffAuctionData());
        // The stored trip keeps the times as the seconds shown on the screen.
        JSONObject second = new JSONObject(MyApplication.getDayAuctionData("t2"));
        assertEquals("演出", second.getString("title"));
        assertEquals(String.valueOf(start + 7200), second.getString("start_time"));
        assertEquals("121", second.getString("city"));
        // One day mark per day ("yyyyMMdd"), the second trip's type appended to the first's.
        JSONArray marks = dayMarks("20240305");
        // Both trips fall on the same day, so there is one mark with the first trip's id t1, and
        // type_id lists 501 once for each trip.
        assertEquals(1, marks.length());
        assertEquals("t1", marks.getJSONObject(0).getString("id"));
        assertEquals("501,501", marks.getJSONObject(0).getString("type_id"));
    }

    @Test
    public void syncThreadUploadsTheQueuedTripThenDropsIt() throws Exception {
        long start = seconds(2024, 3, 5, 9, 30);
        saveOfflineTrip("彩排", start, start + 3600, "2024-03-05 09:30");

        MyApplication.ALLSTHING = Backend.server.url();
        MyApplication.m_iCurrPage = 1;                 // the calendar tab, as after login
        Robolectric.buildActivity(MainActivity.class).setup();
        // An empty queue head means the SyncThread has uploaded and dropped the queued trip.
        idleUntil(() -> MyApplication.getOffAuctionData().equals(""));

        JSONObject trip = Backend.server.db.find("trips", "title", "彩排");
        // The server row keeps the original seconds, the city code and the user's group.
        assertEquals(String.valueOf(start), trip.getString("start_time"));
        assertEquals(String.valueOf(start + 3600), trip.getString("end_time"));
        assertEquals(groupId, trip.getString("entertainers_id"));
        assertEquals("121", trip.getString("city"));
        assertEquals("", MyApplication.getOffAuctionData());
        // The cached trip body under t1 is gone as well.
        assertEquals("", MyApplication.getDayAuctionData("t1"));
    }

    @Test
    public void offlineTripOpensFromTheCacheAndDeletingItEmptiesTheQueue() throws Exception {
        long start = seconds(2024, 3, 5, 9, 30);
        saveOfflineTrip("彩排", start, start + 3600, "2024-03-05 09:30");

        // Opening the details with the cache id t1 loads the trip from the cache, and the delete
        // button is visible for it.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TripDetails_Activity.class)
                .putExtra("auction_calendar_id", "t1");
        final Activity details = Robolectric.buildActivity(TripDetails_Activity.class, in).setup().get();
        final TextView title = details.findViewById(R.id.tet_title);
        idleUntil(() -> title.getText().toString().equals("彩排"));
        assertEquals("彩排", title.getText().toString());
        View delete = details.findViewById(R.id.btn_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // tet_qd confirms the deletion in the dialog.
        confirm.findViewById(R.id.tet_qd).performClick();
        idleUntil(() -> details.isFinishing());

        assertEquals("", MyApplication.getOffAuctionData());
        assertEquals("", MyApplication.getDayAuctionData("t1"));
        // The day's mark stays in place, with its type list emptied.
        assertEquals("", dayMarks("20240305").getJSONObject(0).getString("type_id"));
    }

    // Two marks that the calendar's month fetch stored for the day each take the offline trip's
    // type, and deleting the trip gives each its own types back.
    @Test
    public void offlineTripOnADayWithTwoFetchedMarksChangesEachMark() throws Exception {
        for (String type : new String[]{"503", "505"}) {
            // Seeds two marks for the same day in the form a month fetch stores: the day as
            // yyyyMMdd and a JSON value with id and type_id.
            MyApplication.richeng_wdb.execSQL("INSERT INTO flag(entertainers_id,start_time,end_time,value) VALUES (?,?,?,?)",
                    new Object[]{groupId, "20240305", "20240305", "{\"id\":\"" + type + "\",\"type_id\":\"" + type + "\"}"});
        }
        long start = seconds(2024, 3, 5, 9, 30);
        saveOfflineTrip("彩排", start, start + 3600, "2024-03-05 09:30");
        JSONArray marks = dayMarks("20240305");
        // The offline trip appends ",501" to each mark: 503 becomes 503,501 and 505 becomes
        // 505,501.
        assertEquals("503,501 505,501", marks.getJSONObject(0).getString("type_id") + " " + marks.getJSONObject(1).getString("type_id"));

        Intent in = new Intent(RuntimeEnvironment.getApplication(), TripDetails_Activity.class)
                .putExtra("auction_calendar_id", "t1");
        final Activity details = Robolectric.buildActivity(TripDetails_Activity.class, in).setup().get();
        idleUntil(() -> ((TextView) details.findViewById(R.id.tet_title)).getText().toString().equals("彩排"));
        details.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tet_qd).performClick();
        idleUntil(() -> details.isFinishing());
        marks = dayMarks("20240305");
        // Deleting removes only the trip's appended type, which restores 503 and 505.
        assertEquals("503 505", marks.getJSONObject(0).getString("type_id") + " " + marks.getJSONObject(1).getString("type_id"));
    }
}
