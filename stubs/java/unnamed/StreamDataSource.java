// Stand-in for the media library's data source interface.
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface StreamDataSource {
    long open(StreamSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
