/*
 * Adapter source that, when the request carries options and the parser accepts the config, fetches
 * a LoadedAd by submitting to the task executor a FetchTask that holds this fetcher, the pool and
 * the config.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class RenderConfigFetcher implements AdapterSource<LoadedAd> {

    public final ConfigLoader configLoader;

    public final TaskExecutor taskExecutor;

    public final ConfigParser configParser;

    public final ListenerRegistry listenerRegistry;

    public final ScheduledExecutorService executor;

    public RenderConfigFetcher(ConfigLoader configLoader, ConfigParser configParser, ListenerRegistry listenerRegistry,
                        ScheduledExecutorService executor, TaskExecutor taskExecutor) {
        this.configLoader = configLoader;
        this.configParser = configParser;
        this.listenerRegistry = listenerRegistry;
        this.executor = executor;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final PendingResult<LoadedAd> fetch(AdPool pool, AdConfig config) {
        // Requires taskExecutor to be a BaseTaskExecutor; any other implementation throws
        // ClassCastException.
        return ((BaseTaskExecutor) taskExecutor).submit(new FetchTask(this, pool, config));
    }

    @Override
    public final boolean canHandle(AdPool pool, AdConfig config) {
        // Short-circuits: configParser.canHandle is not called when the request options are null.
        return pool.request.parameters.getRequestOptions() != null && configParser.canHandle(pool, config);
    }

}
