/*
 * Gathers helpers the Robolectric tests share: they write and read the language in the
 * stateANDLanguage preferences, pump the paused main looper, and move from one activity to the
 * next. fromTile and follow both go through start. start takes the Intent the previous activity
 * recorded last, checks its target class and builds that activity with setup. Each Intent is
 * consumed as it is followed, so calls must follow starts in the same order.
 */
package com.velvirio.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.velvirio.rtovehicleinformation.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the tests share: the stored language, the main looper and the screens a screen starts. */
final class Screens {

    private Screens() {
    }

    /** Stores the language as the splash screen's choice does. */
    static void storeLanguage(String language) {
        // commit writes synchronously, so the value is in place before the next activity reads it.
        prefs().edit().putString("lang", language).commit();
    }

    static String storedLanguage() {
        // Returns null when nothing is stored, as on a first run.
        return prefs().getString("lang", null);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time and the loop sleeps 50 ms between checks, which gives
        // work outside the main looper real time to finish; that is at most about 400 checks in 20
        // s.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is tested only after the condition has failed, so a condition that is
            // already true never times out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Starts MainActivity, taps the tile and starts the screen it asked for. */
    static <T extends Activity> ActivityController<T> fromTile(int tile, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        return start(main, screen);
    }

    /** Starts the activity the given one started last, checking that it is of the expected class. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return start(from, screen).get();
    }

    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the Intent from the queue; if nothing was started it is
        // null, and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the recorded Intent passes its extras to the new activity, and setup takes
        // that activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup();
    }
}
