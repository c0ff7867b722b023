/*
 * A lazily created single instance whose public active flag and reference callers read and write
 * directly.
 */
package unnamed;

/**
 * Process-wide session state, cleared when MainActivity is destroyed.
 */
public class SessionHolder {
    private static SessionHolder instance;
    public boolean active;
    public Object reference;

    public static SessionHolder getInstance() {
        if (instance == null) instance = new SessionHolder();
        return instance;
    }
}
