/*
 * Loads ads through adapters of type MediationAdapter. loadAd sets the adapter's option, then
 * requests an ad with the configuration's data and config string, the request parcel, the wrapped
 * context and a load callback. startLoad instead builds a loader component from the factory, links
 * the adapter's forwarding listener to the component's event listener and returns the component's
 * ad.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class MediationAdapterLoader implements AdapterAdLoader {
    public final Context context;
    public final LoaderFactory loaderFactory;

    @Override
    public final void loadAd(AdRequestContext adRequest, AdConfiguration configuration, AdapterWrapper adapterWrapper) throws AdapterException {
        try {
            ((MediationAdapter) adapterWrapper.adapter).setOption(configuration.adapterOption);
            ((MediationAdapter) adapterWrapper.adapter).requestAd(configuration.adapterData, configuration.adapterConfig.toString(), adRequest.targeting.requestParams.requestParcel, new WrappedObject(this.context), new AdapterLoadCallback(this, adapterWrapper), (MediationEventListener) adapterWrapper.listener);
        } catch (RemoteException e) {
            // A RemoteException is reported, then fails the load as an AdapterException.
            ErrorReporter.instance.report(e);
            throw new AdapterException();
        }
    }

    public MediationAdapterLoader(Context context, LoaderFactory loaderFactory) {
        this.context = context;
        this.loaderFactory = loaderFactory;
    }

    @Override
    public final Object startLoad(AdRequestContext adRequest, AdConfiguration configuration, AdapterWrapper adapterWrapper) throws AdapterException, AdLoadException {
        // The holder is created first because the result callback needs it; its value gets the
        // component's event source only after the component exists.
        LoadedAdHolder holder = new LoadedAdHolder(configuration);
        AdLoaderComponent call = this.loaderFactory.create(new LoadRequest(adRequest, configuration, adapterWrapper.adapterInfo), new CallbackModule(new AdapterResultCallback(adapterWrapper, holder)));
        holder.value = call.getEventSource();
        ((ForwardingMediationListener) adapterWrapper.listener).setListener((AdapterEventListener) ((AdLoaderComponentImpl) call).eventListenerProvider.get());
        return call.getAd();
    }
}
