/*
 * Acts only on SUCCESS, by calling showCurrentLocation. RESOLUTION_REQUIRED and every other status
 * leave the tab unchanged, with no prompt to turn location on.
 */
package unnamed;

import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Answer of the current-location tab's location settings check: on success the location is shown.
 */
public class CurrentLocationSettingsCallback implements SettingsResultCallback {
    public final CurrentLocationFragment fragment;

    public CurrentLocationSettingsCallback(CurrentLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        if (result.statusCode == LocationSettingsStatusCodes.SUCCESS) {
            fragment.showCurrentLocation();
        }
    }
}
