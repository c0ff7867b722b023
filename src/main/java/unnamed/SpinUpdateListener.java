/*
 * Unboxes each frame's animated value as a Float, so the animator must animate floats, such as one
 * made by ValueAnimator.ofFloat, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Passes every animated angle to the callback.
 */
public class SpinUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinAnimationCallback callback;

    public SpinUpdateListener(SpinAnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        callback.onUpdate((Float) animation.getAnimatedValue());
    }
}
