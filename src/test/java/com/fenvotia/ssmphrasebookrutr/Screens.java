package com.fenvotia.ssmphrasebookrutr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClassName("com.fenvotia.ssmphrasebookrutr", type.getName()));
        controller.setup();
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void recordSounds() {
        sounds.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
