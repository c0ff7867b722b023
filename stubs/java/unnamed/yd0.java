// Ad SDK stand-in: source yd0.
package unnamed;

public record yd0(SourceHost host, SourceRequest request) implements Source {
}
