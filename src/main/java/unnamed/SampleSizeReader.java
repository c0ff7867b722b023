/*
 * Reads per-sample sizes from a box's data, packed at 8, 16 or 4 bits per entry depending on the
 * header's field size; calls must go in sample order because each read advances the position.
 */
package unnamed;

public final class SampleSizeReader implements SampleSizeBox {
    public final ParsableBytes data;
    public final int fieldSize;
    public final int sampleCount;
    public int lastByte;
    public int nibbleIndex;

    public SampleSizeReader(LeafBox box) {
        data = box.data;
        data.setPosition(12);
        // Only the low byte of the int is kept as the field size.
        fieldSize = data.readInt() & 0xff;
        sampleCount = data.readInt();
    }

    @Override
    public final int getSampleCount() {
        return sampleCount;
    }

    @Override
    public final int readSize() {
        if (fieldSize == 8) {
            // samples are 8 bits each
            return data.readUnsignedByte();
        } else if (fieldSize == 16) {
            // samples are 16 bits each
            return data.readUnsignedShort();
        } else {
            // Any other field size is read as 4 bits: an even index reads a new byte and returns
            // its high nibble, and an odd index returns the saved byte's low nibble, so byte 0xA3
            // yields 10 and then 3.
            if (nibbleIndex++ % 2 == 0) {
                // Read the first 4 bits value.
                lastByte = data.readUnsignedByte();
                return (lastByte & 0xF0) >> 4;
            }
            return lastByte & 0x0F;
        }
    }

    @Override
    public final boolean isFixedSize() {
        return false;
    }
}
