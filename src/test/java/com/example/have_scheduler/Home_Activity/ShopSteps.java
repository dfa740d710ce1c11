package com.example.have_scheduler.Home_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.StartProgramTest;
import com.luck.picture.lib.PictureSelectorActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Steps of the shop, certification and homepage tests (besides the shared Screens). */
final class ShopSteps {

    private ShopSteps() {
    }

    /** Creates the logged-in user's schedule group as the create-group screen does; returns its id. */
    static String group(String name, String hycode) throws Exception {
        JSONObject reply = Backend.call("addEntertainers1.php", "user_id", Backend.prefs().getString("Muser_id", ""),
                "user_token", Backend.prefs().getString("Muser_token", ""), "name", name, "code", hycode);
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return reply.getJSONObject("data").getString("entertainers_id");
    }

    /** MainActivity as the login opens it: the calendar tab, the groups loaded. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        return main;
    }

    /** MainActivity as the login opens it, switched to the my-page tab. */
    static MainActivity myPage() {
        MainActivity main = main();
        Screens.click(main, R.id.settings_tab);
        return main;
    }

    /** The first Activity of that class started from this one (others skipped), or null. */
    static Intent started(Activity from, Class<?> cls) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** Builds the screen the Activity started, with the intent it was given, and lets it load. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = started(from, cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.settle();
        return screen;
    }

    /** The row at that position of the screen's list (a RecyclerView), laid out. */
    static View row(Activity activity, int listId, int position) throws Exception {
        return Screens.row(activity.getWindow().getDecorView(), listId, position);
    }

    /** The newest dialog's window, which must be showing. */
    static View dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    static String textOf(View view) {
        return StartProgramTest.visibleTextOf(view);
    }

    /** Clicks the text view with this text in the tree, which must be there. */
    static void clickText(View root, String text) {
        View found = Screens.find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertNotNull("no \"" + text + "\" in " + textOf(root), found);
        found.performClick();
        Backend.settle();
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

    /** Puts one picture in the device's gallery, which the app may read. */
    static void galleryWithOnePicture() throws Exception {
        File picture = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", picture);
        OnePictureStore.path = picture.getAbsolutePath();
        ShadowContentResolver.registerProviderInternal("media", new OnePictureStore());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    /**
     * Taps the picture slot, chooses "from the album" in the popup and the gallery's picture in the
     * picker, and hands the picker's result back; the upload the screen sends is answered.
     */
    static void pickPicture(Activity activity, View slot) {
        pickPicture(activity, slot, false);
    }

    /**
     * As pickPicture, but the system builds the screen again from its saved state while the picker
     * is open; the picture goes back to the new screen, which is returned.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T pickPictureIntoRebuilt(T activity, View slot) {
        return (T) pickPicture(activity, slot, true);
    }

    private static Activity pickPicture(Activity activity, View slot, boolean rebuilt) {
        slot.performClick();
        selectInPopup(R.id.id_btn_select);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        while (pick != null && !PictureSelectorActivity.class.getName().equals(pick.intent.getComponent().getClassName())) {
            pick = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertNotNull("no picker opened", pick);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        View root = picker.getWindow().getDecorView();
        GridView grid = (GridView) Screens.find(root, v -> v instanceof GridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        if (!picker.isFinishing()) { // several may be picked: then "完成"
            Screens.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("完成(1/")).performClick();
        }
        if (rebuilt) {
            Bundle saved = new Bundle();
            new Instrumentation().callActivityOnSaveInstanceState(activity, saved);
            activity = Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(saved).get();
            Backend.settle();
        }
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.settle();
        return activity;
    }

    /** Chooses an item (R.id.id_btn_select, id_btn_del_photo ...) of the picture popup on screen. */
    static void selectInPopup(int item) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        View button = pop.getContentView().findViewById(item);
        for (View v = button; v != pop.getContentView(); v = (View) v.getParent()) {
            assertEquals("item offered", View.VISIBLE, v.getVisibility());
        }
        button.performClick();
        Backend.settle();
    }
}
