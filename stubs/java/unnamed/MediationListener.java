// Ad SDK stand-in: mediation listener.
package unnamed;

public interface MediationListener {
    void setListener(MediationEventListener listener);
}
