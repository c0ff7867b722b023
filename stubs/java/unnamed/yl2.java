// Ad SDK stand-in: client (yl2).
package unnamed;

public class yl2 {
    public static final yl2 i = new yl2();
    public jp2 f = new jp2();
}
