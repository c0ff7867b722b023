/*
 * Loads an ad through the first mediation adapter that can be created from the configuration's
 * class names. The chosen wrapper's listener is tied to a settable future. A three-stage pipeline
 * then submits the adapter load on the executor, waits for that future and wraps the result. When
 * no class can be created, an already-failed result is returned.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Iterator;

public final class MediationAdLoader<AdT, AdapterT, ListenerT extends MediationListener> implements AdLoaderStrategy<AdT> {
    public final AdapterFactory<AdapterT, ListenerT> adapterSelector;
    public final AdapterAdLoader<AdT, AdapterT, ListenerT> adapterLoader;
    public final TaskExecutor executor;
    public final TaskPipeline taskPipeline;

    @Override
    public final boolean hasAdapterClasses(AdRequestContext adRequest, AdConfiguration configuration) {
        // Only checks that the list is non-empty, not that any class in it can be created.
        return !configuration.adapterClassNames.isEmpty();
    }

    @Override
    public final PendingResult<AdT> loadAd(AdRequestContext adRequest, AdConfiguration configuration) {
        Iterator<String> it = configuration.adapterClassNames.iterator();
        AdapterWrapper wrapper;
        // Example: for names [A, B], where A throws AdapterException and B succeeds, B's wrapper
        // is used; if both throw, wrapper ends up null.
        while (true) {
            if (!it.hasNext()) {
                wrapper = null;
                break;
            }
            String className = it.next();
            try {
                wrapper = this.adapterSelector.createAdapter(className, configuration.adapterConfig);
                break;
            } catch (AdapterException e) {
                // Try the next adapter class
            }
        }
        if (wrapper == null) {
            return new ResultFutures.FailedResult<>(new AdapterUnavailableException("unable to instantiate mediation adapter class"));
        } else {
            SettableResult future = new SettableResult<>();
            // The listener is given the future awaited in the ACK stage, and it is attached before
            // the load task is submitted.
            AdapterFutureListener listener = new AdapterFutureListener(future, wrapper);
            wrapper.listener.setListener(listener);
            if (configuration.renderTestAdLabel) {
                Bundle bundle = adRequest.targeting.requestParams.requestParcel.networkExtras;
                Bundle bundle2 = bundle.getBundle(AdMobAdapter.class.getName());
                // Reuses the extras already stored under the AdMobAdapter key, or stores a new
                // bundle there first, so the flag lands in the request's network extras.
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                    bundle.putBundle(AdMobAdapter.class.getName(), bundle2);
                }
                bundle2.putBoolean("render_test_ad_label", true);
            }
            return this.taskPipeline.startStage(PipelineStage.ADAPTER_LOAD_AD_SYN).submit(new AdapterLoadTask(this, adRequest, configuration, wrapper), this.executor).nextStage(PipelineStage.ADAPTER_LOAD_AD_ACK).awaitFuture(future).nextStage(PipelineStage.ADAPTER_WRAP_ADAPTER).transform(new AdapterWrapTask(this, adRequest, configuration, wrapper)).build();
        }
    }

    public MediationAdLoader(TaskPipeline taskPipeline, TaskExecutor executor, AdapterFactory<AdapterT, ListenerT> adapterSelector, AdapterAdLoader<AdT, AdapterT, ListenerT> adapterLoader) {
        this.taskPipeline = taskPipeline;
        this.executor = executor;
        this.adapterLoader = adapterLoader;
        this.adapterSelector = adapterSelector;
    }
}
