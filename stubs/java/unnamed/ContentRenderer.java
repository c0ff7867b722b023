// Stand-in for the media library's renderer.
package unnamed;

public interface ContentRenderer {
}
