/*
 * Robolectric tests of the compass and current-location tabs of MainActivity, driven through
 * shadowed system services. grantLocation runs before each test: it grants fine location, gives
 * the GPS provider a fixed last known fix and points the weather service setting at a local
 * address. start then sets whether GPS is enabled before it builds the activity and drains the
 * main looper. The tests feed sensor events, click the lock button, and follow the path where
 * location is off and the settings screen is opened.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.evsatra.procompass.R;
import com.evsatra.procompass.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {
    /**
     * Shared by grantLocation and start; tests also flip the provider through it.
     */
    LocationManager locationManager;

    @Before
    public void grantLocation() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.8584);
        location.setLongitude(-2.2945);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The weather tab loads too: keep it off the public service.
        PreferenceHelper.getInstance().preferences.edit().putString(app.getString(R.string.key_weather_service_url), "http://127.0.0.1:9/").commit();
    }

    MainActivity start(boolean gps) {
        // Set before the activity is built, so the fragments' first location check during setup
        // sees this state.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs anything posted to the main looper during setup before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }


    @Test
    public void sensorEventsFillTheReadings() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Each type needs a registered sensor, or getDefaultSensor would return null when events
        // are built below.
        int[] types = {Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE, Sensor.TYPE_ACCELEROMETER};
        for (int type : types) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        // Sensors are added before start so the fragment finds them when it registers its
        // listeners.
        CompassFragment fragment = (CompassFragment) start(false).fragments[0];
        // values[i] goes with types[i]: azimuth 123.9, magnetic field (30, 0, 40), pressure
        // 1013.25, acceleration (1, 2, 9.81).
        float[][] values = {{123.9f, 0, 0}, {30, 0, 40}, {1013.25f, 0, 0}, {1, 2, 9.81f}};
        for (int i = 0; i < types.length; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(types[i])).setValues(values[i]).build());
        }
        assertEquals(123.9f, fragment.compassView.azimuth, 0);
        // 123.9 is shown as whole degrees, 123, with direction SE.
        assertEquals("123° SE", fragment.directionText.getText().toString());
        // The field strength is sqrt(30² + 0² + 40²) = sqrt(2500) = 50, shown as 50μT.
        assertEquals("50μT", fragment.magneticText.getText().toString());
        // 1013.25 hPa is 29.921 inHg; String.format builds the expected text, so its decimal
        // separator follows the default locale.
        assertEquals(String.format("%.3f inHg", 29.921), fragment.barometricText.getText().toString());
        // Accelerometer values are passed on to compassView.metric; the z value 9.81 is checked.
        assertEquals(9.81f, fragment.compassView.metric[2], 0);
    }

    @Test
    public void lockButtonTogglesTheLockedDirection() {
        CompassFragment fragment = (CompassFragment) start(false).fragments[0];
        // Set directly instead of through sensor events, since the lock copies whatever the
        // fragment holds at click time.
        fragment.azimuth = 200;
        fragment.directionText.setText("200° S");
        View lock = fragment.rootView.findViewById(R.id.btn_direction);
        lock.performClick();
        assertEquals(View.VISIBLE, fragment.lockedDirectionLabel.getVisibility());
        assertEquals("200° S", fragment.lockedDirectionValue.getText().toString());
        assertTrue(fragment.compassView.isDirection());
        // Locking hands the held azimuth, 200, to the compass view.
        assertEquals(200, fragment.compassView.lockedAzimuth, 0);
        lock.performClick();
        // The second click unlocks: the value is hidden and direction mode is off.
        assertEquals(View.INVISIBLE, fragment.lockedDirectionValue.getVisibility());
        assertEquals(false, fragment.compassView.isDirection());
    }

    @Test
    public void locationSettingsCheckFillsCoordinatesOrOpensTheSettings() {
        // 48.8584 gives 0.8584 × 60 = 51.504 minutes and 0.504 × 60 = 30.24 seconds, shown as 30;
        // -2.2945 gives 17.67 minutes and 40.2 seconds, shown with W for the negative sign.
        String[] expected = Utils.formatCoordinates(48.8584, -2.2945);
        assertEquals("48°51'30\" N", expected[0]);
        assertEquals("2°17'40\" W", expected[1]);
        CompassFragment fragment = (CompassFragment) start(true).fragments[0];
        assertEquals(expected[0], fragment.latitudeText.getText().toString());
        assertEquals(expected[1], fragment.longitudeText.getText().toString());

        // With GPS off there are no coordinates, and the fragment starts the location settings
        // screen for a result.
        MainActivity activity = start(false);
        fragment = (CompassFragment) activity.fragments[0];
        assertEquals("", fragment.latitudeText.getText().toString());
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // After GPS is enabled, the coordinates must appear within 2000 ms of main-looper time,
        // before any settings result comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(expected[1], fragment.longitudeText.getText().toString());

        // Returning RESULT_OK from settings makes the activity show the restart message in a
        // dialog.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.restart_app_msg), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    @Config(shadows = WeatherFragmentTest.OneAddressGeocoder.class)
    public void currentLocationTabShowsAddressAndCoordinates() {
        // The OneAddressGeocoder shadow from WeatherFragmentTest supplies the address;
        // fragments[1] is the current location tab.
        CurrentLocationFragment fragment = (CurrentLocationFragment) start(true).fragments[1];
        assertEquals("Gulf of Guinea", fragment.addressText.getText().toString());
        assertEquals(Utils.formatCoordinates(48.8584, -2.2945)[0], fragment.latitudeText.getText().toString());
    }
}
