// Ad SDK stand-in: source host (wb0).
package unnamed;

public interface wb0 {
}
