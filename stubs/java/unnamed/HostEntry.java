// Stand-in for the compass host's entry type.
package unnamed;

public interface HostEntry {
}
