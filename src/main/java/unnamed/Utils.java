package unnamed;

import android.util.Log;

import java.util.concurrent.*;

public class Utils {
    public static void logError(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void logWarning(String message) {
        Log.w("Ads", message);
    }

    // The input's value, or on a type error the result of the fallback, run on the executor.
    public static <T, X extends Throwable> PendingResult<T> catchingAsync(PendingResult<T> input, Class<X> type, Mapper<? super X, ? extends CompletionStage<T>> fallback, Executor executor) {
        return (PendingResult<T>) input.exceptionallyComposeAsync(e -> {
            Throwable cause = e instanceof CompletionException ? e.getCause() : e;
            return type.isInstance(cause) ? fallback.apply(type.cast(cause)) : CompletableFuture.failedFuture(cause);
        }, executor);
    }
}
