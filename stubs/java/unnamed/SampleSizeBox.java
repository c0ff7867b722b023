// Stand-in for the media library's sample size box reader interface.
package unnamed;

public interface SampleSizeBox {
    int getSampleCount();

    int readSize();

    boolean isFixedSize();
}
