// Stand-in for Google Play services' pending location settings result: it answers on the main
// thread, SUCCESS when the GPS provider is on, else RESOLUTION_REQUIRED with the location settings
// screen as the resolution.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.location.LocationSettingsStatusCodes;

public class PendingSettingsResult {
    public final Context context;

    public PendingSettingsResult(Context context) {
        this.context = context;
    }

    public void setResultCallback(SettingsResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                callback.onResult(new LocationSettingsResult(LocationSettingsStatusCodes.SUCCESS, null));
            } else {
                callback.onResult(new LocationSettingsResult(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            }
        });
    }
}
