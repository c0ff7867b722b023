// Stand-in for the media library's source of a byte range.
package unnamed;

public interface RangeSource {
}
