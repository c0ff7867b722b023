/*
 * Opens AppVersionActivity when its preference is tapped; returning true tells the preference
 * framework the click was handled, so no default action follows.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.evsatra.procompass.view.activity.AppVersionActivity;
import com.evsatra.procompass.view.activity.SettingActivity;

public class AppVersionClickListener implements Preference.OnPreferenceClickListener {
    public final SettingActivity activity;

    public AppVersionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, AppVersionActivity.class));
        return true;
    }
}
