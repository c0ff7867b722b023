// Ad SDK stand-in: mediation event listener.
package unnamed;

public interface MediationEventListener {
    void onAdLoaded();
}
