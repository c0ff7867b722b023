// Ad SDK stand-in: source (ld0).
package unnamed;

public interface ld0 {
}
