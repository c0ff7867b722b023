/*
 * Routes the settings check answer by status code. SUCCESS refreshes the compass tab's position
 * through CompassFragment.updateLocation. RESOLUTION_REQUIRED launches the resolution so the user
 * can turn location on. Any other status is ignored.
 */
package unnamed;

import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Answer of the compass tab's location settings check: on success the coordinates are shown, and
 * when GPS is off the location settings screen is opened for result 111.
 */
public class CompassLocationSettingsCallback implements SettingsResultCallback {
    public final CompassFragment fragment;

    public CompassLocationSettingsCallback(CompassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        if (result.statusCode == LocationSettingsStatusCodes.SUCCESS) {
            CompassFragment.updateLocation(fragment);
        } else if (result.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            // Request code 111 is the value the fragment's activity result must match to receive
            // the user's answer.
            fragment.startActivityForResult(result.resolution, 111);
        }
    }
}
