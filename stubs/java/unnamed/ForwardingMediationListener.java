// Ad SDK stand-in: forwarding listener.
package unnamed;

public class ForwardingMediationListener implements MediationListener, MediationEventListener {
    public MediationEventListener listener;

    public void setListener(MediationEventListener listener) {
        this.listener = listener;
    }

    public void onAdLoaded() {
        listener.onAdLoaded();
    }
}
