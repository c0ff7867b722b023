// Ad SDK stand-in: source, and the factory that picks one.
package unnamed;

public interface Source {
    interface Factory {
        Source create(SourceHost host, int i, String formatCode, SourceRequest adRequest);
    }
}
