/*
 * Runs MainActivity under Robolectric and checks what its weather fragment shows, with answers
 * from a local WeatherServer and location from the shadow LocationManager. setUp starts that
 * server and stores its URL in the weather service preference. start() then sets the GPS last
 * known fix, builds the activity and takes fragments[2] as the fragment. The tests drive the main
 * looper themselves: idle advances its clock for animations and delayed loads, while waitUntil
 * sleeps so the HTTP and background threads can answer. tearDown stops the server and clears
 * TimeZoneService's fetchTask.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evsatra.procompass.R;
import com.evsatra.procompass.view.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import weatherservice.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager holds the GPS enabled flag and the last known fix that the tests
     * set.
     */
    LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    HttpServer server;
    /**
     * Set by start(); it stays null until start() runs, and the units test later uses it to pause
     * and resume.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Started before serve(), because the URL needs the port the server got, which serve()
        // reads from its address.
        server = WeatherServer.start(0);
        serve(server);
        // With GPS on, PendingSettingsResult answers the settings check with SUCCESS rather than
        // RESOLUTION_REQUIRED.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
        // a task cut off by the test's end never clears itself
        TimeZoneService.getInstance().fetchTask = null;
    }

    void serve(HttpServer s) {
        PreferenceHelper.getInstance().preferences.edit().putString(app.getString(R.string.key_weather_service_url),
                "http://127.0.0.1:" + s.getAddress().getPort() + WeatherServer.PATH).commit();
    }

    static Location at(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    WeatherFragment start(Location fix) {
        // Set before setup(), so the fix is already there while the activity is created, started
        // and resumed; null leaves no fix.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 2 is taken to hold the weather fragment; another type there fails the cast.
        return (WeatherFragment) controller.get().fragments[2];
    }

    // Small steps, so that each animation frame runs at its time.
    static void idle(long ms) {
        // The step count rounds up: idle(500) runs 50 steps, and idle(5) still runs one step of 10
        // ms.
        for (long t = 0; t < ms; t += 10) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    // Lets the HTTP and AsyncTask threads answer, for up to 5 s.
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps on the real clock so other threads can run, then runs the tasks they
        // posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so if it is still false after 500
        // rounds the test fails here.
        assertTrue(done.getAsBoolean());
    }

    // Minutes between a shown "hh:mm a" time and that UTC hour today, in the device's zone.
    static long minutesFrom(CharSequence shown, int utcHour) throws Exception {
        SimpleDateFormat hm = new SimpleDateFormat("hh:mm a");
        // Days since the epoch (integer division), times 24, plus utcHour give that hour of
        // today's UTC date; on day 20000 with utcHour 6 that is hour 480006.
        Date target = new Date((System.currentTimeMillis() / 86400000 * 24 + utcHour) * 3600000);
        // Formatting the target in the device's zone and parsing both strings back puts them on
        // the same date, so only the time of day differs.
        long d = (hm.parse(shown.toString()).getTime() - hm.parse(hm.format(target)).getTime()) / 60000;
        // This gives the distance around a 24 h clock: 11:50 PM shown against 12:10 AM gives d =
        // 1420, floorMod(2140, 1440) - 720 = -20, so 20 minutes.
        return Math.abs(Math.floorMod(d + 720, 1440) - 720);
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void reloadSpinsOnceAndLoadsTwoSecondsAfterTheSettingsCheck() throws Exception {
        // While paused, frames run only as the main looper's clock moves, so idle() decides how
        // far the spin has gone.
        ShadowChoreographer.setPaused(true);
        WeatherFragment f = start(null);
        // Set after start(null), so the activity started with no fix and the reload finds this
        // one.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(48.9, 2.3));
        f.reloadButton.performClick();
        idle(500);
        assertEquals(180f, f.reloadButton.getRotation(), 20f);
        // The activity is clicked again during the spin; the rotation must still end at exactly
        // one turn, not a second spin.
        f.reloadButton.performClick();
        idle(600);
        assertEquals(360f, f.reloadButton.getRotation(), 0.01f);
        // After the spin the load still waits: the fragment is not refreshing and has no answer.
        assertFalse(f.isRefreshing);
        assertNull(f.weatherResponse);
        // After about 2 s in all, the delayed load runs and its answer comes back from the server
        // thread.
        idle(1000);
        waitUntil(() -> f.weatherResponse != null);
        assertEquals("12°C", text(f.temperatureText));
    }

    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.ROOT);
            address.setAddressLine(0, "Gulf of Guinea");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void showsTheWeatherOfTheLastKnownLocation() throws Exception {
        WeatherFragment f = start(at(0, 0));
        controller.get().requestLocationUpdates();
        // This is just past the 2 s delay seen in the reload test.
        idle(2100);
        // Both are awaited, since the local time and the weather answer need not arrive together.
        waitUntil(() -> f.weatherResponse != null && f.localTimeText.length() > 0);
        // (0, 0) is nearest to the Cairo station
        String[] shown = {"Gulf of Guinea", "12.96 km/h", "NNE 20.0°", "0%", "35%", "1015 hPa", "10.0 km", "29°C", "Clear"};
        TextView[] views = {f.locationText, f.windSpeedText, f.windDirectionText, f.cloudText, f.humidityText,
                f.pressureText, f.visibilityText, f.temperatureText, f.descriptionText};
        for (int i = 0; i < shown.length; i++) assertEquals(shown[i], text(views[i]));
        // Sunrise must fall within 30 minutes of 06:00 UTC and sunset within 30 minutes of 18:00
        // UTC, both compared in the device's zone.
        assertTrue(minutesFrom(f.sunriseText.getText(), 6) < 30);
        assertTrue(minutesFrom(f.sunsetText.getText(), 18) < 30);
        assertTrue(f.lastUpdateText.length() > 0);
        // Committed before the pause so that resume reads the new unit; the assert right after
        // resume waits for no request.
        PreferenceHelper.getInstance().preferences.edit().putString(app.getString(R.string.key_temperature_units), "2").commit();
        controller.pause().resume();
        assertEquals("83°F", text(f.temperatureText));
    }

    @Test
    public void reportsNoLocationUnreadableAnswerAndNoNetwork() throws Exception {
        WeatherFragment f = start(null);
        f.loadWeather();
        assertEquals(app.getString(R.string.toast_turn_on_location_setting), ShadowToast.getTextOfLatestToast());
        // Loopback server on a free port that answers every path with status 200 and the body
        // <html>, which is not a weather answer.
        HttpServer junk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        junk.createContext("/", x -> {
            // A length of 0 sends a chunked body; close() ends it.
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write("<html>".getBytes());
            x.close();
        });
        junk.start();
        serve(junk);
        f.location = at(48.9, 2.3);
        f.loadWeather();
        // An unreadable body gets the same busy-server toast as the rejected latitude in the last
        // test.
        waitUntil(() -> app.getString(R.string.toast_cant_update_by_busy_server).equals(ShadowToast.getTextOfLatestToast()));
        junk.stop(0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both mobile and Wi-Fi info leaves no connection, so this step comes after the
        // ones that need the server.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        f.loadWeather();
        assertEquals(View.VISIBLE, f.noInternetText.getVisibility());
        assertEquals(app.getString(R.string.toast_cant_update_by_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void standInAnswersForTheNearestStationAndRejectsBadLatitude() throws Exception {
        // No Geocoder shadow is set here, and the location line is expected to show the
        // unknown-location text.
        WeatherFragment f = start(at(59, 11));
        f.loadWeather();
        waitUntil(() -> f.weatherResponse != null);
        assertEquals("Snow", text(f.descriptionText));
        assertEquals(app.getString(R.string.unknown_location), text(f.locationText));
        f.location = at(-34, 150);
        f.loadWeather();
        waitUntil(() -> "20°C".equals(text(f.temperatureText)));
        // Latitude 95 is outside -90 to 90; the expected result is a failed load that shows the
        // busy-server toast.
        f.location = at(95, 0);
        f.loadWeather();
        waitUntil(() -> app.getString(R.string.toast_cant_update_by_busy_server).equals(ShadowToast.getTextOfLatestToast()));
    }
}
