// Stand-in for Google Play services' location settings request: the location requests to check.
package unnamed;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public class LocationSettingsSpec {
    public final List<LocationRequest> requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public LocationSettingsSpec(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object unused) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }
}
