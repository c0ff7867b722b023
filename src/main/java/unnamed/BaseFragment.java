/*
 * Creation runs in a fixed order. rootView is assigned before initViews, so the hooks can call
 * rootView.findViewById, and initReceiver and initSensors run with the views already bound. All
 * three hooks do nothing by default, so a subclass overrides only the ones it needs.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Tab fragment: inflates getLayoutId() into rootView, then lets the subclass bind its views,
 * register its receivers and its sensors, in that order.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initReceiver() {
    }

    public void initSensors() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initReceiver();
        initSensors();
        return rootView;
    }
}
