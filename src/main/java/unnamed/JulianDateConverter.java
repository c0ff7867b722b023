/*
 * Turns a Julian day number into a UTC Calendar by counting days from the epoch and scaling by
 * 86400000 ms per day.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public class JulianDateConverter {
    /**
     * The UTC time of a Julian date; 2440587.5 is 1970-01-01 00:00 UTC.
     */
    public static Calendar toCalendar(double julianDate) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // For example, 2440588.0 is 0.5 days after the epoch, which gives 43200000 ms, noon UTC;
        // rounding keeps whole milliseconds.
        calendar.setTimeInMillis(Math.round((julianDate - 2440587.5) * 86400000.0));
        return calendar;
    }
}
