// Ad SDK stand-in: adapter info.
package unnamed;

public class AdapterInfo {
    public String name;
}
