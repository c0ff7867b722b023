// Ad SDK stand-in: source host.
package unnamed;

public interface SourceHost {
}
