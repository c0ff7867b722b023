// Ad SDK stand-in: adapter info (t81).
package unnamed;

public class t81 {
    public String a;
}
