/*
 * Returns a context whose configuration uses a chosen language. wrapWithLocale changes the
 * configuration, and also the process-wide default Locale, only when the code is non-empty and
 * differs from the current language. In every case it wraps a context created from that
 * configuration.
 */
package app.vehicleinfo;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    public static ContextWrapper wrapWithLocale(Context context, String locale) {
        Configuration config = context.getResources().getConfiguration();
        Locale sysLocale = (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)? config.getLocales().get(0) : config.locale;
        String systemLocale = sysLocale.getLanguage();
        // For "hi" on an "en" system the locale is switched, while "en" on "en", or "", leaves it
        // as it is.
        if (!locale.equals("") && !systemLocale.equals(locale)) {
            Locale userLocale = new Locale(locale);
            Locale.setDefault(userLocale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(userLocale);
            } else {
                config.locale = userLocale;
            }
        }
        context = context.createConfigurationContext(config);
        return new LocaleContextWrapper(context);
    }

    public LocaleContextWrapper(Context context) {
        super(context);
    }

}
