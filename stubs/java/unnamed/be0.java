// Ad SDK stand-in: source be0.
package unnamed;

public record be0(wb0 host, xb0 request) implements ld0 {
}
