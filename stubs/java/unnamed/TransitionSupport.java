// Stand-in for the support library's transition helper (only passed in).
package unnamed;

public interface TransitionSupport {
}
