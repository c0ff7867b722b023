// Ad SDK stand-in: flags.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class AdFlags {
    public static final String REPORT_FAILURES_AS_NO_FILL = "REPORT_FAILURES_AS_NO_FILL";
    public Set<String> on = new HashSet<>();

    public boolean isEnabled(String flag) {
        return on.contains(flag);
    }
}
