// Ad SDK stand-in: no adapter error.
package unnamed;

public class AdapterUnavailableException extends Exception {
    public AdapterUnavailableException(String message) {
        super(message);
    }
}
