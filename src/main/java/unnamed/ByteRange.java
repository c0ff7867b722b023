/*
 * Immutable record of a byte span within a source, running from startOffset to endOffset.
 */
package unnamed;

public final class ByteRange {
    public final long endOffset;
    public final RangeSource source;
    public final long startOffset;

    public ByteRange(RangeSource source, long startOffset, long endOffset, AccessMarker marker) {
        this.source = source;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Static accessor that returns the span's end offset.
     */
    public static long endOffsetOf(ByteRange range) {
        return range.endOffset;
    }
}
