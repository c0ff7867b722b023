// Stand-in for the support library's view helper: a view's transition name.
package unnamed;

import android.view.View;

public class ViewSupport {
    public static String getViewName(View view) {
        return view.getTransitionName();
    }

    public static void setViewName(View view, String name) {
        view.setTransitionName(name);
    }
}
