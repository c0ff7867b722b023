// Ad SDK stand-in: ad config.
package unnamed;

import java.util.List;

public class AdConfig {
    public List<String> adapterClassNames;
    public int adType;
}
