// Stand-in for the compass host's callback set type.
package unnamed;

public interface HostCallbackSet {
}
