// Stand-in for the media library's audio processor interface.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface qa2 {
    // The empty buffer.
    ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean E();

    int a();

    void a(ByteBuffer inputBuffer);

    boolean a(int sampleRate, int channelCount, int encoding) throws sa2;

    void b();

    boolean c();

    int d();

    ByteBuffer e();

    void f();

    void flush();
}
