// Stand-in for Google Play services' location settings result: its status code and, when the
// user must change a setting, the screen that does it.
package unnamed;

import android.content.Intent;

public class LocationSettingsResult {
    public final int statusCode;
    public final Intent resolution;

    public LocationSettingsResult(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}
