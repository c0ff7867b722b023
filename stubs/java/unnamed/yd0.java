// Ad SDK stand-in: source yd0.
package unnamed;

public record yd0(wb0 host, xb0 request) implements ld0 {
}
