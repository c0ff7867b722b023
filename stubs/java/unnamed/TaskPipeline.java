// Ad SDK stand-in: load stage pipeline.
package unnamed;

public class TaskPipeline {
    public StageBuilder startStage(PipelineStage stage) {
        return new StageBuilder().nextStage(stage);
    }
}
