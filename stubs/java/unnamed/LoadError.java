// Ad SDK stand-in: load error.
package unnamed;

public class LoadError extends Exception {
    public LoadError(String message) {
        super(message);
    }
}
