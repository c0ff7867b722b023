package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Fetches a LoadedAd for a pool and config by submitting a FetchTask to the task executor.
 */
public final class RenderConfigFetcher implements AdapterSource<LoadedAd> {

    public final ConfigLoader configLoader;

    public final TaskExecutor taskFactory;

    public final ConfigParser configParser;

    public final ListenerRegistry scheduler;

    public final ScheduledExecutorService executor;

    public RenderConfigFetcher(ConfigLoader configLoader, ConfigParser configParser, ListenerRegistry scheduler,
                        ScheduledExecutorService executor, TaskExecutor taskFactory) {
        this.configLoader = configLoader;
        this.configParser = configParser;
        this.scheduler = scheduler;
        this.executor = executor;
        this.taskFactory= taskFactory;
    }

    @Override
    public final PendingResult<LoadedAd> fetch(AdPool pool, AdConfig config) {
        // Requires taskFactory to be a BaseTaskExecutor; any other implementation throws
        // ClassCastException.
        return ((BaseTaskExecutor) taskFactory).submit(new FetchTask(this, pool, config));
    }

    @Override
    public final boolean canHandle(AdPool pool, AdConfig config) {
        // Request options must be present before the parser is even asked, so a pool without
        // options is never handled.
        return pool.request.parameters.getRequestOptions() != null && configParser.canHandle(pool, config);
    }

}
