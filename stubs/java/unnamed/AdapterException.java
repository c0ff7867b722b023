// Ad SDK stand-in: adapter failure.
package unnamed;

public class AdapterException extends Exception {
}
