/*
 * Static helpers: coordinate and heading text for the compass and location tabs, log helpers that
 * share one tag, and an async error-recovery step for pending results.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

public final class Utils {
    public static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    /**
     * Latitude and longitude in degrees, minutes and seconds with their hemisphere letters.
     */
    public static String[] formatCoordinates(double latitude, double longitude) {
        return new String[]{formatDegrees(latitude, "N", "S"), formatDegrees(longitude, "E", "W")};
    }

    public static String formatDegrees(double value, String positive, String negative) {
        // Rounds to whole seconds before splitting, so minutes and seconds never show 60. For
        // example, 48.857 gives 175885 s, which is 48°51'25". The sign only picks the letter, so 0
        // counts as positive.
        long seconds = Math.round(Math.abs(value) * 3600);
        return String.format(Locale.US, "%d°%02d'%02d\" %s", seconds / 3600, seconds % 3600 / 60, seconds % 60,
                value < 0 ? negative : positive);
    }

    /**
     * Degrees with the nearest of the eight compass points, e.g. 100 gives "100° E".
     */
    public static String formatDirection(int degrees) {
        // Adding 22 centres each 45-degree sector on its point. For example, 100 gives 122/45 = 2,
        // which is E, and 359 gives 381/45 = 8, which % 8 wraps to N. Expects degrees from 0
        // upward.
        return degrees + "° " + DIRECTIONS[(degrees + 22) / 45 % 8];
    }

    public static void logError(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void logWarning(String message) {
        Log.w("Ads", message);
    }

    /**
     * The input's value, or on an error of the given type the result of the fallback, run on the executor.
     */
    public static <T, X extends Throwable> PendingResult<T> catchingAsync(PendingResult<T> input, Class<X> type,
                                                                          Mapper<? super X, ? extends CompletionStage<T>> fallback,
                                                                          Executor executor) {
        return (PendingResult<T>) input.exceptionallyComposeAsync(e -> {
            // Async stages wrap failures in CompletionException, so the real cause is unwrapped
            // before the type test. An error of another type fails the result again with that
            // unwrapped cause.
            Throwable cause = e instanceof CompletionException ? e.getCause() : e;
            return type.isInstance(cause) ? fallback.apply(type.cast(cause)) : CompletableFuture.failedFuture(cause);
        }, executor);
    }
}
