/*
 * A tab-control listener bound to the main activity; it only stores the activity and overrides no
 * callback itself.
 */
package unnamed;

import com.evsatra.procompass.view.activity.MainActivity;
import com.evsatra.procompass.view.custom.TabControlView;

public class MainTabChangeListener implements TabControlView.TabChangeListener {
    public final MainActivity activity;

    public MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }
}
