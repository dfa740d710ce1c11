package com.example.have_scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.have_scheduler.Utils.MyApplication;
import com.luck.picture.lib.PictureSelectorActivity;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Steps through the app's screens for the tests of notices, my page, settings and service screens. */
public final class Screens {

    private Screens() {
    }

    /** Lets replies arrive until the condition holds (5 s at most). */
    public static void until(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            Backend.settle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Backend.settle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the toast has been shown (later requests of other tabs may toast after it). */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The next screen of the class that the activity started (others it started are passed over). */
    public static Intent next(Activity from, Class<?> expected) throws Exception {
        Intent[] got = new Intent[1];
        until(expected.getSimpleName(), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(expected.getName())) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    /** Builds the screen the activity has just started, with the Intent it used. */
    public static <T extends Activity> T open(Activity from, Class<T> target) throws Exception {
        return Robolectric.buildActivity(target, next(from, target)).setup().get();
    }

    /** Waits for the list's rows, lays the list out and returns the view of the row. */
    public static View row(View root, int listId, int position) throws Exception {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        until("rows of the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(View root, int listId, int position, int id) throws Exception {
        return ((TextView) row(root, listId, position).findViewById(id)).getText().toString();
    }

    public static void clickRow(View root, int listId, int position, int id) throws Exception {
        row(root, listId, position).findViewById(id).performClick();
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

    /**
     * Puts one picture in the gallery; then, in the picker the activity has started for a result,
     * taps it and "完成", and hands the picker's result back.
     */
    public static void pickPicture(Activity from) throws Exception {
        File picture = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        OnePictureStore.path = picture.getAbsolutePath();
        ShadowContentResolver.registerProviderInternal("media", new OnePictureStore());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        View root = picker.getWindow().getDecorView();
        GridView grid = (GridView) find(root, v -> v instanceof GridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        if (!picker.isFinishing()) { // several may be picked: then "完成"
            find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("完成(1/")).performClick();
        }
        shadowOf(from).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.settle();
    }

    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page the backend replacement serves at the URL. */
    public static String fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** A new user, logged in through the login screen as the jobs are; returns the user id. */
    public static String loggedIn(String mobile) throws Exception {
        Backend.register(mobile, "abc123");
        return Backend.logIn(mobile);
    }
}
