// Ad SDK stand-in: pipeline stages.
package unnamed;

public enum PipelineStage {
    ADAPTER_LOAD_AD_SYN, ADAPTER_LOAD_AD_ACK, ADAPTER_WRAP_ADAPTER, RENDER_CONFIG_INIT, RENDER_CONFIG_WATERFALL
}
