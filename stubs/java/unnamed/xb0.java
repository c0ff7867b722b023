// Ad SDK stand-in: source request (xb0).
package unnamed;

public class xb0 {
    public String e;
    public int h;
    public int b;
}
