// Ad SDK stand-in: source be0.
package unnamed;

public record be0(SourceHost host, SourceRequest request) implements Source {
}
