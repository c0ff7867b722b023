// Stand-in for Google Play services' location APIs: the settings check asks the device's
// LocationManager whether GPS is on.
package unnamed;

public class LocationApis {
    public static final Object api = new Object();
    public static final LocationApis settingsApi = new LocationApis();

    /**
     * The spec is never read, so the answer depends only on the GPS provider, whereas Google Play
     * services checks the settings the spec's requests need.
     */
    public PendingSettingsResult checkLocationSettings(PlayApiClient client, LocationSettingsSpec spec) {
        return new PendingSettingsResult(client.context);
    }
}
