package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Map;

/**
 * Restores each listed view's name by using its current name as a key into namesByKey. The
 * transitionSupport argument is not stored.
 */
public class ViewNameRestorer implements Runnable {

    public final Map namesByKey;

    public final ArrayList views;

    public ViewNameRestorer(TransitionSupport transitionSupport, ArrayList views, Map namesByKey) {
        this.views = views;
        this.namesByKey = namesByKey;
    }

    @Override
    public void run() {
        int viewCount = views.size();
        for (int i = 0; i < viewCount; i++) {
            View view = (View) views.get(i);
            String key = ViewCompat.getTransitionName(view);
            // A key with no entry in the map looks up null, and that null is passed on as the
            // view's new name.
            ViewCompat.setTransitionName(view, (String) namesByKey.get(key));
        }
    }
}
