/*
 * Displays one of fourteen bundled HTML pages, rc1.html to rc14.html, chosen by the int extra
 * "number". The header text comes from the string resource id in the "name" extra. An adaptive
 * banner is loaded only on tall screens. The interstitial loaded in onCreate is offered on Back
 * from odd-numbered pages, unless onStop has already set the stopped flag.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class RCinformationActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public boolean stopped;
    public AdView bannerAdView;
    public FrameLayout adContainer;
    public int rcNumber;

    @Override
    public void onBackPressed() {
        // Odd-numbered pages show the interstitial when leaving
        if (rcNumber == 1 || rcNumber == 3 || rcNumber == 5 || rcNumber == 7 || rcNumber == 9 || rcNumber == 11 || rcNumber == 13) {
            try {
                if (interstitialAd != null && interstitialAd.isLoaded() && !stopped) {
                    interstitialAd.show();
                }
            } catch (Exception e) {
            }
            finish();
            // On odd pages, SessionHelper.clear and finish run here and again just below. Even
            // pages, and 0, reach only the lower pair.
            SessionHelper.clear();
        }
        SessionHelper.clear();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcinformation);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        adContainer = findViewById(R.id.adContainerView);
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainer.addView(bannerAdView);
        // The banner is only loaded on tall screens
        if (height > 1280) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (outMetrics.widthPixels / outMetrics.density));
            bannerAdView.setAdSize(adSize);
            bannerAdView.loadAd(adRequest);
        }

        stopped = false;
        loadInterstitialAd();

        ImageView backArrow = findViewById(R.id.img_left_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Defaults to 0 when the extra is absent; 0 matches none of the page branches below, so
        // the WebView stays empty.
        rcNumber = getIntent().getIntExtra("number", 0);
        // Must be a string resource id, not text. getString on the default 0 would throw, so
        // callers must always pass "name".
        int titleRes = getIntent().getIntExtra("name", 0);

        TextView header = findViewById(R.id.texts);
        header.setText(getString(titleRes));

        WebView webView = findViewById(R.id.web_view);

        // Each value n from 1 to 14 loads rcN.html, e.g. 7 loads rc7.html. The checks are
        // independent, but at most one can match.
        if (rcNumber == 1) {
            webView.loadUrl("file:///android_asset/rc1.html");
        }
        if (rcNumber == 2) {
            webView.loadUrl("file:///android_asset/rc2.html");
        }
        if (rcNumber == 3) {
            webView.loadUrl("file:///android_asset/rc3.html");
        }
        if (rcNumber == 4) {
            webView.loadUrl("file:///android_asset/rc4.html");
        }
        if (rcNumber == 5) {
            webView.loadUrl("file:///android_asset/rc5.html");
        }
        if (rcNumber == 6) {
            webView.loadUrl("file:///android_asset/rc6.html");
        }
        if (rcNumber == 7) {
            webView.loadUrl("file:///android_asset/rc7.html");
        }
        if (rcNumber == 8) {
            webView.loadUrl("file:///android_asset/rc8.html");
        }
        if (rcNumber == 9) {
            webView.loadUrl("file:///android_asset/rc9.html");
        }
        if (rcNumber == 10) {
            webView.loadUrl("file:///android_asset/rc10.html");
        }
        if (rcNumber == 11) {
            webView.loadUrl("file:///android_asset/rc11.html");
        }
        if (rcNumber == 12) {
            webView.loadUrl("file:///android_asset/rc12.html");
        }
        if (rcNumber == 13) {
            webView.loadUrl("file:///android_asset/rc13.html");
        }
        if (rcNumber == 14) {
            webView.loadUrl("file:///android_asset/rc14.html");
        }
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
        // Set after the banner pauses; onBackPressed reads it to skip the interstitial once the
        // activity has stopped.
        stopped = true;
    }

    public void loadInterstitialAd() {
        // Creates a new InterstitialAd on each call, and its callbacks are empty. Only isLoaded()
        // in onBackPressed tells whether the ad is ready.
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
