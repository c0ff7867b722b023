// Ad SDK stand-in: ad configuration.
package unnamed;

import java.util.List;

public class AdConfiguration {
    public List<String> adapterClassNames;
    public Object adapterConfig;
    public Object adapterOption;
    public Object adapterData;
    public boolean renderTestAdLabel;
}
