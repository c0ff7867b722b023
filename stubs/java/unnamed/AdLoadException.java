// Ad SDK stand-in: ad load error.
package unnamed;

public class AdLoadException extends Exception {
    public int code;

    public AdLoadException(String message, int code) {
        super(message);
        this.code = code;
    }
}
