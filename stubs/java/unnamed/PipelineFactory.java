// Ad SDK stand-in: pipeline factory.
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

public class PipelineFactory {
    public Executor executor;

    public PipelineFactory(Executor executor) {
        this.executor = executor;
    }

    public StageBuilder createStage(PipelineStage stage) {
        return new StageBuilder().nextStage(stage);
    }

    public PipelineStep createChainedStage(PipelineStage stage, PendingResult input) {
        return new PipelineStep<>(this, stage, stage.name(), input, List.of(), input);
    }
}
