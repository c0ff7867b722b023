// Ad SDK stand-in: adapter wrap task.
package unnamed;

import java.util.concurrent.Callable;

public record AdapterWrapTask(MediationAdLoader loader, AdRequestContext adRequest, AdConfiguration configuration, AdapterWrapper wrapper) implements Callable<Object> {
    public Object call() throws Exception {
        return loader.adapterLoader.startLoad(adRequest, configuration, wrapper);
    }
}
