/*
 * A lazy singleton around the default SharedPreferences. getInstance fetches them again from
 * MyApplication.instance on every call, so that field must be set before first use. getString and
 * getBoolean pass straight through and return the caller's default when the key is missing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evsatra.procompass.MyApplication;

/**
 * The app's default shared preferences, the ones the settings screen writes.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    public SharedPreferences preferences;
    public SharedPreferences.OnSharedPreferenceChangeListener listener;

    public static PreferenceHelper getInstance() {
        if (instance == null) instance = new PreferenceHelper();
        instance.preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
        return instance;
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }
}
