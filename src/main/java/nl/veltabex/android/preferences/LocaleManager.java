/*
 * Chooses the app language from the saved "locale" preference, falling back to the device
 * language, and allows only English or Dutch. It pushes that language into the activity's resource
 * configuration when it differs from the last one applied. currentLocale persists between calls,
 * so only the first call or a real change touches the resources.
 */
package nl.veltabex.android.preferences;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

import nl.veltabex.android.globals.AppGlobals;
import nl.veltabex.preferences.Preferences;

public class LocaleManager {

    private static String currentLocale = null;

    private static String normalizeLanguage(String devicelanguage) {
        // Anything not two letters long becomes en, and so does any two-letter code other than en
        // or nl. So "de" gives "en", while "NL" stays "NL" with its case kept.
        if (devicelanguage.length() != 2) {
            devicelanguage = "en";
        } else {
            if ((devicelanguage.compareToIgnoreCase("en") != 0) && (devicelanguage.compareToIgnoreCase("nl") != 0)) {
                devicelanguage = "en";
            }
        }
        return devicelanguage;
    }

    /**
     * Applies the language from the "locale" preference, falling back to the device language.
     * Returns true if the locale changed.
     */
    public static boolean applyDeviceLocale() {
        boolean updated = false;
        Activity activity = AppGlobals.activity;
        String devicelanguage = normalizeLanguage(java.util.Locale.getDefault().getLanguage());
        devicelanguage = normalizeLanguage(Preferences.getString("locale", devicelanguage));
        // Case is ignored here, so going from nl to NL is not a change; the Locale itself gets the
        // lowercased code.
        if ((currentLocale == null) || (currentLocale.compareToIgnoreCase(devicelanguage) != 0)) {
            updated = true;
        }
        currentLocale = devicelanguage;
        if (updated) {
            Resources res = activity.getResources(); // Change locale settings in the app.
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            conf.locale = new Locale(devicelanguage.toLowerCase());
            res.updateConfiguration(conf, dm);
        }
        return updated;
    }
}
