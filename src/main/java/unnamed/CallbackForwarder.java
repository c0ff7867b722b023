/*
 * Forwards each event to the listener currently held by the delegate, and skips it when no
 * listener is set.
 */
package unnamed;

public final class CallbackForwarder implements EventCallback {
    public final ListenerHolder delegate;
    public CallbackForwarder(ListenerHolder delegate) {
        this.delegate = delegate;
    }
    @Override
    public final void onEvent() {
        if (this.delegate.getListener() != null) {
            this.delegate.getListener().notifyEvent();
        }
    }
}
