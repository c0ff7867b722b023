// Ad SDK stand-in: signal collector.
package unnamed;

import android.content.Context;

public class SignalCollector {
    public Context context;
    public boolean optionEnabled;
}
