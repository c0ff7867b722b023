// Ad SDK stand-in: stage chain builder.
package unnamed;

import java.util.concurrent.*;

public class StageBuilder {
    public PipelineStage stage;
    public CompletableFuture result = CompletableFuture.completedFuture(null);

    public StageBuilder nextStage(PipelineStage stage) {
        this.stage = stage;
        return this;
    }

    public StageBuilder withInput(PendingResult input) {
        return awaitFuture(input);
    }

    public StageBuilder awaitFuture(PendingResult future) {
        result = result.thenCompose(x -> future);
        return this;
    }

    public StageBuilder submit(Callable task, Executor executor) {
        result = result.thenApplyAsync(x -> call(task), executor);
        return this;
    }

    public StageBuilder transform(Callable task) {
        result = result.thenApply(x -> call(task));
        return this;
    }

    public PipelineTask build() {
        return new PipelineTask(stage.name(), result);
    }

    static Object call(Callable task) {
        try {
            return task.call();
        } catch (Exception e) {
            throw new CompletionException(e);
        }
    }
}
