/*
 * Shows a two-tab pager for the language named by the "lang" intent extra, with QuestionsFragment
 * on tab 0 and TrafficSignFragment on tab 1. onCreate reads that language's JSON asset into the
 * public static languageJson and sets languageName. It then picks the tab titles and header text
 * from the matching string arrays. The tab strip and pager are kept in step in both directions. An
 * adaptive banner loads only on tall screens, and Back tries the interstitial, then AdHelper, and
 * always finishes.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.QuestionsFragment;
import app.ui.TrafficSignFragment;
import app.vehicleinfo.AdHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;

public class QuestionsBankActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    public static String languageJson, languageName;
    public TextView headerText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String[] tabTitles, questionPages;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public boolean stopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        headerText = findViewById(R.id.id_header);
        getResources().getStringArray(R.array.Lang);
        loadInterstitialAd();
        adContainer = findViewById(R.id.ads);
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainer.addView(bannerAdView);
        stopped = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height is measured in pixels, e.g. 1920 passes and exactly 1280 does not. On short
        // screens the AdView is still added but is never sized or loaded.
        int height = displayMetrics.heightPixels;
        // The banner is only loaded on tall screens
        if (height > 1280) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Width is converted to dp for the adaptive size and truncated, e.g. 1080 px at
            // density 2.625 gives 411.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (outMetrics.widthPixels / outMetrics.density));
            bannerAdView.setAdSize(adSize);
            bannerAdView.loadAd(adRequest);
        }

        ImageView backArrow = findViewById(R.id.img_left_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extra must be present, because equalsIgnoreCase is called on it directly. Matching
        // ignores case, and any value other than english, gujarati or hindi falls through to
        // Marathi.
        String selectedLanguage = getIntent().getStringExtra("lang");
        if (selectedLanguage.equalsIgnoreCase("English")) {
            // loadJson appends ".json", so this opens English.json. languageJson becomes null if
            // the asset cannot be read.
            languageJson = loadJson("English");
            languageName = "English";
            tabTitles = getResources().getStringArray(R.array.tab_english);
            questionPages = getResources().getStringArray(R.array.qustion_page_english);
            // The header shows the first entry of the language's question-page array.
            headerText.setText(questionPages[0]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            languageName = "gujarati";
            languageJson = loadJson("gujarati");
            tabTitles = getResources().getStringArray(R.array.tab_gujarati);
            questionPages = getResources().getStringArray(R.array.qustion_page_gujarati);
            headerText.setText(questionPages[0]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            languageName = "hindi";
            languageJson = loadJson("hindi");
            tabTitles = getResources().getStringArray(R.array.tab_hindi);
            questionPages = getResources().getStringArray(R.array.qustion_page_hindi);
            headerText.setText(questionPages[0]);
        } else {
            languageName = "marathi";
            languageJson = loadJson("marathi");
            tabTitles = getResources().getStringArray(R.array.tab_marathi);
            questionPages = getResources().getStringArray(R.array.qustion_page_marathi);
            headerText.setText(questionPages[0]);
        }
        tabLayout = findViewById(R.id.tabLayout);
        // Exactly two tabs are added, from tabTitles[0] and tabTitles[1]. Each tab_* array
        // therefore needs at least two entries, and the tab count must match the adapter's
        // getCount.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(tabTitles[0]);
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(tabTitles[1]);
        tabLayout.addTab(secondTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        QuestionsPagerAdapter adapter = new QuestionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // This listener syncs tab to page, and the page listener below syncs page to tab.
        // Selecting a tab moves the pager, whose onPageSelected selects that same tab again; that
        // lands in the empty onTabReselected, which ends the cycle.
        tabLayout.setOnTabSelectedListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reads a whole asset as UTF-8 text, e.g. "hindi" opens hindi.json. The buffer is sized from
     * available() and filled by a single read. On IOException the stack trace is printed and null
     * is returned.
     */
    public String loadJson(String name) {
        String json = null;
        try {
            InputStream is = this.getAssets().open(name + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public class QuestionsPagerAdapter extends FragmentPagerAdapter {

        public QuestionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of tabs added in onCreate, since tab positions map to
            // pages one to one.
            return 2;
        }

        /**
         * Tab 0 lists the questions, tab 1 the traffic signs.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new QuestionsFragment();
            }
            return new TrafficSignFragment();
        }
    }

    /**
     * Tries the interstitial first, if it is loaded and onStop has not yet run. Otherwise it shows
     * an ad that AdHelper already holds, or starts a fresh AdHelper load. Any exception is
     * ignored, and finish always runs.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded() && !stopped) {
                interstitialAd.show();
            } else {
                if (AdHelper.isAdLoaded()) {
                    AdHelper.showAd(getApplicationContext());
                } else {
                    AdHelper adHelper = new AdHelper(getApplicationContext());
                    adHelper.loadAd();
                }
            }
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onStop() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onStop();
        // Set after the banner is paused. onBackPressed reads it to skip the interstitial.
        stopped = true;
    }

    public void loadInterstitialAd() {
        // Creates a new InterstitialAd on each call, with the unit id from R.string.interstitial.
        // Its listener is set after loadAd and every callback is empty.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
            }
        });
    }
}
