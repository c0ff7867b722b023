// Ad SDK stand-in: base task executor.
package unnamed;

import java.util.concurrent.*;

public class BaseTaskExecutor implements TaskExecutor {
    public Executor executor;

    public BaseTaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public <T> PendingResult<T> submit(Callable<T> task) {
        return (PendingResult<T>) new PendingResult<T>().completeAsync(() -> (T) StageBuilder.call(task), this);
    }
}
