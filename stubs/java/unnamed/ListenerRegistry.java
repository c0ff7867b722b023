// Ad SDK stand-in: listener registry.
package unnamed;

import java.util.concurrent.Executor;

public interface ListenerRegistry {
    void addListener(Runnable listener, Executor executor);
}
