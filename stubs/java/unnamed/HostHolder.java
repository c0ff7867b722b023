// Stand-in for the compass host's holder type.
package unnamed;

public interface HostHolder {
}
