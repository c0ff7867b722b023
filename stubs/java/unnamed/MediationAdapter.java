// Ad SDK stand-in: remote mediation adapter.
package unnamed;

import android.os.RemoteException;

public interface MediationAdapter {
    void setOption(Object option) throws RemoteException;

    void requestAd(Object data, String config, AdRequestParcel request, WrappedObject context, AdapterLoadCallback callback, MediationEventListener listener) throws RemoteException;
}
