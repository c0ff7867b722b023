// Ad SDK stand-in: adapter event listener.
package unnamed;

public interface AdapterEventListener extends MediationEventListener {
}
