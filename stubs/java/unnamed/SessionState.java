// Ad SDK stand-in: session state.
package unnamed;

public interface SessionState {
}
