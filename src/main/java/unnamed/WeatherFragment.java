/*
 * Shows current weather for the device's last known location. initViews binds the views and reads
 * that location. A tap on reload spins the button and checks the location settings; when the check
 * succeeds, the location is re-read and weather is requested two seconds later. On success,
 * weatherCallback stores the response and updateWeather fills the views, converting units and
 * computing sunrise and sunset locally from the date and coordinates. A time-zone listener
 * registered under "WeatherFragment" is removed on destroy.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evsatra.procompass.MyApplication;
import com.evsatra.procompass.R;
import com.evsatra.procompass.model.entity.current.CurrentWeatherResponse;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class WeatherFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set by a reload tap and cleared by the spin callback's onEnd. While it is true, further
     * reload taps are ignored.
     */
    public boolean isRefreshing = false;
    public TextView noInternetText,
            lastUpdateText,
            locationText,
            descriptionText,
            temperatureText,
            sunriseText,
            sunsetText,
            localTimeText,
            pressureText,
            humidityText,
            cloudText,
            visibilityText,
            windDirectionText,
            windSpeedText;

    public ImageView reloadButton;

    /**
     * Created once in initViews and read again before each reload.
     */
    public LocationTracker locationProvider;
    /**
     * May be null. In that case loadWeather shows the location toast instead of requesting
     * weather.
     */
    public Location location;
    /**
     * The latest successful response, kept so onResume can redraw the temperature in the current
     * unit.
     */
    public CurrentWeatherResponse weatherResponse;
    /**
     * True after the latest attempt failed for lack of network, lack of location or a server
     * failure. Each reload tap resets it.
     */
    public boolean loadFailed = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void initViews() {

        locationText = rootView.findViewById(R.id.tv_location);
        localTimeText = rootView.findViewById(R.id.tv_local_time);
        windSpeedText = rootView.findViewById(R.id.tv_wind_speech);
        windDirectionText = rootView.findViewById(R.id.tv_wind_direction);
        cloudText = rootView.findViewById(R.id.tv_cloud);
        humidityText = rootView.findViewById(R.id.tv_humidity);
        pressureText = rootView.findViewById(R.id.tv_pressure);
        visibilityText = rootView.findViewById(R.id.tv_visibility);
        lastUpdateText = rootView.findViewById(R.id.tv_last_update);
        temperatureText = rootView.findViewById(R.id.tv_temperature);
        descriptionText = rootView.findViewById(R.id.tv_description);
        sunriseText = rootView.findViewById(R.id.tv_sunrise);
        sunsetText = rootView.findViewById(R.id.tv_sunset);
        noInternetText = rootView.findViewById(R.id.tv_no_internet);

        reloadButton = rootView.findViewById(R.id.btn_reload);
        // The fragment handles its own clicks, and onClick filters them by view id.
        reloadButton.setOnClickListener(this);

        locationProvider = new LocationTracker(requireContext());
        // The location is read when views are bound and again before each reload; if it is null,
        // loadWeather reports the location setting instead of requesting weather.
        location = locationProvider.getLastLocation();
    }

    /**
     * Length of one full spin of the reload button, in milliseconds.
     */
    private static final int ANIMATION_TIME = 1000;

    /**
     * Rotates the reload button once, from 0 to 360 degrees at constant speed over ANIMATION_TIME.
     * Each frame's angle goes through onUpdate, and onEnd clears isRefreshing. The reload lock is
     * therefore tied to the spin, not to when the weather request finishes.
     */
    public final void startSpinAnimation() {
        SpinAnimationCallback rot = new SpinAnimationCallback() {
            @Override
            public void onUpdate(float degrees) {
                reloadButton.setRotation(degrees);
            }

            @Override
            public void onEnd() {
                isRefreshing = false;
            }
        };
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 360f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(ANIMATION_TIME);
        anim.addUpdateListener(new SpinUpdateListener(rot));
        anim.addListener(new SpinEndListener(rot));
        anim.start();
    }

    /**
     * There are three outcomes. With network and a location, a weather request is sent and its
     * answer arrives through weatherCallback. With network but no location, loadFailed is set and
     * the user is asked to turn on location. Without network, the no-internet label is also shown,
     * and only a later call that finds network hides it again.
     */
    public final void loadWeather() {
        if (MyApplication.instance.isNetworkAvailable()) {
            noInternetText.setVisibility(View.INVISIBLE);
            if (location != null) {
                // A new client is created for every request, and the field keeps only the latest
                // one.
                weatherRequest = new WeatherClient();
                weatherRequest.requestCurrentWeather(location.getLatitude(),
                        location.getLongitude(), weatherCallback);
            } else {
                loadFailed = true;
                Toast.makeText(requireContext(), getString(R.string.toast_turn_on_location_setting),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            loadFailed = true;
            noInternetText.setVisibility(View.VISIBLE);
            Toast.makeText(requireContext(), getString(R.string.toast_cant_update_by_internet),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Built and connected on the first reload, then reused on later reloads.
     */
    public PlayApiClient locationClient;

    /**
     * Checks the location settings against one high-accuracy request. Weather is reloaded only
     * from the result callback, so a failed check leaves the views unchanged.
     */
    public void requestLocationUpdates() {
        if (locationClient == null) {
            PlayApiClient.Builder builder = new PlayApiClient.Builder(requireContext());
            builder.addApi(LocationApis.api);
            locationClient = builder.build();
            // This method does not wait for the connection before issuing the settings check
            // below.
            locationClient.connect();
        }

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // LocationRequest intervals are in milliseconds: here a 10 ms interval with a 5 ms fastest
        // rate. Zero displacement means any movement qualifies.
        locationRequest.setInterval(10);
        locationRequest.setSmallestDisplacement(0.0f);
        locationRequest.setFastestInterval(5);

        ArrayList<LocationRequest> requests = new ArrayList<LocationRequest>();
        requests.add(locationRequest);
        LocationSettingsSpec request = new LocationSettingsSpec(requests, true,
                false, null);

        LocationApis.settingsApi.checkLocationSettings(locationClient, request).setResultCallback(new SettingsResultCallback() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // Weather is reloaded only when the result status is SUCCESS, two seconds later, on
                // the thread that created the Handler.
                if (result.statusCode == LocationSettingsStatusCodes.SUCCESS) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-reading picks up a location that became available after the
                            // settings check. If it is still null, loadWeather shows the location
                            // toast.
                            location = locationProvider.getLastLocation();
                            loadWeather();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * On failure, loadFailed is set and a busy-server toast is shown; the error message is
     * ignored. On success, the response is stored and all weather views are redrawn. onStart does
     * nothing.
     */
    public WeatherClient.WeatherCallback weatherCallback = new WeatherClient.WeatherCallback() {
        @Override
        public void onFailure(String errorMessage) {
            loadFailed = true;
            Toast.makeText(requireContext(), getString(R.string.toast_cant_update_by_busy_server),
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(CurrentWeatherResponse response) {
            weatherResponse = response;
            updateWeather(response);
        }
    };

    @Override
    public void onClick(View view) {
        // Runs on every click, before the id check and before the isRefreshing guard.
        MyApplication.instance.maybeShowAd();

        int id = view.getId();
        switch (id) {
            case R.id.btn_reload:
                if (isRefreshing) return;
                isRefreshing = true;
                // Reset before the new attempt, so the flag reflects only this attempt's outcome.
                loadFailed = false;
                startSpinAnimation();
                requestLocationUpdates();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener that updateWeather registered under the same key, so the service
        // stops referencing this fragment.
        TimeZoneService.getInstance().listeners.remove("WeatherFragment");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Redraws the temperature so a unit change made elsewhere shows on return. Before the
        // first successful load it does nothing.
        updateTemperature(weatherResponse);
        super.onResume();
    }

    /**
     * The stored unit is compared as a string. "1", which is also the default when nothing is
     * stored, shows Celsius rounded to a whole degree; any other value shows Fahrenheit. For
     * example, 21.4 shows "21°C", or 21.4 × 1.8 + 32 = 70.52, shown as "71°F".
     */
    public void updateTemperature(CurrentWeatherResponse weatherResponse) {
        if (weatherResponse == null) return;
        PreferenceHelper baseSetting = PreferenceHelper.getInstance();

        String temperatureUnits = MyApplication.instance.getString(R.string.key_temperature_units);
        String tempUnit = "1";
        String tempUnitUnits = baseSetting.preferences.getString(temperatureUnits, "1");
        String base =
                tempUnitUnits.equals(tempUnit) ?
                        Math.round(weatherResponse.getMain().getTemp()) + "\u00B0C" :
                        Math.round((weatherResponse.getMain().getTemp() * 1.8 + 32)) + "\u00B0F";
        temperatureText.setText(base);
    }

    /**
     * Fills every weather view from the response: the address, a local-time listener with a
     * time-zone fetch, wind, clouds, humidity, pressure, visibility, update time, sunrise and
     * sunset, temperature and description. It reads the location field, which loadWeather
     * null-checked before sending the request.
     */
    private void updateWeather(CurrentWeatherResponse weatherResponse) {

        Geocoder gcd = new Geocoder(MyApplication.instance);
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        List<Address> addresses;
        String addr = null;
        try {
            // Asks for at most one address. An empty result and an IOException both fall back to
            // the unknown-location text.
            addresses = gcd.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0)
                addr = addresses.get(0).getAddressLine(0);
            else
                addr = MyApplication.instance.getString(R.string.unknown_location);
        } catch (IOException e) {
            e.printStackTrace();
            addr = MyApplication.instance.getString(R.string.unknown_location);
        }

        locationText.setText(addr);
        locationText.setSelected(true);

        TimeZoneService tzService = TimeZoneService.getInstance();
        // Registered under the same key that onDestroy later removes.
        tzService.addListener("WeatherFragment", new LocalTimeListener(this));

        // Start a fetch unless one is already running
        if (tzService.fetchTask == null) {
            // FetchTask is an inner class, hence the tzService.new form. Storing the task in
            // fetchTask is what the null check above uses to avoid starting a second fetch.
            tzService.fetchTask = tzService.new FetchTask(null);
            tzService.fetchTask.execute();
        }

        if (weatherResponse != null) {
            // The speed is divided by 0.27777778 (1000/3600) to turn metres per second into km/h,
            // then rounded to two decimals. For example, 5 gives 18.0 km/h and 3.3 gives 11.88
            // km/h.
            Double windSpeed = weatherResponse.getWind().getSpeed();
            if (windSpeed != null) {
                windSpeedText.setText(
                        ((double) Math.round(windSpeed / 0.27777778 * 100) / 100) + " km/h");
            }
            Double wind_direction = weatherResponse.getWind().getDeg();
            if (wind_direction != null) {

                // Maps degrees to a 16-point compass name; each sector is 22.5 degrees wide and
                // centred on its direction. Anything below 11.25 or at 348.75 and above, including
                // values outside 0–360, falls to "N". For example, 200 lies in [191.25, 213.75)
                // and shows "SSW 200.0°".
                String value = wind_direction.isNaN() ?
                        MyApplication.instance.getString(R.string.not_avail) :
                        wind_direction >= 11.25 && wind_direction < 33.75 ? "NNE" :
                                wind_direction >= 33.75 && wind_direction < 56.25 ? "NE" :
                                        wind_direction >= 56.25 && wind_direction < 78.75 ? "ENE" :
                                                wind_direction >= 78.75 && wind_direction < 101.25 ? "E" :
                                                        wind_direction >= 101.25 && wind_direction < 123.75 ? "ESE" :
                                                                wind_direction >= 123.75 && wind_direction < 146.25 ? "SE" :
                                                                        wind_direction >= 146.25 && wind_direction < 168.75 ? "SSE" :
                                                                                wind_direction >= 168.75 && wind_direction < 191.25 ? "S" :
                                                                                        wind_direction >= 191.25 && wind_direction < 213.75 ? "SSW" :
                                                                                                wind_direction >= 213.75 && wind_direction < 236.25 ? "SW" :
                                                                                                        wind_direction >= 236.25 && wind_direction < 258.75 ? "WSW" :
                                                                                                                wind_direction >= 258.75 && wind_direction < 281.25 ? "W" :
                                                                                                                        wind_direction >= 281.25 && wind_direction < 303.75 ? "WNW" :
                                                                                                                                wind_direction >= 303.75 && wind_direction < 326.25 ? "NW" :
                                                                                                                                        wind_direction >= 326.25 && wind_direction < 348.75 ? "NNW" :
                                                                                                                                                "N";
                // The raw degree value follows the name. For NaN, the text becomes the
                // not-available string followed by " NaN°".
                value += " ";
                value += wind_direction;
                value += "\u00B0";
                windDirectionText.setText(value);
            }
            Double cloud_percent = weatherResponse.getClouds().getAll();
            if (cloud_percent != null) {
                cloudText.setText(Math.round(cloud_percent) + "%");
            }
            Double humidity = weatherResponse.getMain().getHumidity();
            if (humidity != null) {
                humidityText.setText(Math.round(humidity) + "%");
            }
            Double pressure = weatherResponse.getMain().getPressure();
            if (pressure != null) {
                pressureText.setText(Math.round(pressure) + " hPa");
            }
            Double visibility = weatherResponse.getVisibility();
            if (visibility != null) {
                // Metres become kilometres with one decimal: divide by 100, round, then divide by
                // 10. For example, 8450 gives 84.5, which rounds to 85 and shows "8.5 km".
                visibilityText.setText((double) Math.round(visibility / 100) / 10 + " km");
            }
            // Shows the device's current time in its default time zone, not a time taken from the
            // response.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy, HH:mm:ss zzz");
            Date date = Calendar.getInstance().getTime();
            lastUpdateText.setText(format.format(date));


            // Sunrise and sunset are computed here with the sunrise equation from today's UTC date
            // and the device coordinates. The response's sunrise and sunset fields only decide
            // further down whether each time is shown.
            Calendar now = Calendar.getInstance();
            double latitudeDegrees = location.getLatitude();
            // Longitude counted positive to the west
            double westLongitude = -location.getLongitude();
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTimeInMillis(now.getTimeInMillis());
            int year = utc.get(Calendar.YEAR);
            int month = utc.get(Calendar.MONTH) + 1;
            int day = utc.get(Calendar.DAY_OF_MONTH);
            // Julian day number of the UTC date
            int monthShift = (14 - month) / 12;
            int shiftedYear = year + 4800 - monthShift;
            int dayOfEra = shiftedYear * 365 + (((monthShift * 12 + month - 3) * 153 + 2) / 5 + day);
            // All divisions are integer divisions. For example, 1 January 2000 gives monthShift 1,
            // shiftedYear 6799 and julianDayNumber 2451545.
            int julianDayNumber = shiftedYear / 400 + (shiftedYear / 4 + dayOfEra - shiftedYear / 100) - 32045;
            int hour = utc.get(Calendar.HOUR_OF_DAY);
            int minute = utc.get(Calendar.MINUTE);
            int second = utc.get(Calendar.SECOND);
            // Adds the UTC time of day as a fraction of a day, shifted by 12 hours because Julian
            // days begin at noon. At 12:00:00 UTC on 1 January 2000 the result is 2451545.0.
            double julianDate = second / 86400.0 + (minute / 1440.0 + ((hour - 12.0) / 24.0 + julianDayNumber));
            double longitudeFraction = westLongitude / 360.0;
            // Days since J2000 of the nearest solar noon
            double cycle = Math.round(julianDate - 2451545.0 - 0.0009 - longitudeFraction);
            // Approximate Julian date of local solar noon, moved off the J2000 noon by the
            // west-longitude fraction.
            double approxNoon = longitudeFraction + 2451545.0009 + cycle;
            // Solar mean anomaly: 357.5291 degrees at J2000 plus about 0.9856 degrees per day,
            // reduced modulo 360 and then converted to radians.
            double meanAnomaly = Math.toRadians(((approxNoon - 2451545.0) * 0.98560028 + 357.5291) % 360.0);
            // The equation of the centre, in degrees, is built from three sine terms of the mean
            // anomaly over these three lines.
            double center = Math.sin(meanAnomaly) * 1.9148;
            center = Math.sin(meanAnomaly * 2.0) * 0.02 + center;
            center = Math.sin(3.0 * meanAnomaly) * 0.0003 + center;
            // Ecliptic longitude adds the perihelion argument 102.9372 and 180 degrees, wraps
            // modulo 360 and converts to radians.
            double eclipticLongitude = Math.toRadians((Math.toDegrees(meanAnomaly) + 102.9372 + center + 180.0) % 360.0);
            double doubleLongitude = 2.0 * eclipticLongitude;
            // The Julian date of solar transit: the approximate noon corrected by the anomaly and
            // double-longitude terms.
            double solarTransit = Math.sin(meanAnomaly) * 0.0053 + approxNoon - Math.sin(doubleLongitude) * 0.0069;
            // Solar declination, from the axial tilt of 23.439 degrees and the ecliptic longitude.
            double declination = Math.asin(Math.sin(Math.toRadians(23.439)) * Math.sin(eclipticLongitude));
            double latitudeRadians = Math.toRadians(latitudeDegrees);
            // -0.833 degrees is the sun's altitude at rising and setting. When the cosine falls
            // outside [-1, 1], acos returns NaN, which the branch below treats as no sunrise or
            // sunset.
            double hourAngle = Math.acos((Math.sin(Math.toRadians(-0.833)) - Math.sin(declination) * Math.sin(latitudeRadians))
                    / (Math.cos(declination) * Math.cos(latitudeRadians)));
            Calendar[] sunRiseSunStat;
            if (Double.isNaN(hourAngle)) {
                // The sun does not rise or set on this day
                sunRiseSunStat = null;
            } else {
                // Sunset repeats the transit formula with the hour angle added to the longitude
                // term.
                double sunsetJulian = Math.sin(meanAnomaly) * 0.0053 + ((Math.toDegrees(hourAngle) + westLongitude) / 360.0 + cycle)
                        - Math.sin(doubleLongitude) * 0.0069 + 2451545.0009;
                // Sunrise mirrors sunset around the transit: transit minus (sunset minus transit).
                Calendar sunriseUtc = JulianDateConverter.toCalendar(solarTransit - (sunsetJulian - solarTransit));
                Calendar sunsetUtc = JulianDateConverter.toCalendar(sunsetJulian);
                // Copying the instant into calendars in the device's time zone turns the UTC
                // results into local times.
                Calendar sunrise = Calendar.getInstance(now.getTimeZone());
                sunrise.setTimeInMillis(sunriseUtc.getTimeInMillis());
                Calendar sunset = Calendar.getInstance(now.getTimeZone());
                sunset.setTimeInMillis(sunsetUtc.getTimeInMillis());
                sunRiseSunStat = new Calendar[]{sunrise, sunset};
            }

            // Each time is set only when the computed times exist and the response has the
            // matching field; otherwise the view keeps its previous text. "hh:mm a" is a 12-hour
            // clock with AM/PM.
            if (sunRiseSunStat != null && weatherResponse.getSys().getSunrise() != null) {
                sunriseText.setText(new SimpleDateFormat("hh:mm a").format(sunRiseSunStat[0].getTime()));
            }
            if (sunRiseSunStat != null && weatherResponse.getSys().getSunset() != null) {
                sunsetText.setText(new SimpleDateFormat("hh:mm a").format(sunRiseSunStat[1].getTime()));
            }

            // Goes through updateTemperature so the unit preference applies, the same path
            // onResume uses.
            updateTemperature(weatherResponse);

            // Shows the main text of the first entry in the weather list.
            descriptionText.setText(weatherResponse.getWeather().get(0).getMain());

        }
    }

    /**
     * The latest client created by loadWeather, replaced on every request.
     */
    public WeatherClient weatherRequest;
}
