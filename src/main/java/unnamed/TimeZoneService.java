/*
 * A singleton that holds listeners keyed by string, so adding a listener under a key already
 * present replaces the old one. FetchTask is an inner class so that it can reach those listeners.
 * It formats the current time off the main thread, then in onPostExecute, on the main thread,
 * hands the string to every listener. Finally it clears fetchTask so a caller can see that no
 * fetch is running.
 */
package unnamed;

import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the local time off the main thread and hands it to the registered listeners.
 */
public class TimeZoneService {
    private static TimeZoneService instance;
    public final Map<String, LocalTimeListener> listeners = new HashMap<>();
    public FetchTask fetchTask;

    public static TimeZoneService getInstance() {
        if (instance == null) instance = new TimeZoneService();
        return instance;
    }

    public void addListener(String key, LocalTimeListener listener) {
        listeners.put(key, listener);
    }

    public class FetchTask extends AsyncTask<Void, Void, String> {
        public final TimeZone zone;

        // A null zone reads the device's own zone.
        public FetchTask(TimeZone zone) {
            this.zone = zone == null ? TimeZone.getDefault() : zone;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Gives a 12-hour clock with an AM/PM marker and a zone abbreviation, for example
            // "03:07 PM GMT", in the default locale.
            SimpleDateFormat format = new SimpleDateFormat("hh:mm a zzz");
            format.setTimeZone(zone);
            return format.format(new Date());
        }

        @Override
        protected void onPostExecute(String time) {
            for (LocalTimeListener listener : listeners.values()) listener.onLocalTime(time);
            fetchTask = null;
        }
    }
}
