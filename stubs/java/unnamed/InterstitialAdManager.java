// Stand-in for the ad network's interstitial manager: it fetches and shows no ad, it only keeps
// whether one was loaded and counts the shows asked for, so the app's calls run.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    public Context context;
    public String adUnitId;
    public boolean loaded;
    public int shownCount;

    public static InterstitialAdManager getInstance() {
        if (instance == null) instance = new InterstitialAdManager();
        return instance;
    }

    public void loadAd() {
        loaded = context != null && adUnitId != null;
    }

    public void showAd(int delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> shownCount++, delayMs);
    }
}
