// Stand-in for the library's holder of an optional event listener.
package unnamed;

public interface ListenerHolder {
    Listener getListener();

    interface Listener {
        void notifyEvent();
    }
}
