// Ad SDK stand-in: event dispatcher: events.loadFailed makes the event, dispatch fires it.
package unnamed;

import java.util.function.Consumer;

public class EventDispatcher {
    public Consumer<LoadFailureEvent> listener;
    public Events events = new Events();

    public class Events {
        public Runnable loadFailed(LoadFailureEvent event) {
            return () -> listener.accept(event);
        }
    }

    public void setListener(Consumer<LoadFailureEvent> listener) {
        this.listener = listener;
    }

    public static void dispatch(Object event) {
        ((Runnable) event).run();
    }
}
