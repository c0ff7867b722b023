// Ad SDK stand-in: fetch task.
package unnamed;

import java.util.concurrent.Callable;

public record FetchTask(RenderConfigFetcher fetcher, AdPool pool, AdConfig config) implements Callable<LoadedAd> {
    public LoadedAd call() throws Exception {
        return fetcher.configLoader.load(pool, config);
    }
}
