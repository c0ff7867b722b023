// Stand-in for the media library's audio processor interface.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean isEnded();

    int getOutputChannelCount();

    void queueInput(ByteBuffer inputBuffer);

    boolean configure(int sampleRate, int channelCount, int encoding) throws UnhandledFormatException;

    void queueEndOfStream();

    boolean isActive();

    int getOutputEncoding();

    ByteBuffer getOutput();

    void reset();

    void flush();
}
