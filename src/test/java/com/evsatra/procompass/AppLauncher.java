/*
 * Robolectric run of the real app against a local weather server. It starts the server on a free
 * port, stores that address in the preference WeatherClient reads, grants fine location and gives
 * GPS a last-known fix, and only then builds MainActivity. After the main looper has run, it
 * prints the visible texts of the window, renders the window into a PNG and stops the server.
 */
package com.evsatra.procompass;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatra.procompass.view.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.PreferenceHelper;
import weatherservice.WeatherServer;

/**
 * The start command (README): runs the weather stand-in, points the app at it, starts the app
 * with its location in Paris, prints the texts of the first screen and saves its picture as
 * target/first-screen.png. Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from getAddress.
        HttpServer server = WeatherServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        // commit, unlike apply, writes synchronously, so the address is stored before the activity
        // starts and requests weather.
        PreferenceHelper.getInstance().preferences.edit().putString(app.getString(R.string.key_weather_service_url),
                "http://127.0.0.1:" + server.getAddress().getPort() + WeatherServer.PATH).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.857);
        location.setLongitude(2.352);
        // These settings feed LocationTracker, which asks only enabled providers, so GPS must also
        // be enabled.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper over three seconds of looper time so posted work, such as the
        // weather callback, can finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop(0);
    }

    static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden tabs are
        // skipped along with their children.
        if (!view.isShown()) return;
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
