// Stand-in for the media library's unhandled audio format exception.
package unnamed;

public class sa2 extends Exception {
    public sa2(int sampleRate, int channelCount, int encoding) {
        super("Unhandled format: " + sampleRate + " Hz, " + channelCount + " channels, encoding " + encoding);
    }
}
