/*
 * Asks every enabled provider and keeps the fix with the largest getTime, so an older GPS fix
 * loses to a newer one from another provider. Returns null when no provider has a fix.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last known location, the newest fix of any provider.
 */
public class LocationTracker {
    public final LocationManager locationManager;

    public LocationTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        Location best = null;
        // getProviders(true) lists only enabled providers, so a disabled GPS is never asked even
        // if it holds a fix.
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // no permission for this provider yet
            }
        }
        return best;
    }
}
