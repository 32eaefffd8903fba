/*
 * Lets the user pick the app language and shows an interstitial ad when leaving. Tapping a
 * language row at once stores its name under "lang" in the "stateANDLanguage" preferences and
 * updates the flag images and the save-button text. Save reads that stored name and maps it to a
 * locale code. It applies the locale to the base context's resources and restarts HomeActivity
 * with CLEAR_TOP. The lifecycle callbacks keep isPaused current, and onBackPressed checks it
 * before showing this screen's interstitial.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

import app.vehicleinfo.AdHelper;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity {
    public LinearLayout englishLayout, hindiLayout, marathiLayout, gujaratiLayout;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public ImageView englishFlag, hindiFlag, marathiFlag, gujaratiFlag;
    public Button saveButton;
    public SharedPreferences preferences;
    /**
     * True after onPause, onStop or onDestroy, and false after onCreate or onResume.
     */
    public boolean isPaused;

    /**
     * Tries this screen's own interstitial first, then the shared AdHelper. If
     * neither is ready, it starts a load for a later call. Any exception from the ad calls is
     * swallowed, so finish always runs.
     */
    @Override
    public void onBackPressed() {

        try {
            // The !isPaused check keeps the interstitial from being shown while this activity is
            // not in the foreground.
            if (interstitialAd != null && interstitialAd.isLoaded() && !isPaused) {
                interstitialAd.show();
            } else {

                if(AdHelper.isAdLoaded()){
                    AdHelper.showAd(getApplicationContext());
                }else {
                    //----- If no ad available just load for the next call
                    new AdHelper(getApplicationContext()).loadAd();
                }

            }
        } catch (Exception e) {

        }

        // Runs after the ad branch whatever its outcome, so back always closes the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImageView imgLeftArrow = findViewById(R.id.img_left_arrow);

        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loading starts as soon as the screen opens, so the ad has time to be ready before the
        // user presses back.
        loadInterstitialAd();

        isPaused = false;
        // This is the same file and key that the row click handlers below write and that the save
        // button reads.
        preferences = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE);

        saveButton = findViewById(R.id.save);

        englishLayout = findViewById(R.id.ll_Lang_english);
        hindiLayout = findViewById(R.id.ll_Lang_hindi);
        marathiLayout = findViewById(R.id.ll_Lang_marathi);
        gujaratiLayout = findViewById(R.id.ll_Lang_gujarati);

        englishFlag = findViewById(R.id.english);
        gujaratiFlag = findViewById(R.id.gujarati);
        hindiFlag = findViewById(R.id.hindi);
        marathiFlag = findViewById(R.id.marathi);

        // A "lang" value must already be stored, because the default passed is null. Only the
        // matching flag is set here; the other three keep the drawables set in the layout.
        if (preferences.getString("lang", null).equals("English")) {
            englishFlag.setImageResource(R.drawable.english);
            saveButton.setText("Save");
        } else if (preferences.getString("lang", null).equals("हिन्दी")) {
            saveButton.setText("बचाना");
            hindiFlag.setImageResource(R.drawable.hindi);
        } else if (preferences.getString("lang", null).equals("ગુજરાતી")) {
            saveButton.setText("સાચવો");
            gujaratiFlag.setImageResource(R.drawable.gujarati);
        } else if (preferences.getString("lang", null).equals("मराठी")) {
            saveButton.setText("वाचवणे");
            marathiFlag.setImageResource(R.drawable.marathi);
        }


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String language = preferences.getString("lang", null);
                // "en" also covers any stored name that none of the four branches matches. For
                // example, "मराठी" maps to "mr".
                String languageCode = "en";

                if (language.equals("English")) {
                    languageCode = "en";
                } else if (language.equals("हिन्दी")) {
                    languageCode = "hi";
                } else if (language.equals("ગુજરાતી")) {
                    languageCode = "gu";
                } else if (language.equals("मराठी")) {
                    languageCode = "mr";
                }

                // Setting both the JVM default and the base context's resource configuration makes
                // resources loaded after this use the chosen locale's strings.
                Locale locale = new Locale(languageCode);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

                Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
                // If HomeActivity is already in the back stack, CLEAR_TOP removes the activities
                // above it, so the user does not come back to this screen.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
            }
        });



        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // Save tapped right afterward already reads the new name.
                SharedPreferences.Editor editor = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "English");
                editor.apply();
                saveButton.setText("Save");
                englishFlag.setImageResource(R.drawable.english);
                hindiFlag.setImageResource(R.drawable.hindi2);
                marathiFlag.setImageResource(R.drawable.marathi2);
                // The chosen language gets its plain drawable and the other three get their "2"
                // variants. All four row handlers follow this pattern.
                gujaratiFlag.setImageResource(R.drawable.gujarati2);
            }
        });
        hindiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "हिन्दी");
                editor.apply();
                saveButton.setText("बचाना");
                englishFlag.setImageResource(R.drawable.english2);
                hindiFlag.setImageResource(R.drawable.hindi);
                marathiFlag.setImageResource(R.drawable.marathi2);
                gujaratiFlag.setImageResource(R.drawable.gujarati2);
            }
        });
        gujaratiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "ગુજરાતી");
                editor.apply();
                saveButton.setText("સાચવો");
                englishFlag.setImageResource(R.drawable.english2);
                hindiFlag.setImageResource(R.drawable.hindi2);
                marathiFlag.setImageResource(R.drawable.marathi2);
                gujaratiFlag.setImageResource(R.drawable.gujarati);
            }
        });
        marathiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("stateANDLanguage", Context.MODE_PRIVATE).edit();
                editor.putString("lang", "मराठी");
                editor.apply();
                saveButton.setText("वाचवणे");
                englishFlag.setImageResource(R.drawable.english2);
                hindiFlag.setImageResource(R.drawable.hindi2);
                marathiFlag.setImageResource(R.drawable.marathi);
                gujaratiFlag.setImageResource(R.drawable.gujarati2);
            }
        });


    }

    @Override
    public void onDestroy() {
        // Set here as well so that a back press arriving during teardown skips this screen's
        // interstitial.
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

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes the screen directly and skips the ad logic in onBackPressed.
        finish();
        return true;
    }
    /**
     * Creates a fresh interstitial on each onCreate. The listener callbacks are empty, so a failed
     * load only leaves isLoaded false and back falls through to AdHelper.
     */
    public void loadInterstitialAd() {
        // Each call replaces the previous instance, so only the latest request can ever be shown.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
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
