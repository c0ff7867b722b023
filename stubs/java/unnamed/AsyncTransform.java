// Ad SDK stand-in: async transform.
package unnamed;

public interface AsyncTransform {
    PendingResult fetchRenderConfig(Object pool) throws Exception;
}
