// Ad SDK stand-in: ad request data.
package unnamed;

import android.os.Bundle;

public class AdRequestData {
    public Bundle networkExtras = new Bundle();
}
