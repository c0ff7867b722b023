// Ad SDK stand-in: listener setting the future.
package unnamed;

public record AdapterFutureListener(SettableResult<Object> future, AdapterWrapper wrapper) implements MediationEventListener {
    public void onAdLoaded() {
        future.set(wrapper);
    }
}
