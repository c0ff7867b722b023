/*
 * Forwards only the end event. Animator also reports an end after a cancel, so onEnd runs whether
 * the spin finished or was cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells the callback when the animation ends.
 */
public class SpinEndListener extends AnimatorListenerAdapter {
    public final SpinAnimationCallback callback;

    public SpinEndListener(SpinAnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onEnd();
    }
}
