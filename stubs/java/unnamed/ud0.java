// Ad SDK stand-in: source factory (ud0).
package unnamed;

public interface ud0 {
    ld0 a(wb0 host, int i, String formatCode, xb0 adRequest);
}
