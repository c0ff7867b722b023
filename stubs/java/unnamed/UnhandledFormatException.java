// Stand-in for the media library's unhandled audio format exception.
package unnamed;

public class UnhandledFormatException extends Exception {
    public UnhandledFormatException(int sampleRate, int channelCount, int encoding) {
        super("Unhandled format: " + sampleRate + " Hz, " + channelCount + " channels, encoding " + encoding);
    }
}
