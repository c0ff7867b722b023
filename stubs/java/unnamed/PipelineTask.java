// Ad SDK stand-in: built stage result.
package unnamed;

import java.util.concurrent.CompletionStage;

public class PipelineTask<T> extends PendingResult<T> {
    public String key;

    public PipelineTask(String key, CompletionStage<T> from) {
        this.key = key;
        from.handle((v, e) -> e == null ? complete(v) : completeExceptionally(e));
    }
}
