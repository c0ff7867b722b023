/*
 * Sends ad requests to a remote service: loadAd turns the request's data into a parcel using the
 * stored context and passes it on, logging a RemoteException instead of rethrowing it.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public class AdRequestSender {
    public final Context context;
    public final RemoteAdService remoteAdService;

    public AdRequestSender(Context context, RemoteAdService remoteAdService) {
        this.context = context;
        this.remoteAdService = remoteAdService;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequestData requestData = adRequest.requestData;
        try {
            this.remoteAdService.sendAdRequest(AdRequestParcels.fromRequest(this.context, requestData));
        } catch (RemoteException e) {
            Utils.logError("Failed to load ad.", e);
        }
    }
}
