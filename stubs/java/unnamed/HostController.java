// Stand-in for the compass host's controller type.
package unnamed;

public interface HostController {
}
