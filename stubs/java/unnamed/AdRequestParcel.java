// Ad SDK stand-in: ad request parcel.
package unnamed;

import android.os.Bundle;

public class AdRequestParcel {
    public Bundle networkExtras = new Bundle();
}
