// Ad SDK stand-in: event dispatcher (ga0): b.a binds, a fires.
package unnamed;

import java.util.function.Consumer;

public class ga0 {
    public Consumer<xb1> listener;
    public Binder b = new Binder();

    public class Binder {
        public Runnable a(xb1 error) {
            return () -> listener.accept(error);
        }
    }

    public void a(Consumer<xb1> listener) {
        this.listener = listener;
    }

    public static void a(Object event) {
        ((Runnable) event).run();
    }
}
