/*
 * Target of SpinUpdateListener, which calls onUpdate, and of SpinEndListener, which calls onEnd.
 */
package unnamed;

/**
 * Receives each angle of a spin animation and its end.
 */
public interface SpinAnimationCallback {
    void onUpdate(float degrees);

    void onEnd();
}
