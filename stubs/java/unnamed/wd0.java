// Ad SDK stand-in: source wd0.
package unnamed;

public record wd0(wb0 host) implements ld0 {
}
