package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Converts 8, 24 and 32-bit PCM audio into 16-bit PCM audio.
 */
public final class PcmEncodingConverter implements AudioProcessor {

    /**
     * Encoding ids are compared with plain equality, so each must stay distinct from the others
     * and from ENCODING_INVALID.
     */
    private static final int ENCODING_INVALID = 0;
    private static final int ENCODING_PCM_8BIT = 3;
    private static final int ENCODING_PCM_16BIT = 2;
    private static final int ENCODING_PCM_24BIT = Integer.MIN_VALUE;
    private static final int ENCODING_PCM_32BIT = 1073741824;

    /**
     * Samples per second of input audio.
     */
    public int sampleRate = -1;
    /**
     * Number of input audio channels.
     */
    public int channelCount = -1;
    /**
     * Encoding of input audio.
     */
    public int encoding = ENCODING_INVALID;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public boolean inputEnded;
    public PcmEncodingConverter() {
        buffer = EMPTY_BUFFER;
        outputBuffer = EMPTY_BUFFER;
    }

    @Override
    public boolean isEnded() {
        // Finished only once input has ended and getOutput() has handed over the last converted
        // buffer.
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public int getOutputChannelCount() {
        return channelCount;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int originalBufferSize = limit - position;

        int resultSize;
        switch (encoding) {
            case ENCODING_PCM_8BIT:
                // Each 8-bit sample grows to two bytes, e.g. 100 input bytes need 200.
                resultSize = originalBufferSize << 1;
                break;
            case ENCODING_PCM_24BIT:
                // Three bytes shrink to two, e.g. 9 input bytes need 6.
                resultSize = (originalBufferSize / 3) << 1;
                break;
            case ENCODING_PCM_32BIT:
                // Four bytes shrink to two, so half the size, e.g. 8 input bytes need 4.
                resultSize = (originalBufferSize >> 1);
                break;
            default:
                throw new IllegalStateException();
        }

        // The buffer is reused while it is large enough and only grows, never shrinks.
        if (buffer.capacity() < resultSize) {
            buffer = ByteBuffer.allocateDirect(resultSize).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }

        switch (encoding) {
            case ENCODING_PCM_24BIT:
                // Drop the least significant byte of each 24-bit sample.
                for (int i = position; i < limit; i += 3) {
                    buffer.put(inputBuffer.get(i + 1));
                    buffer.put(inputBuffer.get(i + 2));
                }
                break;
            case ENCODING_PCM_32BIT:
                // Drop the two least significant bytes of each 32-bit sample.
                for (int i = position; i < limit; i += 4) {
                    buffer.put(inputBuffer.get(i + 2));
                    buffer.put(inputBuffer.get(i + 3));
                }
                break;
            case ENCODING_PCM_8BIT:
                // Convert unsigned to signed.
                for (int i = position; i < limit; i++) {
                    // The low byte is written first as zero and the high byte holds the signed
                    // value, e.g. 0x00 becomes -128, 0x80 becomes 0, and 0xFF becomes 127.
                    buffer.put((byte) 0);
                    buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
                }
                break;
            default:
                // Never happens.
                throw new IllegalStateException();
        }

        // The whole input counts as consumed.
        inputBuffer.position(inputBuffer.limit());
        // The buffer is flipped so the caller reads from position 0 up to the bytes written.
        buffer.flip();
        outputBuffer = buffer;
    }

    @Override
    public boolean configure(int sampleRate, int channelCount, int encoding)
            throws UnhandledFormatException {
        if (encoding != ENCODING_PCM_8BIT && encoding != ENCODING_PCM_16BIT && encoding != ENCODING_PCM_24BIT
                && encoding != ENCODING_PCM_32BIT) {
            throw new UnhandledFormatException(sampleRate, channelCount, encoding);
        }
        // Returns false when the format is unchanged, so the caller can skip reconfiguring.
        if (this.sampleRate == sampleRate && this.channelCount == channelCount && this.encoding == encoding) {
            return false;
        }
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        // 16-bit input passes through unconverted (isActive() is false), so the conversion buffer
        // is released.
        if (encoding == ENCODING_PCM_16BIT) {
            buffer = EMPTY_BUFFER;
        }
        return true;
    }

    @Override
    public void queueEndOfStream() {
        inputEnded = true;
    }

    @Override
    public boolean isActive() {
        return encoding != ENCODING_INVALID && encoding != ENCODING_PCM_16BIT;
    }

    @Override
    public int getOutputEncoding() {
        return ENCODING_PCM_16BIT;
    }

    @Override
    public ByteBuffer getOutput() {
        // Output is handed over once; later calls return EMPTY_BUFFER until the next input arrives.
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public void reset() {
        // Besides clearing pending output, this forgets the configured format, so configure must be
        // called again.
        flush();
        buffer = EMPTY_BUFFER;
        sampleRate = -1;
        channelCount = -1;
        encoding = ENCODING_INVALID;
    }

    @Override
    public void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
    }
}
