/*
 * Lets Robolectric tests move between the app's screens and read them. The starting helpers build
 * activities from the intents a screen asked to launch, taken from Robolectric's record of started
 * activities. The other helpers act on a screen's views or read them back, with one recursive walk
 * collecting every TextView for the readers, and one renders the screen to a PNG. The helpers run
 * on the test thread and drive the main looper themselves where posted work must run.
 */
package com.miterex.mahata_driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Moving between screens as the app does, and reading what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity that an intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must carry an explicit component, or getComponent() gives null and this
            // throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create and resume and makes the window visible, so
            // the screen is in the state it has when shown.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the screen asked to start, started. */
    public static <T extends Activity> T next(Activity from) {
        // Each call consumes one intent from the record, so two calls return two different starts
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
        return start(intent);
    }

    /** Waits for the screen to start the given activity, passing over other starts (a permission request). */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        stubs.backend.TestBackend.waitFor(() -> {
            // The loop drains every start recorded so far, so starts of other screens are
            // discarded, and if the screen was started twice the later intent is kept.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            // Returning false keeps waitFor idling the looper, so a start posted later is still
            // seen within its time limit.
            return found[0] != null;
        });
        return found[0];
    }

    public static void click(View view) {
        // Idling first runs work already posted to the main thread, so the view is in its settled
        // state; idling afterwards runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown in a screen, or null. */
    public static String snackbar(View anyView) {
        View root = anyView.getRootView();
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        for (TextView view : found) {
            // The first TextView in depth-first order that carries Material's snackbar text id
            // wins.
            if (view.getId() == com.google.android.material.R.id.snackbar_text) return view.getText().toString();
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity screen, int id) {
        // The id must name a TextView in this screen, or the null view or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void collect(View view, List<TextView> out) {
        // Pre-order, depth-first walk: a parent's text comes before its children's.
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The visible texts of a view tree, a hint in brackets where a field is empty. */
    public static List<String> texts(View view) {
        List<TextView> all = new ArrayList<>();
        collect(view, all);
        List<String> out = new ArrayList<>();
        for (TextView text : all) {
            // isShown is false when the view or any ancestor is not visible, so hidden fields are
            // skipped.
            if (!text.isShown()) continue;
            // For example, an empty field with hint Phone gives [Phone]; an empty field with no
            // hint gives an empty string, which is dropped.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) out.add(shown);
        }
        return out;
    }

    public static void draw(Activity screen, File png) throws IOException {
        View root = screen.getWindow().getDecorView();
        // A screen that was never laid out has size zero, and createBitmap rejects zero
        // dimensions, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a relative path such as target/x.png a parent directory to create.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
