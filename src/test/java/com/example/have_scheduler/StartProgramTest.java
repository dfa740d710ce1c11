/*
 * Runs the app's launcher screen under Robolectric with the Backend already started, prints the
 * visible text of the screen and of its latest dialog, optionally saves a picture, then checks
 * that accepting the dialog leads to the guide. visibleText walks a view tree depth-first through
 * collect, which skips a hidden view along with its whole subtree and appends the text of each
 * non-empty TextView followed by a newline. launch resolves the launcher through the package
 * manager, so it follows whatever the manifest declares. The test calls Backend.start before
 * launch, so the backend is up before the first screen is created.
 */
package com.example.have_scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.example.have_scheduler.Have_LoginRegist.Guidance_Activity;
import com.example.have_scheduler.Have_LoginRegist.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the program as its host does: the backend replacement on a free loopback port with the
 * app's server setting pointed at it, then the launcher Activity that the manifest names, resolved
 * through the launch intent; prints what the screen shows (README: "Starting the program").
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgramTest {

    /** The visible text of a view tree, one text view a line. */
    public static String visibleTextOf(View view) { return visibleText(view); }

    /**
     * Example: a visible layout holding a TextView "A", a GONE TextView "B" and a TextView with
     * empty text yields "A\n".
     */
    static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Visibility is checked on each view, so an INVISIBLE or GONE group drops all of its
        // descendants, even those that are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        // Children are visited in index order, so the output follows the layout's child order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /**
     * Returns the activity after setup() has taken it through create, start, resume and visible,
     * and fails the test when the manifest names no launcher or its class cannot be loaded.
     */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        try {
            // The class is loaded by name and narrowed with asSubclass, which throws
            // ClassCastException if the launcher is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** With -Dstart.png=FILE (and native graphics), writes the screen with its dialog as a PNG. */
    private static void savePicture(Activity activity, Dialog dialog, String file) {
        // Without the system property nothing is drawn, so by default the test runs without native
        // graphics.
        if (file == null) return;
        View screen = activity.getWindow().getDecorView();
        View top = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The translucent black fill dims the screen under the dialog, and the dialog is then
        // drawn centred: for example, a 1080-wide screen with a 900-wide dialog shifts the dialog
        // 90 pixels to the right.
        canvas.drawColor(0x99000000);
        canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
        top.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("== picture: " + file);
    }

    @Test
    public void launcherShowsThePrivacyDialogThenTheGuide() throws Exception {
        // The backend is started first, so it is up before launch creates the first screen.
        Backend.start();
        Activity splash = launch();
        assertTrue(splash instanceof Splash_Activity);
        // The latest dialog is the one the splash showed during setup, and its decor view holds
        // the text checked below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String dialogText = visibleText(dialog.getWindow().getDecorView());
        System.out.println("== " + splash.getClass().getSimpleName() + "\n"
                + visibleText(splash.getWindow().getDecorView()) + "== dialog\n" + dialogText);
        savePicture(splash, dialog, System.getProperty("start.png"));
        assertTrue(dialogText.contains("隐私政策"));

        // After the accept button is clicked, the main looper runs tasks scheduled up to three
        // seconds ahead, so a delayed start of the next screen has happened before the started
        // intent is read.
        dialog.findViewById(R.id.btn_ty).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Guidance_Activity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the guide.
        assertTrue(splash.isFinishing());
    }
}
