/*
 * Shows the licence details layout and tries to show an interstitial ad when leaving. The
 * interstitial is loaded in onCreate. isPaused, cleared in onCreate and onResume and set in
 * onPause, onStop and onDestroy, gates whether it may be shown.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.vehicleinfo.AdHelper;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LicenceDetailsActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public boolean isPaused;

    /**
     * Falls back from the local interstitial to an AdHelper ad, or else asks AdHelper to load one.
     * Exceptions are ignored and finish always follows.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded() && !isPaused) {
                interstitialAd.show();
            } else if (AdHelper.isAdLoaded()) {
                AdHelper.showAd(getApplicationContext());
            } else {
                new AdHelper(getApplicationContext()).loadAd();
            }
        } catch (Exception ignored) {
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence_details);
        loadInterstitialAd();
        isPaused = false;
        ImageView btnLeft = findViewById(R.id.img_left_arrow);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it makes the same ad attempt as
                // the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;

    }

    @Override
    public void onDestroy() {
        isPaused = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }

    /**
     * Builds a new interstitial on each call with the unit id from R.string.interstitial; its
     * listener callbacks are empty.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
}
