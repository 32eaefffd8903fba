/*
 * Restores the saved language at process start: onCreate reads the stored name, languageCode turns
 * it into a locale code and setLocale applies it to the application's resources and the process
 * default.
 */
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
            setLocale(this, languageCode(lang));
        }
    }

    /**
     * The stored value is the language's display name; the four known names map to locale codes,
     * as in the activities. Any other name is returned unchanged.
     */
    public static String languageCode(String lang) {
        // Example: "ગુજરાતી" returns "gu", while a value such as "fr" passes through unchanged.
        // The checks are exact equals, so a name with extra spaces falls through too.
        if (lang.equals("हिन्दी")) {
            return "hi";
        } else if (lang.equals("ગુજરાતી")) {
            return "gu";
        } else if (lang.equals("मराठी")) {
            return "mr";
        } else if (lang.equals("English")) {
            return "en";
        }
        return lang;
    }

    /**
     * Makes the code the default locale and sets it on the context's resources, so strings loaded
     * from them afterwards use that language.
     */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        // setDefault changes the locale for the whole process, including date and number
        // formatting.
        Locale.setDefault(locale);
        // A fresh Configuration is filled with only the locale before it is applied.
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
