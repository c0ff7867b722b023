// Ad SDK stand-in: source xd0.
package unnamed;

public record xd0(SourceHost host) implements Source {
}
