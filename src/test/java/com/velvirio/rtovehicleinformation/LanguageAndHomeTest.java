/*
 * Exercises the language flow from the splash screen to HomeActivity, and from HomeActivity
 * through SettingsActivity. It checks the stored preference, the translated labels and which flag
 * image each choice highlights. Screens come from the Intent the current activity recorded. The
 * local follow also drains the main looper, so work posted in onCreate has run before labels are
 * read. The first test relies on no language being stored; the other two store English through
 * Screens first.
 */
package com.velvirio.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvirio.rtovehicleinformation.activity.CustomAdActivity;
import com.velvirio.rtovehicleinformation.activity.HomeActivity;
import com.velvirio.rtovehicleinformation.activity.LastSearchActivity;
import com.velvirio.rtovehicleinformation.activity.MainActivity;
import com.velvirio.rtovehicleinformation.activity.MainSplashActivity;
import com.velvirio.rtovehicleinformation.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The first-run language choice, splash, the home menu and the language settings. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndHomeTest {

    @Test
    public void firstRunLanguageChoiceOpensHomeInThatLanguage() {
        MainSplashActivity splash = Robolectric.setupActivity(MainSplashActivity.class);
        for (int id : new int[] {R.id.ll_Lang_english, R.id.ll_Lang_hindi, R.id.ll_Lang_gujarati, R.id.ll_Lang_marathi}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
        }

        // Save with nothing chosen must leave the user on the splash, with a toast, no started
        // activity and no finish.
        splash.findViewById(R.id.save).performClick();
        assertEquals("Please Select Any Language", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // A tap stores the language's display name at once, before Save, and relabels the Save
        // button in that language.
        splash.findViewById(R.id.ll_Lang_hindi).performClick();
        assertEquals("हिन्दी", Screens.storedLanguage());
        assertEquals("बचाना", ((Button) splash.findViewById(R.id.save)).getText().toString());
        // Only the chosen language uses its plain drawable; every other flag uses the drawable
        // ending in 2.
        assertFlags(splash, R.drawable.english2, R.drawable.hindi, R.drawable.gujarati2, R.drawable.marathi2);

        splash.findViewById(R.id.save).performClick();
        assertTrue(splash.isFinishing());
        HomeActivity home = follow(splash, HomeActivity.class);
        assertEquals("शुरू करें", startLabel(home));
    }

    @Test
    public void laterRunSplashOpensHomeWhoseMenuLeadsOn() {
        Screens.storeLanguage("English");
        // With a language already stored, the splash hides the choices, shows tv1 and moves on by
        // itself after a delay.
        MainSplashActivity splash = Robolectric.setupActivity(MainSplashActivity.class);
        // The stored name's code becomes the locale
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv1).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.ll_Lang_english).getVisibility());
        // Brackets that delay: nothing has started at 3900 ms and HomeActivity has started by 4100
        // ms, so the timer fires between the two.
        Screens.idleFor(3900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Screens.idleFor(200);
        assertTrue(splash.isFinishing());
        HomeActivity home = follow(splash, HomeActivity.class);
        assertEquals("Start", startLabel(home));

        // follow consumes each recorded Intent, so after every tap the Intent checked is the one
        // that tap started.
        home.findViewById(R.id.start).performClick();
        follow(home, MainActivity.class);
        home.findViewById(R.id.history).performClick();
        follow(home, LastSearchActivity.class);
        home.findViewById(R.id.setting).performClick();
        follow(home, SettingsActivity.class);

        // Robolectric's ConnectivityManager reports a connected active network, so Back is online.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // With the network reported as up, leaving Home goes through CustomAdActivity.
        follow(home, CustomAdActivity.class);
    }

    @Test
    public void settingsLanguageChangeReopensHomeInNewLanguage() {
        Screens.storeLanguage("English");
        // HomeActivity is built directly here, and its Start label comes from the English stored
        // just before.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("Start", startLabel(home));
        home.findViewById(R.id.setting).performClick();
        SettingsActivity settings = follow(home, SettingsActivity.class);
        assertEquals("Save", ((Button) settings.findViewById(R.id.save)).getText().toString());
        // The stored English is the highlighted flag when settings open.
        assertFlags(settings, R.drawable.english, R.drawable.hindi2, R.drawable.gujarati2, R.drawable.marathi2);

        settings.findViewById(R.id.ll_Lang_gujarati).performClick();
        assertEquals("ગુજરાતી", Screens.storedLanguage());
        assertFlags(settings, R.drawable.english2, R.drawable.hindi2, R.drawable.gujarati, R.drawable.marathi2);

        settings.findViewById(R.id.save).performClick();
        assertTrue(settings.isFinishing());
        // peek leaves the Intent queued, so follow below can still consume it.
        Intent next = shadowOf(settings).peekNextStartedActivity();
        // Masking with CLEAR_TOP tests that one flag only; any other flags on the Intent don't
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals("શરૂ કરો", startLabel(follow(settings, HomeActivity.class)));
    }

    /** Follows the activity the given one started last, then runs what its start posted. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        T next = Screens.follow(from, cls);
        Screens.idle();
        return next;
    }

    private static String startLabel(HomeActivity home) {
        // The start view is a ViewGroup whose first child is the TextView holding the label.
        return ((TextView) ((ViewGroup) home.findViewById(R.id.start)).getChildAt(0)).getText().toString();
    }

    private static void assertFlags(Activity a, int english, int hindi, int gujarati, int marathi) {
        int[] ids = {R.id.english, R.id.hindi, R.id.gujarati, R.id.marathi};
        int[] expected = {english, hindi, gujarati, marathi};
        for (int i = 0; i < ids.length; i++) {
            ImageView flag = a.findViewById(ids[i]);
            // getCreatedFromResId names the resource the drawable was loaded from, so the check
            // pins the exact image resource.
            assertEquals(expected[i], shadowOf(flag.getDrawable()).getCreatedFromResId());
        }
    }
}
