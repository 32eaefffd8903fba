package com.velvirio.rtovehicleinformation.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language stored under "lang" in "stateANDLanguage" when the process starts. Before
 * the first choice nothing is stored and the device language stays.
 */
public class MyApllication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String lang = getSharedPreferences("stateANDLanguage", MODE_PRIVATE).getString("lang", null);
        if (lang != null) {
            // The stored value is the language's display name; the four known names map to
            // locale codes, as in the activities.
            if (lang.equals("हिन्दी")) {
                lang = "hi";
            } else if (lang.equals("ગુજરાતી")) {
                lang = "gu";
            } else if (lang.equals("मराठी")) {
                lang = "mr";
            } else if (lang.equals("English")) {
                lang = "en";
            }
            setLocale(this, lang);
        }
    }

    /**
     * Makes the code the default locale and sets it on the context's resources, so strings loaded
     * from them afterwards use that language.
     */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
