/*
 * Robolectric tests for media pieces: PCM conversion, a sample size box reader, a data source
 * split at a byte limit, audio focus, an audio track releaser, a transition name restorer, a
 * callback forwarder and a pager adapter. Each test builds its object directly from small fakes.
 * Source is one of them: it fills every read with a fixed byte and records the spec it was opened
 * with and whether it was closed.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.ConditionVariable;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {
    /**
     * One configure at 8000 Hz mono, one input and one output per call; the ints are cut to bytes,
     * so 0xFF becomes -1.
     */
    static byte[] convert(PcmEncodingConverter c, int encoding, int... in) throws Exception {
        c.configure(8000, 1, encoding);
        byte[] bytes = new byte[in.length];
        for (int i = 0; i < in.length; i++) bytes[i] = (byte) in[i];
        c.queueInput(ByteBuffer.wrap(bytes));
        ByteBuffer out = c.getOutput();
        byte[] result = new byte[out.remaining()];
        out.get(result);
        return result;
    }

    @Test
    public void pcmConverterMakes16BitOnce() throws Exception {
        PcmEncodingConverter c = new PcmEncodingConverter();
        // Each input byte turns into two output bytes: 0x00 gives 0, -128, then 0x80 gives 0, 0,
        // and 0xFF gives 0, 127.
        assertArrayEquals(new byte[] {0, -128, 0, 0, 0, 127}, convert(c, 3, 0x00, 0x80, 0xFF));
        // Six input bytes are read as two three-byte samples, and the upper two bytes of each are
        // kept: (1, 2, 3) gives (2, 3) and (4, 5, 6) gives (5, 6); with 1 << 30, four-byte samples
        // keep bytes 3 and 4.
        assertArrayEquals(new byte[] {2, 3, 5, 6}, convert(c, Integer.MIN_VALUE, 1, 2, 3, 4, 5, 6));
        assertArrayEquals(new byte[] {3, 4}, convert(c, 1 << 30, 1, 2, 3, 4));
        // convert already drained the output, so asking again returns the shared empty buffer.
        assertSame(AudioProcessor.EMPTY_BUFFER, c.getOutput());
        // Encoding 2 is accepted but leaves the converter inactive, and encoding 4 is rejected
        // outright.
        assertTrue(c.configure(8000, 1, 2));
        assertFalse(c.isActive());
        assertThrows(UnhandledFormatException.class, () -> c.configure(8000, 1, 4));
    }

    /**
     * Writes the field size at offset 12 and the sample count at offset 16, then the packed sizes
     * from offset 20.
     */
    static SampleSizeReader stz2(int fieldSize, int count, int... sizes) {
        ByteBuffer b = ByteBuffer.allocate(20 + sizes.length).putInt(12, fieldSize).putInt(16, count);
        for (int i = 0; i < sizes.length; i++) b.put(20 + i, (byte) sizes[i]);
        return new SampleSizeReader(new LeafBox(new ParsableBytes(b.array())));
    }

    @Test
    public void sampleSizeReaderReadsEachFieldSize() {
        // With 4-bit fields, 0xA3 gives 10 then 3, high nibble first, and 0x70 gives 7; the count
        // of 3 stops before the trailing nibble.
        SampleSizeReader r = stz2(4, 3, 0xA3, 0x70);
        assertEquals(3, r.getSampleCount());
        assertEquals(Arrays.asList(10, 3, 7), Arrays.asList(r.readSize(), r.readSize(), r.readSize()));
        // An 8-bit 0xF0 reads as unsigned 240, and 16-bit 0x12, 0x34 reads big-endian as 0x1234.
        assertEquals(240, stz2(8, 1, 0xF0).readSize());
        assertEquals(0x1234, stz2(16, 1, 0x12, 0x34).readSize());
    }

    static class Source implements StreamDataSource {
        final byte fill;
        StreamSpec spec;
        boolean closed;

        Source(int fill) {
            this.fill = (byte) fill;
        }

        public long open(StreamSpec s) {
            spec = s;
            return s.length;
        }

        public int read(byte[] buffer, int offset, int length) {
            // Always fills the whole request, so the split point depends only on the bounded
            // source.
            Arrays.fill(buffer, offset, offset + length, fill);
            return length;
        }

        public Uri getUri() {
            return null;
        }

        public void close() {
            closed = true;
        }
    }

    @Test
    public void boundedSourceReadsAcrossLimit() throws Exception {
        Source first = new Source(1), next = new Source(2);
        // A limit of 100 splits at absolute position 100: opening at 80 for 50 bytes gives first
        // 80 to 100 (20 bytes) and next 100 to 130 (30 bytes), and 50 is reported in total.
        BoundedDataSource s = new BoundedDataSource(first, 100, next);
        Uri uri = Uri.parse("file:///a");
        assertEquals(50, s.open(new StreamSpec(uri, 80, 50, null)));
        assertEquals(80, first.spec.position);
        assertEquals(20, first.spec.length);
        assertEquals(100, next.spec.position);
        assertEquals(30, next.spec.length);
        byte[] buffer = new byte[50];
        // One read crosses the limit: bytes 0 to 19 come from first (value 1), and from byte 20 on
        // they come from next (value 2).
        assertEquals(50, s.read(buffer, 0, 50));
        assertEquals(1, buffer[19]);
        assertEquals(2, buffer[20]);
        // The URI comes from the spec, since both fakes return null.
        assertSame(uri, s.getUri());
        s.close();
        assertTrue(first.closed && next.closed);
    }

    @Test
    public void audioFocusIsRequestedLostAndAbandoned() {
        int[] changes = {0};
        // The callback counts its runs and must have run 4 times by the end, across updateFocus,
        // the two focus changes and deactivate.
        AudioFocusController f = new AudioFocusController(RuntimeEnvironment.getApplication(), () -> changes[0]++);
        ShadowAudioManager am = shadowOf(f.audioManager);
        f.active = true;
        f.updateFocus();
        assertTrue(f.hasFocus);
        assertSame(f, am.getLastAudioFocusRequest().listener);
        assertEquals(2, am.getLastAudioFocusRequest().durationHint);
        // A change of -1 clears hasFocus; 1 then follows, and deactivate abandons focus with the
        // controller itself as listener.
        f.onAudioFocusChange(-1);
        assertFalse(f.hasFocus);
        f.onAudioFocusChange(1);
        f.deactivate();
        assertFalse(f.hasFocus);
        assertSame(f, am.getLastAbandonedAudioFocusListener());
        assertEquals(4, changes[0]);
    }

    @Test
    public void trackReleaserOpensConditionEvenWhenReleaseThrows() throws Exception {
        StringBuilder calls = new StringBuilder();
        // open is overridden to record 'o', so each release can be seen signalling the condition.
        ConditionVariable condition = new ConditionVariable() {
            @Override
            public void open() {
                calls.append('o');
            }
        };
        // A real AudioTrack under Robolectric; once the releaser has run, its state must be
        // uninitialized.
        AudioTrack track = new AudioTrack(3, 8000, 4, 2, 1024, 1);
        AudioTrackReleaser releaser = new AudioTrackReleaser(new AudioOutput(condition), track);
        // start runs the release on its own thread, and join waits for at most 5 s.
        releaser.start();
        releaser.join(5000);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        AudioTrack failing = new AudioTrack(3, 8000, 4, 2, 1024, 1) {
            @Override
            public void flush() {
                calls.append('f');
            }

            @Override
            public void release() {
                calls.append('r');
                throw new IllegalStateException();
            }
        };
        // Runs on the current thread so the exception from release reaches assertThrows.
        assertThrows(IllegalStateException.class, new AudioTrackReleaser(new AudioOutput(condition), failing)::run);
        // "ofro" means the first releaser opened the condition, and the failing one flushed,
        // attempted release and still opened the condition before the exception escaped.
        assertEquals("ofro", calls.toString());
    }

    @Test
    public void viewNamesAreRestoredFromMap() {
        ArrayList<View> views = new ArrayList<>();
        for (String name : new String[] {"a", "b"}) {
            View v = new View(RuntimeEnvironment.getApplication());
            v.setTransitionName(name);
            views.add(v);
        }
        Map<String, String> names = new HashMap<>();
        names.put("a", "x");
        // Each view's current transition name is looked up in the map: "a" maps to "x", and "b"
        // has no entry and ends up null.
        new ViewNameRestorer(null, views, names).run();
        assertEquals("x", views.get(0).getTransitionName());
        assertNull(views.get(1).getTransitionName());
    }

    @Test
    public void forwarderNotifiesListenerIfSet() {
        int[] events = {0};
        // The supplier returns a listener or null; onEvent calls it only when one is present, so
        // the null case neither counts nor throws.
        new CallbackForwarder(() -> () -> events[0]++).onEvent();
        new CallbackForwarder(() -> null).onEvent();
        assertEquals(1, events[0]);
    }

    static class CountingObserver extends DataSetObserver {
        int changes;

        @Override
        public void onChanged() {
            changes++;
        }
    }

    @Test
    public void pagerAdapterHoldsObserversAndLegacyMethodsThrow() {
        PagerAdapter adapter = new PagerAdapter() {
            public int getCount() {
                return 0;
            }

            public boolean isViewFromObject(View view, Object obj) {
                return false;
            }
        };
        CountingObserver observer = new CountingObserver();
        CountingObserver locked = new CountingObserver();
        CountingObserver gone = new CountingObserver();
        adapter.registerDataSetObserver(observer);
        adapter.registerDataSetObserver(gone);
        adapter.unregisterDataSetObserver(gone);
        // The locked observer is notified alongside the registered one, while the unregistered one
        // gets nothing.
        adapter.lockObservers(locked);
        adapter.notifyDataSetChanged();
        assertEquals(1, observer.changes);
        assertEquals(1, locked.changes);
        assertEquals(0, gone.changes);
        // The base methods that take a first argument throw UnsupportedOperationException unless a
        // subclass overrides them.
        assertThrows(UnsupportedOperationException.class, () -> adapter.instantiateItem(null, 0));
        assertThrows(UnsupportedOperationException.class, () -> adapter.destroyItem(null, 0, null));
    }
}
