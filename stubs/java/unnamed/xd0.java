// Ad SDK stand-in: source xd0.
package unnamed;

public record xd0(wb0 host) implements ld0 {
}
