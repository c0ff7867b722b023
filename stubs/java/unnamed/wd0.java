// Ad SDK stand-in: source wd0.
package unnamed;

public record wd0(SourceHost host) implements Source {
}
