// Ad SDK stand-in: flags (jp2).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class jp2 {
    public static final String Y2 = "Y2";
    public Set<String> on = new HashSet<>();

    public Boolean a(String flag) {
        return on.contains(flag);
    }
}
