/*
 * Writes each time string it receives into the weather tab's localTimeText; TimeZoneService calls
 * it on the main thread.
 */
package unnamed;

/**
 * Shows the local time in the weather tab.
 */
public class LocalTimeListener {
    public final WeatherFragment fragment;

    public LocalTimeListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    public void onLocalTime(String time) {
        fragment.localTimeText.setText(time);
    }
}
