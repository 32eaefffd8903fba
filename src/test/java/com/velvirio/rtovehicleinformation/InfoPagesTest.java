/*
 * Drives three MainActivity tiles through Robolectric: the news tile's feed list and its tap into
 * one item's detail screen, and the RC and DL tiles' topic grids into their pages. Each test
 * starts MainActivity through Screens.fromTile, then follows the Intent the tapped view recorded
 * and builds the next activity from it. The stub servers are started once for the class, before
 * any activity is built. The stored language is reset before every test.
 */
package com.velvirio.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.rtovehicleinformation.activity.DLinformationActivity;
import com.velvirio.rtovehicleinformation.activity.DlinfoActivity;
import com.velvirio.rtovehicleinformation.activity.RCinformationActivity;
import com.velvirio.rtovehicleinformation.activity.RcinfoActivity;
import com.velvirio.rtovehicleinformation.activity.RtoNewsActivity;
import com.velvirio.rtovehicleinformation.activity.RtoNewsShowActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.stubs.server.StubServers;

/**
 * The news list to detail, an RC topic to its page, a DL topic to its page, each started
 * from MainActivity's tile.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * Runs once before any test, so the servers are already up when a test first builds an
     * activity.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
    }

    /** A user reaches MainActivity after choosing a language on the splash screen. */
    @Before
    public void language() {
        // Robolectric resets shared preferences between tests, so the language has to be stored
        // again before each one.
        Screens.storeLanguage("English");
    }

    @Test
    public void newsTileListsFeedAndImageTapShowsItem() throws Exception {
        RtoNewsActivity news = Screens.fromTile(R.id.news, RtoNewsActivity.class).get();
        // The adapter is set only later, so the looper is pumped until it exists and at least two
        // rows are laid out, because position 1 is read next.
        Screens.waitFor(() -> news.newsAdapter != null && news.newsRecyclerView.getChildCount() > 1);
        assertEquals(4, news.newsAdapter.getItemCount());
        RtoNewsActivity.NewsAdapter.NewsViewHolder row = (RtoNewsActivity.NewsAdapter.NewsViewHolder)
                news.newsRecyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Driving licence renewals move online", row.titleText.getText().toString());
        assertEquals("Licence holders can now renew without visiting the RTO.", row.descriptionText.getText().toString());
        // The row's tabLayout turns GONE only after the text is bound, so the test waits for that
        // before checking the row's visibility and its thumbnail.
        Screens.waitFor(() -> row.tabLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
        assertNotNull(row.thumbImage.getDrawable());

        // The thumbnail's own click is what starts the detail screen, and follow checks that the
        // recorded Intent names RtoNewsShowActivity.
        row.thumbImage.performClick();
        RtoNewsShowActivity show = Screens.follow(news, RtoNewsShowActivity.class);
        assertEquals("Driving licence renewals move online", text(show, R.id.headline));
        assertEquals("Licence holders can now renew without visiting the RTO.", text(show, R.id.vehicaldescription));
        assertEquals("Upload the medical certificate and pay the fee online; the renewed licence is sent by post.",
                text(show, R.id.vehicaldescription2));
    }

    @Test
    public void rcTileGridOpensTopicPageAndBackReturns() {
        RcinfoActivity grid = Screens.fromTile(R.id.rcinfo, RcinfoActivity.class).get();
        // Position 4 is the fifth topic, and its page loads rc5.html, so the page files are
        // numbered from 1.
        assertEquals(14, grid.recyclerView.getAdapter().getItemCount());
        RCinformationActivity page = tapTopic(grid, grid.recyclerView, 4, RCinformationActivity.class);
        assertEquals("No Objection Certificate", text(page, R.id.texts));
        assertEquals("file:///android_asset/rc5.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The left arrow is checked only by the page finishing itself; no started Intent is looked
        // at.
        page.findViewById(R.id.img_left_arrow).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void dlTileGridOpensTopicPage() {
        DlinfoActivity grid = Screens.fromTile(R.id.dlinfo, DlinfoActivity.class).get();
        // Position 2 maps to dl3.html, the same one-based numbering as the RC pages.
        DLinformationActivity page = tapTopic(grid, grid.recyclerView, 2, DLinformationActivity.class);
        assertEquals("Renewal of Driving Licence", text(page, R.id.texts));
        assertEquals("file:///android_asset/dl3.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Checks the grid row's title and icon, taps it and starts the topic's page. */
    private static <T extends Activity> T tapTopic(Activity grid, RecyclerView list, int position, Class<T> page) {
        // Runs posted layout work so the RecyclerView has bound holders; otherwise
        // findViewHolderForAdapterPosition can return null and the next line throws.
        Screens.idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertNotNull(((ImageView) row.findViewById(R.id.celeb_icon)).getDrawable());
        String title = ((TextView) row.findViewById(R.id.celebName)).getText().toString();
        row.performClick();
        T opened = Screens.follow(grid, page);
        // The title is read before the click so the opened page's heading can be compared with the
        // tapped row.
        assertEquals(title, text(opened, R.id.texts));
        return opened;
    }

    private static String text(Activity activity, int id) {
        // A missing id makes findViewById return null, and the getText call then throws
        // NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
