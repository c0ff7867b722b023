// Ad SDK stand-in: argument check.
package unnamed;

public class CommonUtil {
    public static void checkNotNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }
}
