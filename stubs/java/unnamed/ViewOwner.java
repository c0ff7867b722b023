// Stand-in for the compass host's view owner base interface.
package unnamed;

public interface ViewOwner {
}
