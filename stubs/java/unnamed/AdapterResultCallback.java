// Ad SDK stand-in: result callback.
package unnamed;

public record AdapterResultCallback(AdapterWrapper wrapper, LoadedAdHolder holder) {
}
