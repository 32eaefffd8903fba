/*
 * Tests the vehicle lookup end to end. MainActivity splits the typed plate and searches.
 * MaalikInfoActivity shows the record and its age. FaminfoActivity's grid looks up listed plates.
 * LastSearchActivity lists, opens and deletes the records that lookups saved in VehicleDatabase.
 * The stub servers answer the lookups, and Joda's clock is pinned to one day before each test so
 * that ages are fixed. lookUp searches from a fresh MainActivity and follows to the details
 * screen; historyOf chains lookups and opens the history. The local waitFor pumps the looper once
 * more after its condition holds.
 */
package com.velvirio.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.rtovehicleinformation.activity.FaminfoActivity;
import com.velvirio.rtovehicleinformation.activity.LastSearchActivity;
import com.velvirio.rtovehicleinformation.activity.MaalikInfoActivity;
import com.velvirio.rtovehicleinformation.activity.MainActivity;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.storage.VehicleDatabase;
import app.stubs.server.StubServers;
import app.vehicle.info.model.VehicleRecord;

/**
 * The vehicle lookup in MainActivity, famous vehicles, the details screen and the search history,
 * against the parivahan stand-in; and the plate-splitting and vehicle-age rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleLookupTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // Started once for the class so every lookup in every test gets an answer.
        StubServers.start();
    }

    @Before
    public void chooseLanguageAndFixToday() {
        // What the first run's language choice leaves behind
        Screens.storeLanguage("English");
        // The vehicle age counts up to Joda's today
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2025, 6, 15).toDateTimeAtStartOfDay().getMillis());
    }

    @After
    public void releaseToday() {
        // Restores the system clock so the pinned day does not carry over into other tests in the
        // same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void lookupShowsTheRecordWithItsAgeAndSavesIt() throws Exception {
        MaalikInfoActivity details = lookUp("MH12AB1234");
        // The aaa extra differs by entry point: main from a search, trend from the famous grid and
        // res from the history.
        assertEquals("main", details.getIntent().getStringExtra("aaa"));
        // The age shown is counted from the registration date to the pinned day, giving 9 years,
        // 10 months and 1 day.
        assertShows(details, "RAHUL VILAS DESHMUKH", "MARUTI SUZUKI INDIA LTD / SWIFT VXI", "MOTOR CAR(LMV)", "14-Aug-2015",
                "9 years, 10 months and 1 day", "PUNE, Maharashtra", "K12MN4123456", "MA3FJEB1S00412345", "20-Jul-2025",
                "13-Aug-2030");
        assertFalse(details.progressDialog.isShowing());

        lookUp("MH01CP8619");
        // Records come back newest first, so the second lookup is at index 0.
        ArrayList<VehicleRecord> saved = savedRecords();
        assertEquals(2, saved.size());
        assertEquals("MH01CP8619", saved.get(0).registrationNumber);
        VehicleRecord first = saved.get(1);
        assertEquals("MH12AB1234", first.registrationNumber);
        // assertShows has no fuel view, so the saved fuel type is checked only here.
        String[] values = {first.ownerName, first.makerModel, first.fuelType, first.registrationAuthority,
                first.engineNumber, first.chassisNumber, first.registrationDate, first.vehicleClass, first.fitnessUpto};
        String[] expected = {"RAHUL VILAS DESHMUKH", "MARUTI SUZUKI INDIA LTD / SWIFT VXI", "PETROL", "PUNE, Maharashtra",
                "K12MN4123456", "MA3FJEB1S00412345", "14-Aug-2015", "MOTOR CAR(LMV)", "13-Aug-2030"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(expected[i], values[i]);
        }
    }

    @Test
    public void emptyFieldUnknownNumberAndFailedLookupEachSaySo() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // An empty field sets an error on the EditText, and the progress dialog is never shown.
        search(main, "");
        assertEquals("please enter vehical number", String.valueOf(main.edtSearchVehical.getError()));
        assertFalse(main.vehicleProgress.isShowing());

        search(main, "MH12AB9999");
        // An unknown number ends with a toast, no started screen and nothing saved.
        waitFor(() -> "Not registerd number".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.vehicleProgress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(savedRecords().isEmpty());

        // No network: the site can't be reached
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        // The proxy properties are cleared in finally, so a timed-out wait cannot leave later
        // HTTPS calls in the JVM pointed at the closed port.
        try {
            search(main, "MH12AB1234");
            waitFor(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        assertFalse(main.vehicleProgress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void famousPlateTapLooksItUpOrStaysEmpty() throws Exception {
        FaminfoActivity famous = Robolectric.setupActivity(FaminfoActivity.class);
        RecyclerView grid = famous.findViewById(R.id.recyclerforfamouspersons);
        // Idled so the grid binds its holders before positions are read.
        Screens.idle();
        assertEquals(11, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mukesh Ambani", ((TextView) first.findViewById(R.id.celebName)).getText().toString());
        assertEquals("MH01CP8619", ((TextView) first.findViewById(R.id.celebNumber)).getText().toString());

        // The plate at position 0 is known to the servers, so every field fills in, and its age
        // against the pinned day is 6 years, 4 months and 13 days.
        MaalikInfoActivity known = openFamous(famous, grid, 0, "MH01CP8619");
        assertShows(known, "ARJUN MEHTA ENTERPRISES PVT LTD", "MERCEDES-BENZ INDIA PVT LTD / S 350 D", "MOTOR CAR(LMV)",
                "02-Feb-2019", "6 years, 4 months and 13 days", "MUMBAI (CENTRAL), Maharashtra", "27682431009876",
                "WDDUG8FB2KA401234", "31-Jan-2026", "01-Feb-2034");

        // MH46AD1001 is not in the stand-in's data
        MaalikInfoActivity unknown = openFamous(famous, grid, 2, "MH46AD1001");
        // Unlike a search from MainActivity, an unknown famous plate still opens the details
        // screen, which then leaves all ten fields empty.
        assertShows(unknown, "", "", "", "", "", "", "", "", "", "");
    }

    @Test
    public void detailsScreenSharesSearchesAgainAndCloses() throws Exception {
        MaalikInfoActivity details = lookUp("GJ01KA0001");
        // Share wraps an ACTION_SEND text Intent in a chooser, so the text is read from the
        // chooser's EXTRA_INTENT.
        details.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        for (String line : new String[] {"Vehicle Number : GJ01KA0001", "Owner Name : MEERA PATEL",
                "Vehicle Name : TATA MOTORS LTD / HARRIER XZ", "Vehicle Age : 5 years, 1 month and 10 days",
                "Registration Date : 05-May-2020", "Registering Authority : AHMEDABAD, Gujarat",
                "Vehicle Class : MOTOR CAR(LMV)", "Vehicle Insured Upto : 04-May-2025",
                "Chasi Number : MAT612345LKA01234", "Engine Number : 2.2VARICOR12345", "FitnessUpto : 04-May-2035"}) {
            // Each field must sit between a newline-plus-space and a newline, so this also pins
            // how the shared text is laid out line by line.
            assertTrue(line, text.contains("\n " + line + "\n"));
        }

        details.findViewById(R.id.searchagain).performClick();
        // Search again starts MainActivity and finishes the details screen.
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());

        // A second instance is built from the same Intent because the first is already finishing;
        // it checks that Back finishes the screen.
        MaalikInfoActivity again = Robolectric.buildActivity(MaalikInfoActivity.class, details.getIntent()).setup().get();
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void historyListsNewestFirstAndOpensTheSavedValues() throws Exception {
        // The second plate is typed with spaces, and its history row shows the number without
        // them.
        LastSearchActivity history = historyOf("MH12AB1234", "DL 3C AB 1234");
        ListView list = history.findViewById(R.id.recycleView);
        assertEquals(2, list.getCount());
        assertRow(list.getChildAt(0), "SUNIL KAPOOR", "DL3CAB1234", "TOYOTA KIRLOSKAR MOTOR PVT LTD / INNOVA 2.5 G");
        assertRow(list.getChildAt(1), "RAHUL VILAS DESHMUKH", "MH12AB1234", "MARUTI SUZUKI INDIA LTD / SWIFT VXI");

        // Row 0 is the newest record, the DL plate looked up second.
        list.performItemClick(list.getChildAt(0), 0, 0);
        MaalikInfoActivity details = Screens.follow(history, MaalikInfoActivity.class);
        assertEquals("res", details.getIntent().getStringExtra("aaa"));
        assertEquals("DL3CAB1234", ((TextView) details.findViewById(R.id.regisname)).getText().toString());
        // The screen drops the spaces from the authority; no insurance date is saved, the fitness
        // date fills both date fields
        assertShows(details, "SUNIL KAPOOR", "TOYOTA KIRLOSKAR MOTOR PVT LTD / INNOVA 2.5 G", "MOTOR CAR(LMV)",
                "30-Jan-2012", "13 years, 4 months and 16 days", "SOUTHDELHI,Delhi", "2KD7123456", "MBJ11JV4001234567",
                "29-Jan-2027", "29-Jan-2027");
        assertFalse(details.progressDialog.isShowing());
    }

    @Test
    public void historyLongPressDeletesOneRecord() throws Exception {
        LastSearchActivity history = historyOf("MH12AB1234", "HR26BW0018");
        ListView list = history.findViewById(R.id.recycleView);
        // A long press opens a list dialog whose first item is Delete, and choosing it opens a
        // second dialog with its own delete view to confirm.
        list.getChildAt(0).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = ((android.app.AlertDialog) menu).getListView();
        assertEquals("Delete", items.getAdapter().getItem(0).toString());
        items.performItemClick(items.getChildAt(0), 0, 0);
        // Idled between steps so each dialog is showing before getLatestDialog looks it up.
        Screens.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Screens.idle();

        // Row 0 was the newer HR26BW0018 record, so only the older one is left in both the list
        // and the database.
        assertEquals(1, list.getCount());
        assertRow(list.getChildAt(0), "RAHUL VILAS DESHMUKH", "MH12AB1234", "MARUTI SUZUKI INDIA LTD / SWIFT VXI");
        ArrayList<VehicleRecord> saved = savedRecords();
        assertEquals(1, saved.size());
        assertEquals("MH12AB1234", saved.get(0).registrationNumber);
    }

    @Test
    public void historyClearAllEmptiesItAndShowsTheEmptyState() throws Exception {
        LastSearchActivity history = historyOf("KA05MN4321");
        // With one saved record the button is enabled, and assertEmptyState later expects it
        // disabled.
        assertTrue(history.clearAllButton.isEnabled());
        history.clearAllButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEmptyState(history);
        assertTrue(savedRecords().isEmpty());

        // A fresh history screen over the emptied database shows the same empty state, so that
        // state follows from the stored data and not only from the cleared list.
        assertEmptyState(Robolectric.setupActivity(LastSearchActivity.class));
    }

    @Test
    public void plateSplitsBeforeEachRunOfDigitsAndPadsTheNumber() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Spaces stay in the series, the number loses them and is padded to four digits
        search(main, "MH 12 AB 99");
        // The series is everything before the last run of digits, spaces included, and the last
        // part 99 padded to four digits becomes 0099.
        assertEquals("MH 12 AB ", main.series);
        assertEquals("0099", main.vehicleNumber);
        // A valid split starts the lookup with its dialog showing; waiting for the toast lets the
        // request finish before the next search.
        assertTrue(main.vehicleProgress.isShowing());
        waitFor(() -> "Not registerd number".equals(ShadowToast.getTextOfLatestToast()));

        // Five digits end the search without a message
        ShadowToast.reset();
        search(main, "MH12AB12345");
        // 12345 is kept whole rather than cut to four digits, and no dialog or toast follows.
        assertEquals("12345", main.vehicleNumber);
        assertFalse(main.vehicleProgress.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());

        // Too few parts, and a last part that is not a number
        for (String bad : new String[] {"MH12", "MH12AB12C4"}) {
            ShadowToast.reset();
            search(main, bad);
            assertEquals(bad, "please enter valid numberplate", ShadowToast.getTextOfLatestToast());
            assertFalse(main.vehicleProgress.isShowing());
        }
    }

    @Test
    public void vehicleAgeWordsYearsMonthsAndDays() {
        // Built without setup, so onCreate never runs; getVehicleAge uses only the pinned Joda
        // day.
        MaalikInfoActivity details = Robolectric.buildActivity(MaalikInfoActivity.class).get();
        // Parts that are zero are dropped and a count of one is singular; the last two parts are
        // joined by and, as in 1 year and 1 day. When days are zero the months follow a comma
        // alone, as in 2 years, 3 months, and the pinned day itself gives Just born!.
        String[][] cases = {
                {"15-Jun-2025", "Just born!"},
                {"15-Jun-2024", "1 year"},
                {"14-Jun-2024", "1 year and 1 day"},
                {"10-Apr-2024", "1 year, 2 months and 5 days"},
                {"14-May-2023", "2 years, 1 month and 1 day"},
                {"15-Mar-2023", "2 years, 3 months"},
                {"09-Jun-2021", "4 years and 6 days"},
                {"15-Jun-2021", "4 years"},
                {"13-Mar-2025", "3 months and 2 days"},
                // A date that cannot be parsed is shown as given
                {"NA", "NA"},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], details.getVehicleAge(c[0]));
        }
    }

    /** Looks the plate up from a fresh MainActivity and opens the details screen it starts. */
    private static MaalikInfoActivity lookUp(String plate) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        search(main, plate);
        // peek leaves the Intent for Screens.follow to consume below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // MainActivity must close its progress dialog before it starts the details screen.
        assertFalse(main.vehicleProgress.isShowing());
        return Screens.follow(main, MaalikInfoActivity.class);
    }

    private static void search(MainActivity main, String text) {
        main.edtSearchVehical.setText(text);
        main.findViewById(R.id.btnsearch).performClick();
    }

    private static LastSearchActivity historyOf(String... plates) throws Exception {
        for (String plate : plates) {
            // Each lookup saves its record, so the plates passed last appear first in the history.
            lookUp(plate);
        }
        LastSearchActivity history = Robolectric.setupActivity(LastSearchActivity.class);
        // Idled so the ListView lays out its rows before getChildAt is used.
        Screens.idle();
        return history;
    }

    /** Taps the grid cell, checks the intent it starts and opens the details screen until its progress ends. */
    private static MaalikInfoActivity openFamous(Activity famous, RecyclerView grid, int position, String plate)
            throws Exception {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        MaalikInfoActivity details = Screens.follow(famous, MaalikInfoActivity.class);
        assertEquals("trend", details.getIntent().getStringExtra("aaa"));
        assertEquals(plate, details.getIntent().getStringExtra("number"));
        // On this path the details screen does the lookup itself, so the wait is on its own dialog
        // rather than on MainActivity's.
        waitFor(() -> !details.progressDialog.isShowing());
        return details;
    }

    /** The details views in screen order: owner, model, class, date, age, authority, engine, chassis, insurance, fitness. */
    private static void assertShows(MaalikInfoActivity details, String... values) {
        // The values passed in must follow this order, and passing fewer than ten values throws
        // ArrayIndexOutOfBoundsException.
        int[] views = {R.id.ownernameValue, R.id.makemodelValue, R.id.vehicleclassValue, R.id.registrationdateValue,
                R.id.vageValue, R.id.registrationauthorityValue, R.id.enginenoValue, R.id.chasisnoValue, R.id.vinsValue,
                R.id.fituptoValue};
        for (int i = 0; i < views.length; i++) {
            assertEquals(values[i], ((TextView) details.findViewById(views[i])).getText().toString());
        }
    }

    private static void assertRow(View row, String name, String number, String model) {
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(number, ((TextView) row.findViewById(R.id.tv_rg_number)).getText().toString());
        assertEquals(model, ((TextView) row.findViewById(R.id.tv_model)).getText().toString());
    }

    private static void assertEmptyState(LastSearchActivity history) {
        assertEquals(View.VISIBLE, history.animationView.getVisibility());
        assertEquals(View.GONE, history.listView.getVisibility());
        assertFalse(history.clearAllButton.isEnabled());
        // Checks the screen's vehicles list as well as its views.
        assertTrue(history.vehicles.isEmpty());
    }

    private static ArrayList<VehicleRecord> savedRecords() {
        // Reads straight from the database, apart from any screen's list, so it shows what was
        // actually saved or deleted.
        return new VehicleDatabase(RuntimeEnvironment.getApplication()).getAllRecords();
    }

    /** Screens.waitFor, then runs the main looper once more for what the condition's change posted. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Screens.waitFor(condition);
        Screens.idle();
    }
}
