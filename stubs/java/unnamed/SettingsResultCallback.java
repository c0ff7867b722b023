// Stand-in for Google Play services' result callback of the location settings check.
package unnamed;

public interface SettingsResultCallback {
    void onResult(LocationSettingsResult result);
}
