/*
 * Static helpers for the test thread on Robolectric's paused main looper: nothing posted to the
 * main thread runs until idle or wait is called. startMain is the usual entry because it also
 * waits for the database copy made off the main thread. start, layout and the assertion helpers
 * work on the screens it prepares.
 */
package com.fenvotia.ssmphrasebookrutr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens the way Android does and lets time pass on the main thread.
 */
public final class Screens {

    /** The recordings MediaPlayer opened since the last call to recordSounds. */
    public static final List<DataSource> sounds = new ArrayList<>();

    public static MainActivity startMain() throws InterruptedException {
        // setup takes the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BackgroundLoader fills the list from its own thread via a post. Each round sleeps 10 ms
        // to let it work and then idles to run the post, for at most 500 rounds, about five
        // seconds.
        for (int i = 0; i < 500 && activity.categoryList.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    /** Starts the activity that the intent names, after MainActivity has prepared the database. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws InterruptedException {
        if (intent == null) {
            startMain();
            intent = new Intent();
        }
        // The class name is set so the intent names its component as a real launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClassName("com.fenvotia.ssmphrasebookrutr", type.getName()));
        controller.setup();
        // idle runs the work posted during setup.
        idle();
        return controller;
    }

    /** Lays the screen out at 480 by 800 pixels, so lists make their rows. */
    public static void layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
    }

    /** The contrast ratio of two colours, from 1 (the same) to 21 (black on white). */
    public static double contrast(int first, int second) {
        // For example, luminances 0.2 and 1.0 give 1.05 / 0.25 = 4.2, short of the 4.5 the tests
        // demand.
        double a = Color.luminance(first) + 0.05, b = Color.luminance(second) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    /**
     * Draws the laid-out view and checks that the drawable's own colour shows at its left edge and
     * that its text can be read on that colour.
     */
    public static void assertShows(int drawable, TextView view) {
        // Pixel (0,0) of the decoded bitmap is taken as the drawable's colour.
        int colour = BitmapFactory.decodeResource(view.getResources(), drawable).getPixel(0, 0);
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The drawn view is sampled at x 2, half-way down; hex strings make a failure readable.
        assertEquals(Integer.toHexString(colour), Integer.toHexString(drawn.getPixel(2, view.getHeight() / 2)));
        assertTrue(contrast(colour, view.getCurrentTextColor()) >= 4.5);
    }

    public static void idle() {
        // Runs every main-thread task that is due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void wait(int millis) {
        // Moves the main clock on by millis, running the tasks that fall due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void recordSounds() {
        sounds.clear();
        // Called for each data source a player opens; it records the source and answers that it is
        // 300 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    public static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the queue and returns null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
