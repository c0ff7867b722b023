// Stand-in for the compass host's settings type.
package unnamed;

public interface HostSettings {
}
