// Ad SDK stand-in: settable result.
package unnamed;

public class SettableResult<T> extends PendingResult<T> {
    public boolean set(T value) {
        return complete(value);
    }
}
