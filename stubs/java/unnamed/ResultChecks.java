// Ad SDK stand-in: state check.
package unnamed;

public class ResultChecks {
    public static void check(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }
}
