// Ad SDK stand-in: request parcel maker.
package unnamed;

import android.content.Context;

public class AdRequestParcels {
    public static AdRequestParcel fromRequest(Context context, AdRequestData data) {
        AdRequestParcel parcel = new AdRequestParcel();
        parcel.networkExtras.putAll(data.networkExtras);
        return parcel;
    }
}
