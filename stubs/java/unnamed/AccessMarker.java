// Stand-in for the media library's range access marker (only passed in).
package unnamed;

public interface AccessMarker {
}
