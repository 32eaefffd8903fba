/*
 * Checks screens that leave the app or show promoted apps: the licence steps page, the e-challan
 * site link, the exit screen's grid of other apps, and the full-screen house ad. Before each test,
 * setUp resets the static ad fields in AdHelper so no ad state carries over between tests. It also
 * installs one package, so the ad lists can be seen to skip apps already on the device. Ad lists
 * are built by ad() as JSON and fed to the screens directly. The local waitFor keeps the looper
 * running without failing, so a test can also wait out an event that must not happen.
 */
package com.velvirio.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.AdListResponseListener;
import app.stubs.server.StubServers;
import app.vehicleinfo.AdHelper;

import com.velvirio.rtovehicleinformation.activity.CustomAdActivity;
import com.velvirio.rtovehicleinformation.activity.HomeActivity;
import com.velvirio.rtovehicleinformation.activity.HouseIntertialAds;
import com.velvirio.rtovehicleinformation.activity.LicenceDetailsActivity;
import com.velvirio.rtovehicleinformation.activity.MainActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The licence process page, the e-challan link, the more-apps exit screen and the
 * house-ad screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitAndLinksTest {
    private Application app;

    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.storeLanguage("English");
        // These fields are static and would otherwise keep a loaded ad or JSON from an earlier
        // test.
        AdHelper.interstitialAd = null;
        AdHelper.houseAdsJson = null;
        PackageInfo installed = new PackageInfo();
        // The ad lists below include this package, which must be left out because it is installed.
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    @Test
    public void licencePageClosesOnBackArrowAndEchallanTileOpensSiteOnlyOnline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.licenceprocess).performClick();
        LicenceDetailsActivity licence = Screens.follow(main, LicenceDetailsActivity.class);
        ArrayList<View> page = new ArrayList<>();
        // The licence steps text must appear exactly once on the page.
        licence.getWindow().getDecorView().findViewsWithText(page, licence.getString(R.string.ui_licence_steps), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, page.size());
        licence.findViewById(R.id.img_left_arrow).performClick();
        // No ad is held, so the ad helper was asked to load one, and the page closed.
        assertNotNull(AdHelper.interstitialAd);
        assertTrue(licence.isFinishing());

        // With a network present, the tile opens the e-challan site in a browser view intent.
        main.findViewById(R.id.btnvahan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://echallan.parivahan.gov.in", next.getDataString());

        // Without an active network, the same tap starts nothing and only shows a toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.btnvahan).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("You are not connected to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitScreenFillsGridWithNotInstalledAppsAndOpensTappedLink() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Back on HomeActivity leads to the exit screen instead of closing straight away.
        home.onBackPressed();
        CustomAdActivity exit = Screens.follow(home, CustomAdActivity.class);
        assertNotNull(exit.findViewById(R.id.frame));
        // The ad server does not resolve: its error goes to AdsErrorListener and no grid is built.
        waitFor(() -> exit.recyclerView.getAdapter() != null, 2000);
        assertNull(exit.recyclerView.getAdapter());

        // The response is fed straight to the listener. Of the four ads, the installed package and
        // the one with a null image are dropped, leaving three and four.
        new AdListResponseListener(exit).onResponse("{\"data\":["
                + ad(1, "com.example.installed", "single_image", "\"https://ads.example/1.png\"")
                + "," + ad(2, "com.example.noimage", "single_image", "null")
                + "," + ad(3, "com.example.three", "single_image", "\"https://ads.example/3.png\"")
                + "," + ad(4, "com.example.four", "single_image", "\"https://ads.example/4.png\"") + "]}");
        RecyclerView grid = exit.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());
        waitFor(() -> grid.getChildCount() == 2, 5000);

        // Child 1 is the fourth ad, so its link opens; the intent is started from the application,
        // so it is read there.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.example/com.example.four", next.getDataString());
    }

    @Test
    public void houseAdScreenClosesWithoutJsonAndOpensShownAppsLink() throws Exception {
        HouseIntertialAds empty = Robolectric.buildActivity(HouseIntertialAds.class).setup().get();
        // With no house-ad JSON the screen closes itself.
        waitFor(empty::isFinishing, 5000);
        assertTrue(empty.isFinishing());

        // Of these, the installed package and the one with an empty image are skipped, so ad 3 is
        // shown.
        AdHelper.houseAdsJson = "{\"data\":["
                + ad(1, "com.example.installed", "ad_image", "\"https://news.example/rto/img/1.png\"")
                + "," + ad(2, "com.example.noimage", "ad_image", "\"\"")
                + "," + ad(3, "com.example.three", "ad_image", "\"https://news.example/rto/img/3.png\"") + "]}";
        HouseIntertialAds ads = Robolectric.buildActivity(HouseIntertialAds.class).setup().get();
        // The image listener stretches the view once Glide has answered.
        waitFor(() -> ads.adImageView.getScaleType() == ImageView.ScaleType.FIT_XY, 20000);
        assertFalse(ads.isFinishing());
        assertEquals("https://play.example/com.example.three", ads.adUrl);

        // Tapping the image opens the shown app's link and closes the ad screen.
        ads.adImageView.performClick();
        Intent next = shadowOf(ads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.example/com.example.three", next.getDataString());
        assertTrue(ads.isFinishing());
    }

    private static String ad(int id, String packageName, String imageKey, String image) {
        return "{\"id\":" + id + ",\"package_name\":\"" + packageName + "\",\"" + imageKey + "\":" + image
                + ",\"url\":\"https://play.example/" + packageName + "\"}";
    }

    /**
     * Runs the main looper until the condition holds or the time is up; unlike Screens.waitFor it
     * does not fail, so it also waits out things that must not happen.
     */
    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline uses wall-clock time, because the network and image loading run on real
        // threads outside the looper.
        long end = System.currentTimeMillis() + millis;
        // do-while checks the condition at least once, even when the time is zero or already up.
        do {
            Screens.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The short sleep gives background threads time to post their results before the
            // looper runs again.
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }
}
