/*
 * Home screen that routes to the exam, history and settings screens while running three kinds of
 * ads. attachBaseContext applies the saved language before onCreate inflates any layout. onCreate
 * then starts a native ad request whose callbacks go to listener classes built with this activity.
 * It adds an adaptive banner only on displays at least 1280 pixels tall and prepares an
 * interstitial that is reloaded after each close. isPaused, kept by the lifecycle callbacks, stops
 * the interstitial from showing while the screen is not in the foreground, and back either opens
 * CustomAdActivity when a network is reachable or sends the task to the background.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.vehicleinfo.LocaleContextWrapper;
import app.feedback.HomeNativeAdLoadedListener;
import app.feedback.HomeAdListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeActivity extends AppCompatActivity
{

    public RelativeLayout mBtnStartForm;
    public RelativeLayout mBtnLastSearch;
    public RelativeLayout mBtnSetting;
    /**
     * Height of the default display in pixels, read in onCreate and used only to decide whether
     * the banner is added.
     */
    public int screenHeight;
    public FrameLayout frmAdContainer;
    public AdView mAdView;
    public InterstitialAd mInterstitialAd;
    public boolean isPaused;
    public FrameLayout frameLayout;
    /**
     * Released in onDestroy if it has been set.
     */
    public UnifiedNativeAd nativeAd;
    public SharedPreferences pref;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        frameLayout = findViewById(R.id.frame);

        // The native ad loads in the background; its loaded-ad and ad-event callbacks are handled
        // by listener classes constructed with this activity.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        builder.forUnifiedNativeAd(new HomeNativeAdLoadedListener(this));

        AdLoader adLoader = builder.withAdListener(new HomeAdListener(HomeActivity.this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        // For example, with a heightPixels of 2340 the banner is added, and with 1184 it is not;
        // when it is skipped, frmAdContainer and mAdView stay null.
        if (screenHeight >= 1280)
        {
            frmAdContainer = findViewById(R.id.ads);
            mAdView = new AdView(this);
            mAdView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
            frmAdContainer.addView(mAdView);
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            // Get adaptive ad size and load adaptive ad.
            AdSize adSize = getAdSize();
            // Set the adaptive ad size on the ad view.
            mAdView.setAdSize(adSize);

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);
        }

        // Cleared before the load starts, so a start tap shows the interstitial as soon as it has
        // loaded.
        isPaused = false;
        loadInterstitialAd();

        mBtnStartForm = findViewById(R.id.start);
        mBtnLastSearch = findViewById(R.id.history);
        mBtnSetting = findViewById(R.id.setting);

        mBtnStartForm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The next screen starts first, and the interstitial is shown afterwards only if
                // it is ready and this activity is still in the foreground; failures in showing
                // are ignored, so navigation is unaffected.
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
                try
                {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !isPaused)
                    {
                        mInterstitialAd.show();
                    }
                }

                catch (Exception e)
                {
                }
            }
        });

        mBtnLastSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(HomeActivity.this, LastSearchActivity.class));
            }
        });

        mBtnSetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
            }
        });
    }

    /**
     * Converts the width in pixels to dp by dividing by density, so 1080 px at density 3.0 gives
     * 360 dp, and asks the SDK for an anchored banner size for that width in the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Ad width in dp, taken from the display width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Binds the ad's assets to views found by id inside nativeAdView, so those ids must exist in
     * its layout. Missing optional assets have their views hidden, so a reused view does not show
     * stale content: the body and call-to-action become INVISIBLE and keep their space, and the
     * icon becomes GONE.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {

        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);


        // Set other ad assets.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));

        // The headline and media are guaranteed to be in the UnifiedNativeAd.
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());


        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd);

    }




    /**
     * Runs before onCreate, so the locale chosen here applies to every resource the activity
     * loads. The "lang" value in the "stateANDLanguage" preferences must already be set, since
     * equals is called on it. The four known display names are mapped to codes, and any other
     * stored value is passed through unchanged.
     */
    @Override
    public void attachBaseContext(Context newBase)
    {        pref = newBase.getSharedPreferences("stateANDLanguage", MODE_PRIVATE);
        String strLangName = pref.getString("lang", null);

        if (strLangName.equals("हिन्दी"))
        {
            strLangName = "hi";
        }else if (strLangName.equals("ગુજરાતી"))
        {
            strLangName = "gu";
        }else if (strLangName.equals("मराठी"))
        {
            strLangName = "mr";
        }else if (strLangName.equals("English"))
        {
            strLangName = "en";
        }
        // The locale goes both to MyApllication.setLocale and into the wrapped base context, and
        // the activity then runs on the wrapped context.
        MyApllication.setLocale(newBase,strLangName);
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase,strLangName));
    }



    /**
     * With a connection, CustomAdActivity starts with CLEAR_TOP, which removes activities above an
     * existing instance of it in the task; offline, the task moves to the background. In either
     * case this activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (isNetworkAvailable())
        {
            Intent intent = new Intent(HomeActivity.this, CustomAdActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
        {
            moveTaskToBack(true);
        }
        finish();
    }


    @Override
    public void onDestroy()
    {
        // Destroys the native ad only when one has been stored, so its resources are released
        // along with the activity.
        if (nativeAd != null)
        {
            nativeAd.destroy();
        }

        isPaused = true;
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }


    /**
     * onAdClosed requests a new ad, so each time the interstitial is dismissed another one starts
     * loading for the next start tap.
     */
    public void loadInterstitialAd()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * True only when an active network exists and is connected or connecting; no network info
     * counts as offline.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

}
