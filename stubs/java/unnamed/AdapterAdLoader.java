// Ad SDK stand-in: adapter ad loader.
package unnamed;

public interface AdapterAdLoader<AdT, AdapterT, ListenerT> {
    void loadAd(AdRequestContext request, AdConfiguration config, AdapterWrapper wrapper) throws AdapterException;

    AdT startLoad(AdRequestContext request, AdConfiguration config, AdapterWrapper wrapper) throws AdapterException, AdLoadException;
}
