/*
 * Builds a waterfall of render-config steps for an ad pool. For each ad config, the first adapter
 * source that can handle it adds a step chained onto the previous output, and that step's result
 * is routed through Utils.catchingAsync with a RenderConfigFallback. The chain starts from a
 * failed result, and the last step built is returned.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class WaterfallRenderConfigLoader<AdT> implements AsyncTransform {

    public final PipelineFactory pipelineFactory;

    public final RenderConfigContainer configContainer;

    public final ListenerRegistry listenerRegistry;

    public final ConfigCollector configCollector;

    public final AdapterRegistry<AdT> adapter;

    public final Executor executor;

    public final ScheduledExecutorService scheduler;

    public WaterfallRenderConfigLoader(PipelineFactory pipelineFactory, RenderConfigContainer configContainer, ListenerRegistry listenerRegistry,
                                ConfigCollector configCollector, AdapterRegistry<AdT> adapter, Executor executor,
                                ScheduledExecutorService scheduler) {
        this.pipelineFactory = pipelineFactory;
        this.configContainer = configContainer;
        this.listenerRegistry = listenerRegistry;
        this.configCollector = configCollector;
        this.adapter = adapter;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    @Override
    public final PendingResult fetchRenderConfig(Object pool) throws Exception {
        AdPool adPool = (AdPool) pool;
        StageBuilder initStage = pipelineFactory.createStage(PipelineStage.RENDER_CONFIG_INIT);
        AdLoadException noConfigs = new AdLoadException("No ad configs", 3);
        // Starts with a failed result so that an empty waterfall reports "No ad configs"
        PipelineTask output =
                initStage.withInput(
                        new ResultFutures.FailedResult(noConfigs))
                        .build();
        // A ConfigCollectorTask for this pool is added to the listener registry on the executor
        // before any step is chained.
        listenerRegistry.addListener(
                new ConfigCollectorTask(adPool, configCollector),
                executor);

        // adNum counts every config, even ones with no usable adapter, so keys keep their
        // positions in the configs list: the third config with adapter X gives render-config-2-X.
        int adNum = 0;
        for (AdConfig config : adPool.response.configs) {
            for (String adapterClassName : config.adapterClassNames) {
                AdapterSource<AdT> source = adapter.getSource(config.adType,
                        adapterClassName);
                // Null sources and sources whose canHandle returns false are passed over, and the
                // next class name is tried.
                if (source != null && source.canHandle(adPool, config)) {
                    PipelineStep pipeline = pipelineFactory.createChainedStage(
                            PipelineStage.RENDER_CONFIG_WATERFALL, output);

                    String adapterUniqueKey = "render-config-" + adNum + "-"
                            + adapterClassName;
                    // Rebuilds the chained step with a unique key, keeping its pipeline, stage,
                    // input and listeners.
                    output = new PipelineStep<>(
                                    pipeline.pipeline,
                                    pipeline.stage,
                                    adapterUniqueKey,
                                    pipeline.input,
                                    pipeline.listeners,
                                    Utils.catchingAsync(
                                            pipeline.result,
                                            Throwable.class,
                                            new RenderConfigFallback(this, config, source,
                                                    adPool),
                                            pipeline.pipeline.executor))
                            .build();
                    // Only the first matching adapter for each config gets a step.
                    break;
                }
            }
            ++adNum;
        }
        // With no step added, this is the initial output, failed with the No ad configs error of
        // code 3.
        return output;
    }

}
