/*
 * Presents two data sources as one stream split at a byte offset: positions below limit come from
 * dataSource, and those at or past it come from nextSource. open cuts the requested range in two
 * and opens each part. read drains the first source up to the limit before moving to the second,
 * and tracks the absolute position in bytesRead.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class BoundedDataSource implements StreamDataSource {
    public long bytesRead;
    public final StreamDataSource dataSource;
    public final long limit;
    public final StreamDataSource nextSource;
    public Uri uri;

    @Override
    public final long open(StreamSpec dataSpec) throws IOException {
        this.uri = dataSpec.uri;
        // Part of the requested range below the limit, served by the first source
        StreamSpec firstSpec;
        if (dataSpec.position >= this.limit) {
            firstSpec = null;
        } else {
            long remaining = this.limit - dataSpec.position;
            // Example: limit 100, position 80 and length 50 give a first part of 20 bytes at 80;
            // an unknown length (-1) also takes the 20 bytes up to the limit.
            long firstLength = dataSpec.length != -1 ? Math.min(dataSpec.length, remaining) : remaining;
            firstSpec = new StreamSpec(dataSpec.uri, dataSpec.position, firstLength, null);
        }
        // Part of the requested range from the limit on, served by the next source
        StreamSpec secondSpec;
        if (dataSpec.length != -1 && dataSpec.position + dataSpec.length <= this.limit) {
            secondSpec = null;
        } else {
            long secondStart = Math.max(this.limit, dataSpec.position);
            // Continuing the example, the part starts at 100 with length min(50, 130 - 100) = 30;
            // an unknown length stays -1, so the second source reads to its end.
            long secondLength = dataSpec.length != -1 ? Math.min(dataSpec.length, (dataSpec.position + dataSpec.length) - this.limit) : -1;
            secondSpec = new StreamSpec(dataSpec.uri, secondStart, secondLength, null);
        }
        long dataSourceLength = firstSpec != null ? this.dataSource.open(firstSpec) : 0;
        long nextSourceLength = secondSpec != null ? this.nextSource.open(secondSpec) : 0;
        this.bytesRead = dataSpec.position;
        // One unbounded part makes the total unbounded; otherwise the example returns 20 + 30 =
        // 50.
        if (dataSourceLength == -1 || nextSourceLength == -1) {
            return -1;
        }
        return dataSourceLength + nextSourceLength;
    }

    @Override
    public final void close() throws IOException {
        this.dataSource.close();
        this.nextSource.close();
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    public BoundedDataSource(StreamDataSource dataSource, int limit, StreamDataSource nextSource) {
        this.dataSource = dataSource;
        this.limit = limit;
        this.nextSource = nextSource;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        int bytesRead = 0;
        if (this.bytesRead < this.limit) {
            // The read is capped so that it never crosses the limit.
            bytesRead = this.dataSource.read(buffer, offset, (int) Math.min(readLength, this.limit - this.bytesRead));
            this.bytesRead += bytesRead;
        }
        if (this.bytesRead >= this.limit) {
            int nextRead = this.nextSource.read(buffer, offset + bytesRead, readLength - bytesRead);
            bytesRead += nextRead;
            this.bytesRead += nextRead;
        }
        return bytesRead;
    }
}
