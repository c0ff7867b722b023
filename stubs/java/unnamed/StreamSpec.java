// Stand-in for the media library's data spec: a range of a stream (length -1 is unbounded).
package unnamed;

import android.net.Uri;

public class StreamSpec {
    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;

    public StreamSpec(Uri uri, long position, long length, String key) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
    }
}
