// Stand-in for the media library's leaf box: the box's bytes.
package unnamed;

public class LeafBox {
    public final ParsableBytes data;

    public LeafBox(ParsableBytes data) {
        this.data = data;
    }
}
