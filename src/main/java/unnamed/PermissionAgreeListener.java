/*
 * Confirm action of the permission explanation dialog. It asks the system for fine location with
 * request code 123, which the activity's permission result must match.
 */
package unnamed;

import android.Manifest;

import com.evsatra.procompass.view.activity.MainActivity;

public class PermissionAgreeListener implements MessageDialog.OnConfirmListener {
    public final MainActivity activity;

    public PermissionAgreeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
    }
}
