/*
 * Shows heading, magnetic field strength, air pressure and coordinates on a compass screen.
 * initViews finds the text views and the compass view, initSensors registers this fragment for
 * orientation, accelerometer, magnetic and pressure events, and onSensorChanged sends each event
 * by sensor type to the matching display. A broadcast receiver built in initReceiver refreshes the
 * coordinates when the GPS provider is enabled, and onDestroy unregisters both the receiver and
 * the sensor listener. Sensor and location callbacks write to the view fields, so those fields
 * must be assigned before events arrive.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.evsatra.procompass.MyApplication;
import com.evsatra.procompass.R;
import com.evsatra.procompass.view.activity.MainActivity;
import com.evsatra.procompass.view.activity.SettingActivity;
import com.evsatra.procompass.view.custom.MainCompassView;

public class CompassFragment extends BaseFragment implements View.OnClickListener, SensorEventListener {
    public SensorManager sensorManager;
    public TextView directionText, magneticText, barometricText, latitudeText, longitudeText;
    public TextView lockedDirectionLabel, lockedDirectionValue;
    public MainCompassView compassView;
    /**
     * Latest heading in degrees from the orientation sensor; onClick copies it into the compass
     * view when the direction lock is toggled.
     */
    public float azimuth;
    public LocationTracker locationProvider;
    public BroadcastReceiver providerReceiver;
    public IntentFilter providerFilter;
    public PlayApiClient helper;
    public Sensor orientationSensor, magneticSensor, accelerometer, pressureSensor;
    /**
     * Low-pass filtered accelerometer and magnetic readings; both start at zero, so early filtered
     * values ramp up from 0.
     */
    public float[] calibrated_values = new float[3], magnetic_values = new float[3];

    /**
     * Reads the tracker's last known location and, if there is one, shows the formatted latitude
     * and longitude; a null location leaves the text unchanged.
     */
    public static void updateLocation(CompassFragment fragment) {
        Location location = fragment.locationProvider.getLastLocation();
        if (location != null) {
            String[] latLon = Utils.formatCoordinates(location.getLatitude(), location.getLongitude());
            // An empty array leaves both fields as they are; otherwise index 0 is the latitude and
            // index 1 the longitude.
            if (latLon.length > 0) {
                fragment.latitudeText.setText(latLon[0]);
                fragment.longitudeText.setText(latLon[1]);
            }
        }
    }

    /**
     * Builds a receiver for location provider changes and registers it on the application context,
     * so onDestroy must unregister it from that same context.
     */
    @Override
    public void initReceiver() {
        providerFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        providerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    // Only an enabled GPS provider triggers a refresh; the Handler binds to the
                    // thread running onReceive, and the last location is read 2000 ms after the
                    // broadcast.
                    if (isGPSEnabled) {
                        // Handler for delayed run
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateLocation(CompassFragment.this);
                            }
                        }, 2000);
                    }
                }
            }
        };
        MyApplication.instance.registerReceiver(providerReceiver, providerFilter);
    }

    /**
     * Gets the default sensor of each type and registers this fragment at the game rate for all
     * four, so onSensorChanged receives their events.
     */
    @Override
    public void initSensors() {
        sensorManager = (SensorManager) MyApplication.instance.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered. Catching the exception lets
        // onDestroy still reach super.onDestroy().
        try { // unregister broadcast receiver and sensor listener
            MyApplication.instance.unregisterReceiver(providerReceiver);
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // maybeShowAd runs on every click, before the button is identified.
        MyApplication.instance.maybeShowAd();

        int id = v.getId();
        if (id == R.id.btn_direction) {
            // The current azimuth is stored as the locked value on every toggle, both when locking
            // and when unlocking.
            compassView.setLockedAzimuth(azimuth);
            boolean locked = compassView.isDirection();
            compassView.setDirection(!locked);
            // locked holds the state before the toggle: unlocking hides the locked-direction
            // views, and locking shows them with a copy of the current direction text.
            if (locked) {
                lockedDirectionLabel.setVisibility(View.INVISIBLE);
                lockedDirectionValue.setVisibility(View.INVISIBLE);
            } else {
                lockedDirectionLabel.setVisibility(View.VISIBLE);
                lockedDirectionValue.setVisibility(View.VISIBLE);
                lockedDirectionValue.setText(directionText.getText().toString());
            }
        } else if (id == R.id.btn_setting) {
            startActivity(new Intent(getActivity(), SettingActivity.class), null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compass;
    }

    @Override
    public void initViews() {
        // A new LocationTracker is made for the host activity each time the views are set up.
        locationProvider = new LocationTracker(getActivity());

        compassView = rootView.findViewById(R.id.mcv_compass);
        directionText = rootView.findViewById(R.id.tv_direction);
        magneticText = rootView.findViewById(R.id.tv_magnetic);
        latitudeText = rootView.findViewById(R.id.tv_lat);
        longitudeText = rootView.findViewById(R.id.tv_lon);
        barometricText = rootView.findViewById(R.id.tv_barometric);
        rootView.findViewById(R.id.btn_direction).setOnClickListener(this);
        rootView.findViewById(R.id.btn_setting).setOnClickListener(this);

        lockedDirectionLabel = rootView.findViewById(R.id.tv_locked_direction);
        lockedDirectionValue = rootView.findViewById(R.id.tv_locked_direction_value);

        // The cast assumes the host is a MainActivity; a null activity skips the permission check.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.checkLocationPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 111 with RESULT_OK asks the activity to confirm a restart; other
        // results are ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.confirmRestart();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Accelerometer, magnetic, pressure and ambient temperature events return early; orientation
     * events and any unmatched type fall through to update the azimuth and the direction text.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: // part of compassView
                // Each axis keeps 97% of its old value and takes 3% of the new one: an old value
                // of 0 and a reading of 10 give 0.3.
                final float alpha = 0.97f;
                calibrated_values[0] = alpha * calibrated_values[0] + (1 - alpha)
                        * event.values[0];
                calibrated_values[1] = alpha * calibrated_values[1] + (1 - alpha)
                        * event.values[1];
                calibrated_values[2] = alpha * calibrated_values[2] + (1 - alpha)
                        * event.values[2];

                try {
                    if (compassView != null) {
                        // The compass view gets the raw reading, not the filtered one, as a copy
                        // so later changes to the event's array don't reach it.
                        compassView.setMetric(event.values.clone());
                    }
                } catch (Exception e) {
                }
                return;

            case Sensor.TYPE_ORIENTATION:
                break;

            case Sensor.TYPE_MAGNETIC_FIELD:
                // Field strength is the vector length computed in doubles: readings 30, 0 and 40
                // give 50, shown as 50μT after rounding.
                final double magnitude = Math.sqrt((double) event.values[0] * event.values[0]
                        + (double) event.values[1] * event.values[1] + (double) event.values[2]
                        * event.values[2]);

                magneticText.setText(Math.round(magnitude) + "μT");

                final float alpha_mag = 0.97f;
                magnetic_values[0] = alpha_mag * magnetic_values[0] + (1 - alpha_mag)
                        * event.values[0];
                magnetic_values[1] = alpha_mag * magnetic_values[1] + (1 - alpha_mag)
                        * event.values[1];
                magnetic_values[2] = alpha_mag * magnetic_values[2] + (1 - alpha_mag)
                        * event.values[2];
                return;

            case Sensor.TYPE_PRESSURE: // inHg
                // The reading is in hPa; dividing by 33.8639 converts it to inches of mercury, so
                // 1013.25 shows as 29.921 inHg.
                final double bar = event.values[0];
                barometricText.setText(String.format("%.3f inHg", bar / 33.8639));
                return;

            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                return;
        }

        // For the orientation sensor, values[0] is the heading in degrees.
        azimuth = event.values[0];

        try {
            if (compassView != null) {
                compassView.setVal(azimuth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cast truncates the heading, so 359.7 degrees is formatted as 359.
        directionText.setText(Utils.formatDirection((int) azimuth));
    }
}
