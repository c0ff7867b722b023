// Stand-in for the compass host's lifecycle base interface.
package unnamed;

public interface LifecycleHost {
}
