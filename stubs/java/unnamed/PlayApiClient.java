// Stand-in for Google Play services' API client: no service is bound, it keeps the context that
// the location settings check reads.
package unnamed;

import android.content.Context;

public class PlayApiClient {
    public final Context context;
    public boolean connected;

    public PlayApiClient(Context context) {
        this.context = context;
    }

    /**
     * Connects at once here, while the Google Play services client connects asynchronously.
     */
    public void connect() {
        connected = true;
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public PlayApiClient build() {
            return new PlayApiClient(context);
        }
    }
}
