package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's saved settings, such as the currency suffix under "cur".
 */
public class CurrencyPrefs {

    /**
     * Returns the string saved under key in the default preferences, or "" when none is saved.
     */
    public static String getValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
