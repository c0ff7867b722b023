// Stand-in for the compass host's config type.
package unnamed;

public interface HostConfig {
}
