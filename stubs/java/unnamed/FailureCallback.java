// Ad SDK stand-in: load failure callback.
package unnamed;

public interface FailureCallback {
    void onFailure(LoadError error);
}
