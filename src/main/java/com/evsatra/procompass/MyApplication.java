/*
 * Sets up app-wide state when the process starts: it stores itself in a static field for global
 * access, gives the shared interstitial ad manager its context and unit id, and starts an ad load.
 * Later, maybeShowAd lets an ad show only when a mobile or wifi network is connected and a click
 * counter allows it.
 */
package com.evsatra.procompass;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.InterstitialAdManager;

public class MyApplication extends Application {
    public static MyApplication instance;
    /**
     * Counts calls to maybeShowAd made while online; calls made while offline leave it unchanged.
     */
    public int adCounter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        InterstitialAdManager adManager = InterstitialAdManager.getInstance();
        adManager.context = instance;
        adManager.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        InterstitialAdManager.getInstance().loadAd();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // devices without a mobile or wifi radio return no info for that type
        boolean isMobile = mobileInfo != null && mobileInfo.isConnected();
        boolean isWifi = wifiInfo != null && wifiInfo.isConnected();
        return isMobile || isWifi;
    }

    public void maybeShowAd() {
        if(isNetworkAvailable()) {
            // Shows on counts 0, 6, 12 and so on: the first online call shows an ad and the next
            // five skip it.
            if (adCounter % 6 == 0) {
                InterstitialAdManager.getInstance().showAd(100);
            }
            adCounter++;
        }
    }
}
