// Stand-in for the ad network's banner helper: the ad view is a plain banner-sized box that
// says "Ad", so the app's ad slot is laid out as it would be.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAdHelper {
    public static BannerAdHelper instance;

    public enum AdType { BANNER }

    public View createAdView(Context context, AdType type, String unitId) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * density), (int) (50 * density)));
        return view;
    }
}
