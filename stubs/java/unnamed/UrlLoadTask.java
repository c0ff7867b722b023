// Ad SDK stand-in: URL load task.
package unnamed;

public class UrlLoadTask {
    public SettableResult<Object> result = new SettableResult<>();
}
