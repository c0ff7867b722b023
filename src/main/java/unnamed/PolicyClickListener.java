/*
 * A settings click handler that opens the address held in the policy_url string resource with an
 * ACTION_VIEW intent, leaving the choice of app to the system; returning true marks the click
 * handled.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.evsatra.procompass.R;
import com.evsatra.procompass.view.activity.SettingActivity;

/**
 * Opens the privacy policy page.
 */
public class PolicyClickListener implements Preference.OnPreferenceClickListener {
    public final SettingActivity activity;

    public PolicyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.policy_url))));
        return true;
    }
}
