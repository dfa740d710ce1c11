/*
 * Drives the trip-types screen that a new trip opens, and checks both what the screen shows and
 * what the backend stores. setUp resets the cached types, starts the backend, registers an owner
 * with one group, logs in and opens the calendar. Each test then opens a new trip and, through
 * types(), its types screen. The helpers click a control, read row text, pick a settings-popup
 * entry or answer the latest dialog and settle the backend, so each step's effect can be read back
 * from saved(), the group's trip_types record. tearDown runs pending main-looper work before it
 * stops the backend.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.Home_Activity.TripJobsTest.calendar;
import static com.example.have_scheduler.Home_Activity.TripJobsTest.click;
import static com.example.have_scheduler.Home_Activity.TripJobsTest.newTrip;
import static com.example.have_scheduler.Home_Activity.TripJobsTest.next;
import static com.example.have_scheduler.Home_Activity.TripJobsTest.text;
import static com.example.have_scheduler.StartProgramTest.visibleTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;
import com.yanzhenjie.recyclerview.swipe.touch.DefaultItemTouchHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The trip types of a group, opened from the new-trip screen; its owner adds, renames,
 * hides, reorders and restores them, and a tap picks one for the trip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TripTypesTest {

    private String owner;
    private String group;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // MainActivity.myTypesJsonObj is static, so without this reset a type list cached by an
        // earlier test would be reused instead of the list loaded for this group.
        MainActivity.myTypesJsonObj = null;
        Backend.start();
        owner = Backend.register("13800000001", "123456");
        // The new group's id is the key that saved() uses to look up trip_types.
        group = Backend.call("addEntertainers1.php", "user_id", owner, "name", "张三档期", "code", "1")
                .getJSONObject("data").getString("entertainers_id");
        Backend.logIn("13800000001");
        main = calendar();
    }

    @After
    public void tearDown() throws Exception {
        // Pending main-thread work runs here, while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.stop();
    }

    /**
     * A tap on the trip's type field starts the types screen, and next() turns that start into the
     * live TripTypes_Activity the caller works on.
     */
    private static TripTypes_Activity types(NewBuiltTrip_Activity trip) {
        click(trip, R.id.relat_type);
        return next(trip, TripTypes_Activity.class);
    }

    /**
     * Each visible row's text is followed by a newline, and the exact-list assertions compare
     * against that form.
     */
    private static String rows(TripTypes_Activity t) {
        return visibleTextOf(t.findViewById(R.id.swipe_recycler));
    }

    /** The row showing the type name. */
    private static View row(TripTypes_Activity t, String name) {
        // Only the list's current children are searched, so a row that is not laid out is reported
        // as missing by the AssertionError below.
        RecyclerView list = t.findViewById(R.id.swipe_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Because the match is on the name plus a newline, the row must hold exactly that one
            // visible text, so a search for "演出" does not match a row reading "商演".
            if (visibleTextOf(list.getChildAt(i)).equals(name + "\n")) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + rows(t));
    }

    /** A choice of the settings popup (lb_set): tet_zjlb add, tet_hflb restore. */
    private static void menu(TripTypes_Activity t, int choice) {
        click(t, R.id.lb_set);
        // The popup is the latest one the application shadow recorded, so nothing else may open a
        // popup between the lb_set click and this lookup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    /** Types the text into the open dialog's field and confirms it. */
    private static void answer(String text) {
        // The dialog's view is cast to EditText, so this helper only works for dialogs whose
        // content is a single text field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settling lets the request started by the confirm button finish before the caller reads
        // toasts or saved().
        Backend.settle();
    }

    private JSONObject saved() {
        // Reads the stored record from the backend's database rather than through the app, so the
        // assertions check what was persisted.
        return Backend.server.db.find("trip_types", "entertainers_id", group);
    }

    @Test
    public void theOwnerAddsRenamesHidesReordersRestoresAndPicksTypes() throws Exception {
        NewBuiltTrip_Activity trip = newTrip(main);
        TripTypes_Activity t = types(trip);
        // The eight default types, in their default order.
        assertEquals("其它\n演出\n会议\n出差\n培训\n拍摄\n聚会\n休息\n", rows(t));

        menu(t, R.id.tet_zjlb);
        answer("彩排");
        // The new type is appended after the last existing row.
        assertTrue(rows(t), rows(t).endsWith("休息\n彩排\n"));
        // The added type is stored under key 509, after the existing keys; the rename and reorder
        // below show 501, 502 and 503 as the keys of the first three rows.
        assertEquals("彩排", saved().getJSONObject("type_parameter").getString("509"));

        // In edit mode a tap on a name opens the rename dialog instead of picking the type.
        click(t, R.id.image_edit);                                          // edit mode
        row(t, "演出").findViewById(R.id.tet_typeName).performClick();
        answer("商演");
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("商演", saved().getJSONObject("type_parameter").getString("502"));

        // Deleting a row asks for confirmation and then hides the type: its key goes into
        // hide_type, and the restore screen lists it again later.
        row(t, "彩排").findViewById(R.id.img_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertTrue(rows(t), !rows(t).contains("彩排"));
        assertEquals("509", saved().getString("hide_type"));

        // Drag the first row onto the second, then leave edit mode: the order is saved.
        RecyclerView list = t.findViewById(R.id.swipe_recycler);
        DefaultItemTouchHelper drag = ReflectionHelpers.getField(list, "mDefaultItemTouchHelper");
        // The move listener is called directly, just as a finished drag of row 0 onto row 1 would
        // call it; the helper is read from a private field of the list because no touch gesture is
        // simulated.
        drag.getOnItemMoveListener().onItemMove(list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // Leaving edit mode is what sends the new order, so the settle follows this click rather
        // than the move.
        click(t, R.id.image_edit);
        Backend.settle();
        // After the first two rows are swapped, the stored order starts 502,501,503.
        assertTrue(saved().getString("order"), saved().getString("order").startsWith("502,501,503"));

        // A tap picks the type for the trip.
        row(t, "商演").findViewById(R.id.tet_typeName).performClick();
        // Picking a type finishes the types screen; result() hands its result back to the trip,
        // which then shows the renamed type.
        assertTrue(t.isFinishing());
        TripJobsTest.result(trip, t);
        assertEquals("商演", text(trip, R.id.te_biao));

        // The hidden type comes back through the restore screen.
        TripTypes_Activity t2 = types(trip);
        menu(t2, R.id.tet_hflb);
        TripTypesUnDel_Activity undel = next(t2, TripTypesUnDel_Activity.class);
        // The restore screen lists only the hidden type.
        assertEquals("彩排\n", visibleTextOf(undel.findViewById(R.id.swipe_recycler)));
        ((RecyclerView) undel.findViewById(R.id.swipe_recycler)).getChildAt(0).findViewById(R.id.rec_delType).performClick();
        click(undel, R.id.tet_HfOk);
        Backend.settle();
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        // After the restore, hide_type is empty.
        assertEquals("", saved().getString("hide_type"));
        Intent back = shadowOf(undel).getNextStartedActivity();
        assertEquals(TripTypes_Activity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing types screen in the task and clears what
        // lies above it, instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void typeEditingChecksAndLimits() throws Exception {
        NewBuiltTrip_Activity trip = newTrip(main);
        TripTypes_Activity t = types(trip);
        // With nothing hidden, the restore entry only shows a toast.
        menu(t, R.id.tet_hflb);
        assertEquals("没有可恢复的类别！", ShadowToast.getTextOfLatestToast());
        menu(t, R.id.tet_zjlb);
        // An empty name is refused with a toast.
        answer("");
        assertEquals("请输入行程类别！", ShadowToast.getTextOfLatestToast());

        // Twenty types at most.
        String token = Backend.prefs().getString("Muser_token", "");
        // Twelve types added straight through the backend raise the count from 8 to 20; each call
        // must answer with status 1.
        for (int i = 0; i < 12; i++) {
            assertEquals(1, Backend.call("AddNewXcType", "user_id", owner, "user_token", token,
                    "entertainers_id", group, "type_name", "类别" + i).getInt("status"));
        }
        // The screen is opened again so that it loads all twenty types.
        TripTypes_Activity full = types(trip);
        assertEquals(20, ((RecyclerView) full.findViewById(R.id.swipe_recycler)).getAdapter().getItemCount());
        menu(full, R.id.tet_zjlb);
        // At twenty types the add entry shows the limit toast.
        assertEquals("超出添加类型上限", ShadowToast.getTextOfLatestToast());

        // A member of the group picks types but does not edit them.
        String member = Backend.register("13800000002", "123456");
        // The member joins with the group's code, read from the backend's entertainers record.
        Backend.call("addEntertainersByCode.php", "user_id", member,
                "code", Backend.server.db.find("entertainers", "entertainers_id", group).getString("code"));
        Backend.logIn("13800000002");
        // calendar() is called again so the main screen is built for the member's login.
        TripTypes_Activity seen = types(newTrip(calendar()));
        assertTrue(rows(seen), rows(seen).contains("类别0"));
        // The member sees the types, including the twelve added above, but the ll_rtool toolbar is
        // hidden.
        assertEquals(View.GONE, seen.findViewById(R.id.ll_rtool).getVisibility());

        // The same account logs in on another device: the list sends this one to the login.
        Backend.endSyncThread();
        Backend.call("getMobileCode.php", "mobile", "13800000002");
        // A code login for the same number ends this device's session on the backend.
        Backend.call("login1_yzm.php", "username", "13800000002", "password", Backend.smsCode("13800000002"));
        TripTypes_Activity lost = types(trip);
        assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", ShadowToast.getTextOfLatestToast());
        // The default "x" would show if the key were gone, so the empty string proves that the
        // stored user id was cleared.
        assertEquals("", Backend.prefs().getString("Muser_id", "x"));
        assertEquals(Scheduler_Activity.class.getName(), shadowOf(lost).getNextStartedActivity().getComponent().getClassName());
    }
}
