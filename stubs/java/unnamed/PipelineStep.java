// Ad SDK stand-in: keyed pipeline step.
package unnamed;

import java.util.List;

public class PipelineStep<T> {
    public PipelineFactory pipeline;
    public PipelineStage stage;
    public String key;
    public PendingResult<?> input;
    public List<Runnable> listeners;
    public PendingResult<T> result;

    public PipelineStep(PipelineFactory p, PipelineStage s, String key, PendingResult<?> in, List<Runnable> l, PendingResult<T> r) {
        pipeline = p;
        stage = s;
        this.key = key;
        input = in;
        listeners = l;
        result = r;
    }

    public PipelineTask<T> build() {
        return new PipelineTask<>(key, result);
    }
}
