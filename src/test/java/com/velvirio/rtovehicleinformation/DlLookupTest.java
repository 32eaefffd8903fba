/*
 * Drives the licence search on MainActivity's form and checks each possible outcome. A found
 * licence is posted to the maker endpoint and shown on DLResultActivity. An unknown licence raises
 * a "Data Not Found" alert. Empty fields stop the search with field errors. Every test first calls
 * start(), which plants the device id and the language before the activity is built. search() then
 * fills the form and taps search. The stub servers start once for the class and keep what they
 * received across tests, so the tests compare maker post counts with a count taken before the
 * search.
 */
package com.velvirio.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.velvirio.rtovehicleinformation.activity.DLResultActivity;
import com.velvirio.rtovehicleinformation.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.stubs.server.StubServers;

/**
 * The driving licence lookup in MainActivity's DL form, against the parivahan and maker-endpoint
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class DlLookupTest {
    /**
     * Written as the ANDROID_ID in start(); the first test expects the same value back under the
     * "did" key of the maker post.
     */
    private static final String DEVICE_ID = "9774d56d682e549c";

    @BeforeClass
    public static void startServers() throws Exception {
        StubServers.start();
    }

    @Test
    public void lookupPostsTheFieldsToTheMakerAndShowsThemOnTheResultScreen() throws Exception {
        MainActivity activity = start();
        // The maker's received list is shared by every test in the class, so only the growth from
        // this count belongs to this search.
        int postsBefore = StubServers.makerReceived().size();
        // The picker's month is zero-based, so month 10 with day 21 and year 1985 is shown as
        // "21-11-1985", in day-month-year order with the month plus one.
        search(activity, "GJ0120150098765", 1985, 10, 21);
        assertEquals("21-11-1985", activity.dobView.getText().toString());

        // The lookup runs off the main thread, so the test polls until an activity is started
        // before it checks that the progress dialog was closed.
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(activity.dlProgress.isShowing());
        DLResultActivity screen = Screens.follow(activity, DLResultActivity.class);

        // The licence's fields in the order the maker's keys and the result screen's views list them
        String[] values = {"GJ0120150098765", "21-11-1985", "ACTIVE", "HARSH BHATT", "09-Jul-2015", "RTO,AHMEDABAD",
                "09-Jul-2015", "20-Nov-2035", "09-Jul-2015", "08-Jul-2025", "NA", "NA", "TR", "HGMV", "09-Jul-2015"};
        String[] keys = {"dl_num", "dl_dob", "dl_cur_sta", "dl_nam", "dl_doi", "dl_las_tra", "dl_non_tra_fr", "dl_non_tra_to",
                "dl_tra_fr", "dl_tra_to", "dl_haz_val", "dl_hil_val", "dl_cov_cat", "dl_cov", "dl_cov_iss"};
        int[] views = {R.id.tv_dl_number, R.id.tv_dob, R.id.tv_current_status, R.id.tv_name, R.id.tv_date_of_issue,
                R.id.tv_last_transaction, R.id.tv_non_transport_from, R.id.tv_non_transport_to, R.id.tv_transport_from,
                R.id.tv_transport_to, R.id.tv_hazardous_valid_till, R.id.tv_hill_valid_till, R.id.tv_cov_category,
                R.id.tv_class_of_vehicle, R.id.tv_cov_issue_date};

        // Exactly one new post is expected, and the last entry in the list is the one made by this
        // search.
        List<Map<String, String>> posts = StubServers.makerReceived();
        assertEquals(postsBefore + 1, posts.size());
        Map<String, String> post = posts.get(posts.size() - 1);
        assertEquals(activity.getPackageName(), post.get("pkg"));
        assertEquals(DEVICE_ID, post.get("did"));
        // These keys carry values that vary by device or build, so only their presence is checked
        // and not their contents.
        for (String key : new String[] {"ti", "vc", "ui", "vn", "kv", "pm", "mf", "tz", "ph", "em"}) {
            assertNotNull(key, post.get(key));
        }
        // The three arrays are parallel: index i pairs a value with its maker key and with the
        // result view that must show the same text.
        for (int i = 0; i < values.length; i++) {
            assertEquals(keys[i], values[i], post.get(keys[i]));
            assertEquals(keys[i], values[i], ((TextView) screen.findViewById(views[i])).getText().toString());
        }
    }

    @Test
    public void unknownLicenceShowsDataNotFoundAndDismissesTheProgress() throws Exception {
        MainActivity activity = start();
        int postsBefore = StubServers.makerReceived().size();
        search(activity, "MH1299990000000", 1990, 2, 5);

        // Success is known only once the latest dialog is an AlertDialog with this title; the
        // progress dialog is a dialog too, so the type check alone is not enough.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "Data Not Found".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.dlProgress.isShowing());
        // Nothing may open and nothing may be posted to the maker when the licence is not found.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(postsBefore, StubServers.makerReceived().size());
    }

    @Test
    public void emptyNumberAndEmptyDateOfBirthShowFieldErrors() {
        MainActivity activity = start();
        EditText number = activity.findViewById(R.id.reg1);
        // With both fields empty, only the number gets an error, so validation stops at the first
        // empty field.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("Please enter DL number", String.valueOf(number.getError()));
        assertNull(activity.dobView.getError());

        number.setText("MH1220110012345");
        activity.findViewById(R.id.btn_search).performClick();
        // With the number filled, the same tap now flags the date of birth, and the progress
        // dialog never opens.
        assertEquals("Please your Date of Birth", String.valueOf(activity.dobView.getError()));
        assertFalse(activity.dlProgress.isShowing());
    }

    /** MainActivity as a user reaches it: on a device, which has an ANDROID_ID, after choosing a language. */
    private static MainActivity start() {
        // The id must be in place before the activity is built, because the activity reads it from
        // there.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        Screens.storeLanguage("English");
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Types the number, picks the date in the date field's picker and taps search. */
    private static void search(MainActivity activity, String number, int year, int month, int day) {
        ((EditText) activity.findViewById(R.id.reg1)).setText(number);
        // Tapping the date field opens a DatePickerDialog, which becomes the latest dialog and is
        // taken from there.
        activity.dobView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's date callback write the chosen date into dobView before search
        // is tapped.
        Screens.idle();
        activity.findViewById(R.id.btn_search).performClick();
        // The progress dialog shows at once on tap, which proves the lookup started; the callers
        // then wait for its result.
        assertTrue(activity.dlProgress.isShowing());
    }
}
