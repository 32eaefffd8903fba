/*
 * Runs the launch screen in one of two modes, chosen by whether the "lang" key exists in the
 * "stateANDLanguage" preferences. Without it, four language rows are shown. Tapping a row stores
 * that language's display name and highlights the row. The save button turns the stored name into
 * a locale code, applies it to the base context's resources and opens HomeActivity. With the key
 * present, the screen shows the splash artwork, applies the stored locale at once, starts ad
 * loading and posts a runnable that opens HomeActivity after 4000 ms, shows the interstitial if it
 * is ready, then finishes.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vehicleinfo.AdHelper;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

public class MainSplashActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public RelativeLayout splashLayout;
    public LinearLayout englishLayout, hindiLayout, marathiLayout, gujaratiLayout;
    public ImageView titleImage;
    public Button saveButton;
    public ImageView englishImage, gujaratiImage, hindiImage, marathiImage;
    public TextView languageText;
    /**
     * Read by the delayed runnable before it shows the interstitial; onCreate resets it to false.
     */
    public boolean adDismissed;
    public AdHelper adHelper;
    /** Holds the delayed start of HomeActivity, so that leaving the splash cancels it. */
    public Handler handler = new Handler();

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The completion listener is empty, so nothing here waits for initialization before ads
        // are requested below.
        MobileAds.initialize(
                this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        adDismissed = false;
        splashLayout = findViewById(R.id.splesh);
        titleImage = findViewById(R.id.tv1);
        saveButton = findViewById(R.id.save);
        englishLayout = findViewById(R.id.ll_Lang_english);
        hindiLayout = findViewById(R.id.ll_Lang_hindi);
        marathiLayout = findViewById(R.id.ll_Lang_marathi);
        gujaratiLayout = findViewById(R.id.ll_Lang_gujarati);
        englishImage = findViewById(R.id.english);
        gujaratiImage = findViewById(R.id.gujarati);
        hindiImage = findViewById(R.id.hindi);
        marathiImage = findViewById(R.id.marathi);
        languageText = findViewById(R.id.language);

        // All four rows start hidden, and only the first-launch branch makes them visible again.
        englishLayout.setVisibility(View.INVISIBLE);
        hindiLayout.setVisibility(View.INVISIBLE);
        marathiLayout.setVisibility(View.INVISIBLE);
        gujaratiLayout.setVisibility(View.INVISIBLE);

        // The same file and key are written by the language row handlers
        // and read again on later launches.
        final SharedPreferences prefs = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE);

        // First launch: let the user pick a language before continuing
        if (prefs.getString("lang", null) == null) {
            englishLayout.setVisibility(View.VISIBLE);
            hindiLayout.setVisibility(View.VISIBLE);
            marathiLayout.setVisibility(View.VISIBLE);
            gujaratiLayout.setVisibility(View.VISIBLE);

            saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The preference is read again on every tap rather than captured once. The row
                    // handlers store the choice through apply(), which updates the in-memory
                    // values at once, so a row tapped just before Save is seen here.
                    if (prefs.getString("lang", null) == null) {
                        Toast.makeText(MainSplashActivity.this, "Please Select Any Language", Toast.LENGTH_SHORT).show();
                    } else {
                        String selected = prefs.getString("lang", null);
                        // Starts as the stored name, so a value that matches none of the four
                        // cases is passed to Locale unchanged.
                        String languageCode = selected;

                        // Maps the stored display name to its language code, e.g. "ગુજરાતી"
                        // becomes "gu" and "मराठी" becomes "mr".
                        if (selected.equals("English")) {
                            languageCode = "en";
                        } else if (selected.equals("हिन्दी")) {
                            languageCode = "hi";
                        } else if (selected.equals("ગુજરાતી")) {
                            languageCode = "gu";
                        } else if (selected.equals("मराठी")) {
                            languageCode = "mr";
                        }

                        Locale myLocale = new Locale(languageCode);
                        Locale.setDefault(myLocale);
                        Configuration config = new Configuration();
                        config.locale = myLocale;
                        // The JVM default locale and the base context's resources are updated
                        // before HomeActivity starts, so strings resolved after this point use the
                        // chosen language.
                        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

                        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(i);
                        // Finishing takes the splash off the back stack, so Back from HomeActivity
                        // does not return to the language picker.
                        finish();
                    }
                }
            });

            englishLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Writes the same file and key the save button reads; apply() writes to disk
                    // in the background.
                    SharedPreferences.Editor editor = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE).edit();
                    editor.putString("lang", "English");
                    editor.apply();
                    // The button label follows the chosen language. The tapped row gets its plain
                    // drawable and the other three rows get their "2" variants.
                    saveButton.setText("Save");
                    englishImage.setImageResource(R.drawable.english);
                    hindiImage.setImageResource(R.drawable.hindi2);
                    marathiImage.setImageResource(R.drawable.marathi2);
                    gujaratiImage.setImageResource(R.drawable.gujarati2);
                }
            });

            hindiLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE).edit();
                    // Same pattern as the English row, with this row's own stored name, label and
                    // highlight.
                    editor.putString("lang", "हिन्दी");
                    editor.apply();
                    saveButton.setText("बचाना");
                    englishImage.setImageResource(R.drawable.english2);
                    hindiImage.setImageResource(R.drawable.hindi);
                    marathiImage.setImageResource(R.drawable.marathi2);
                    gujaratiImage.setImageResource(R.drawable.gujarati2);
                }
            });
            gujaratiLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE).edit();
                    // Each row stores exactly the string that the save button compares against.
                    // Changing one side without the other makes the locale code fall back to the
                    // raw display name.
                    editor.putString("lang", "ગુજરાતી");
                    editor.apply();
                    saveButton.setText("સાચવો");
                    englishImage.setImageResource(R.drawable.english2);
                    hindiImage.setImageResource(R.drawable.hindi2);
                    marathiImage.setImageResource(R.drawable.marathi2);
                    gujaratiImage.setImageResource(R.drawable.gujarati);

                }
            });
            marathiLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE).edit();
                    editor.putString("lang", "मराठी");
                    editor.apply();
                    saveButton.setText("वाचवणे");
                    englishImage.setImageResource(R.drawable.english2);
                    hindiImage.setImageResource(R.drawable.hindi2);
                    marathiImage.setImageResource(R.drawable.marathi);
                    gujaratiImage.setImageResource(R.drawable.gujarati2);

                }
            });
        } else {
            // Loading starts before the delay is posted. The runnable shows the ad only if
            // isLoaded() is true by then, so a slow load just means no ad.
            loadInterstitialAd();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(MainSplashActivity.this, HomeActivity.class);
                    // HomeActivity is started before the ad is shown. finish runs in every case,
                    // including when show throws, because that exception is caught and printed.
                    startActivity(i);

                    try {
                        if (interstitialAd != null && interstitialAd.isLoaded() && !adDismissed) {
                            interstitialAd.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    finish();
                }
            }, 4000L);
            // Separately from the interstitial, an AdHelper built on the application context
            // starts its own load and is kept in a field.
            adHelper = new AdHelper(getApplicationContext());
            adHelper.loadAd();
            // On this path no choice is needed, so the picker controls are hidden and the title
            // image is shown over the splash background.
            saveButton.setVisibility(View.INVISIBLE);
            splashLayout.setBackgroundResource(R.drawable.splash_bg);
            titleImage.setVisibility(View.VISIBLE);
            englishLayout.setVisibility(View.INVISIBLE);
            hindiLayout.setVisibility(View.INVISIBLE);
            marathiLayout.setVisibility(View.INVISIBLE);
            gujaratiLayout.setVisibility(View.INVISIBLE);
            languageText.setVisibility(View.INVISIBLE);

            // This cannot be null here, because this branch is only taken when "lang" is stored.
            // The stored display name maps to its locale code, as in the first-launch branch.
            String lang = MyApllication.languageCode(prefs.getString("lang", null));
            // Same locale application as the save button, done here directly because no user input
            // is awaited.
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

    }

    @Override
    public void onDestroy() {
        // Passing null as the token removes every pending callback and message on this handler, so
        // the 4000 ms runnable cannot start HomeActivity after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void loadInterstitialAd() {
        // Builds a new InterstitialAd on each call, with the unit id from R.string.interstitial.
        // The listener is set after loadAd and all its callbacks are empty, so readiness is known
        // only by polling isLoaded().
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
