// Ad SDK stand-in: instance provider.
package unnamed;

public interface InstanceProvider<T> {
    T get();
}
