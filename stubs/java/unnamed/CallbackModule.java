// Ad SDK stand-in: load callback module.
package unnamed;

public record CallbackModule(AdapterResultCallback callback) {
}
