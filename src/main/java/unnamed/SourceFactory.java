/*
 * Chooses the Source for a host. When i is positive and the request's comma-separated list
 * contains "3", the SDK level picks be0, yd0 or wd0; otherwise xd0 is built.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;

public final class SourceFactory implements Source.Factory {

    public final Source create(SourceHost host, int i, String formatCode,
                       SourceRequest adRequest) {
        int sdk = Build.VERSION.SDK_INT;

        if (i > 0 && Arrays.asList(adRequest.e.split(",")).contains("3")) {
            // The checks run in order, so an SDK level below both request values yields be0.
            if (sdk < adRequest.h) {
                return new be0(host, adRequest);
            }
            if (sdk < adRequest.b) {
                return new yd0(host, adRequest);
            }
            return new wd0(host);
        }
        return new xd0(host);
    }
}
