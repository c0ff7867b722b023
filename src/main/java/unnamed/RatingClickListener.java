/*
 * Answers a tap on a settings preference by opening the store page for this app's own package and
 * marking the tap as handled.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.evsatra.procompass.view.activity.SettingActivity;

/**
 * Opens the app's page in the store.
 */
public class RatingClickListener implements Preference.OnPreferenceClickListener {
    public final SettingActivity activity;

    public RatingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        // Returning true tells the preference framework the click was consumed.
        return true;
    }
}
