// Ad SDK stand-in: remote ad service.
package unnamed;

import android.os.RemoteException;

public interface RemoteAdService {
    void sendAdRequest(AdRequestParcel parcel) throws RemoteException;
}
