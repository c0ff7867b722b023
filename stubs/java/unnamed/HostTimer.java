// Stand-in for the compass host's timer type.
package unnamed;

public interface HostTimer {
}
