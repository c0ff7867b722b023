/*
 * A tab that fills three text views from the newest last-known location: first the coordinates
 * through Utils.formatCoordinates, then a street address from the Geocoder. BaseFragment runs
 * initViews after inflation, and initViews binds the views and creates the tracker. So
 * showCurrentLocation works only once the view exists. CurrentLocationSettingsCallback calls it
 * after the location check succeeds.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.TextView;

import com.evsatra.procompass.R;

import java.io.IOException;
import java.util.List;

/**
 * Shows the current location: its address and its latitude and longitude.
 */
public class CurrentLocationFragment extends BaseFragment {
    public PlayApiClient apiClient;
    public LocationTracker locationProvider;
    public TextView addressText, latitudeText, longitudeText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_location;
    }

    @Override
    public void initViews() {
        locationProvider = new LocationTracker(requireContext());
        addressText = rootView.findViewById(R.id.tv_address);
        latitudeText = rootView.findViewById(R.id.tv_lat);
        longitudeText = rootView.findViewById(R.id.tv_lon);
    }

    public void showCurrentLocation() {
        Location location = locationProvider.getLastLocation();
        // With no fix yet, the texts keep whatever they showed before.
        if (location == null) return;
        String[] latLon = Utils.formatCoordinates(location.getLatitude(), location.getLongitude());
        latitudeText.setText(latLon[0]);
        longitudeText.setText(latLon[1]);
        String addr;
        try {
            // Blocking lookup on the calling thread that asks for at most one result.
            List<Address> addresses = new Geocoder(requireContext()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            addr = addresses.isEmpty() ? getString(R.string.unknown_location) : addresses.get(0).getAddressLine(0);
        } catch (IOException e) {
            // An I/O failure of the lookup falls back to the unknown-location text instead of
            // propagating.
            addr = getString(R.string.unknown_location);
        }
        addressText.setText(addr);
    }
}
