// Ad SDK stand-in: adapter load task.
package unnamed;

import java.util.concurrent.Callable;

public record AdapterLoadTask(MediationAdLoader loader, AdRequestContext adRequest, AdConfiguration configuration, AdapterWrapper wrapper) implements Callable<Object> {
    public Object call() throws Exception {
        loader.adapterLoader.loadAd(adRequest, configuration, wrapper);
        return null;
    }
}
