// Stand-in for the library's event callback.
package unnamed;

public interface EventCallback {
    void onEvent();
}
