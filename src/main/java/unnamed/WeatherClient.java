/*
 * Builds the request URL and calls onStart on the caller's thread, then fetches and parses on a
 * new thread. onSuccess and onFailure are posted to the main looper, so listeners may touch views.
 * onFailure covers a non-200 status, an empty body, and I/O or JSON errors.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.evsatra.procompass.MyApplication;
import com.evsatra.procompass.R;
import com.evsatra.procompass.model.entity.current.CurrentWeatherResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Gets the current weather of a place from the weather service, in metric units. The service
 * address is the preference key_weather_service_url, else the public endpoint.
 */
public class WeatherClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface WeatherCallback {
        void onStart();

        void onSuccess(CurrentWeatherResponse response);

        void onFailure(String errorMessage);
    }

    public void requestCurrentWeather(double lat, double lon, WeatherCallback callback) {
        MyApplication app = MyApplication.instance;
        // The preference is read on each request, so a changed service address takes effect on the
        // next call; the string resource supplies the default.
        String base = PreferenceHelper.getInstance().getString(app.getString(R.string.key_weather_service_url),
                app.getString(R.string.weather_service_url));
        // The coordinates go in through Double.toString, for example lat=48.857&lon=2.352.
        String url = base + "?lat=" + lat + "&lon=" + lon + "&units=metric&appid=" + app.getString(R.string.weather_api_key);
        callback.onStart();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        // Any status other than 200, such as 404, becomes the failure text "HTTP
                        // 404" and the body is never read.
                        fail(callback, "HTTP " + status);
                        return;
                    }
                    CurrentWeatherResponse response = new Gson().fromJson(new InputStreamReader(
                            connection.getInputStream(), StandardCharsets.UTF_8), CurrentWeatherResponse.class);
                    // Gson returns null rather than throwing when the body is empty.
                    if (response == null) {
                        fail(callback, "empty answer");
                        return;
                    }
                    mainHandler.post(() -> callback.onSuccess(response));
                } finally {
                    // Runs on every path, including the early returns, so the connection is always
                    // released.
                    connection.disconnect();
                }
            } catch (IOException | JsonParseException e) {
                fail(callback, e.toString());
            }
        }).start();
    }

    private void fail(WeatherCallback callback, String message) {
        mainHandler.post(() -> callback.onFailure(message));
    }
}
