// Ad SDK stand-in: platform level (uc0).
package unnamed;

import android.os.Build;

public class uc0 {
    public static final int o = Build.VERSION.SDK_INT;
}
