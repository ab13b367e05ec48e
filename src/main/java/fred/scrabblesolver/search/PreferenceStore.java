/*
 * Returns the context's default SharedPreferences, so every caller, the settings sheet included,
 * reads and writes one shared store.
 */
package fred.scrabblesolver.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences, the same store that the settings sheet writes.
 */
public final class PreferenceStore {
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
