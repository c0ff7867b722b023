/*
 * Hosts four screens as fragments in one container and switches between them by hiding all of them
 * and showing one, as driven by the tab control. It applies two user preferences, background style
 * and keep screen on, at creation and again on each change, and it unregisters its preference
 * listener in onDestroy. Location setup runs from checkLocationPermission through the permission
 * result into requestLocationUpdates, which runs settings checks for the compass and current
 * location fragments and then calls the weather fragment's own requestLocationUpdates. A restart
 * path ends the process and relaunches this activity by alarm.
 */
package com.evsatra.procompass.view.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evsatra.procompass.MyApplication;
import com.evsatra.procompass.R;
import com.evsatra.procompass.view.custom.TabControlView;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import unnamed.BackgroundStyles;
import unnamed.BannerAdHelper;
import unnamed.BaseFragment;
import unnamed.CompassFragment;
import unnamed.CompassLocationSettingsCallback;
import unnamed.CurrentLocationFragment;
import unnamed.CurrentLocationSettingsCallback;
import unnamed.FlashlightFragment;
import unnamed.LocationApis;
import unnamed.LocationSettingsSpec;
import unnamed.MainTabChangeListener;
import unnamed.MessageDialog;
import unnamed.PermissionAgreeListener;
import unnamed.PlayApiClient;
import unnamed.PreferenceHelper;
import unnamed.SessionHolder;
import unnamed.WeatherFragment;

public class MainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public TabControlView tabControl;
    public LinearLayout appLayout;
    /**
     * Index order must match the tab control, from 0 for compass to 3 for flashlight; on
     * recreation each entry is replaced by the restored fragment found under its class-name tag.
     */
    public BaseFragment[] fragments = new BaseFragment[]{
            new CompassFragment(),
            new CurrentLocationFragment(),
            new WeatherFragment(),
            new FlashlightFragment()
    };

    public void showFragment(BaseFragment frag, boolean animate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (BaseFragment f : fragments) {
            ft.hide(f);
        }
        if (animate) {
            // This is set after the hide calls, so only the show fades, because custom animations
            // apply only to operations added after them; the two zeros leave pop animations unset.
            ft.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out, 0, 0);
        }
        ft.show(frag);
        // commit is asynchronous, so the switch takes effect on a later main-thread pass and not
        // before this method returns.
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setup settings
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        // The same listener is kept on the helper so that onDestroy can unregister exactly this
        // instance.
        preferenceHelper.listener = this;
        preferenceHelper.preferences.registerOnSharedPreferenceChangeListener(this);

        LinearLayout layoutAd = findViewById(R.id.ln_ad);
        // Connectivity is checked only here; when the device is offline at creation, the ad area
        // is hidden and no banner is added for the life of this activity.
        if(MyApplication.instance.isNetworkAvailable()) {
            if (BannerAdHelper.instance == null) BannerAdHelper.instance = new BannerAdHelper();
            layoutAd.addView(BannerAdHelper.instance.createAdView(this, BannerAdHelper.AdType.BANNER, "YOUR_BANNER_AD_UNIT_ID"));
        } else {
            layoutAd.setVisibility(View.GONE);
        }

        appLayout = findViewById(R.id.ln_app);
        String styleCode = PreferenceHelper.getInstance().getString(this.getString(R.string.key_backgroud_style), "2");
        // The stored style code is parsed as an index into BackgroundStyles.resIds, with 2 as the
        // default, so code 2 picks the third resource; a non-numeric code or one past the array
        // end throws.
        appLayout.setBackgroundResource(BackgroundStyles.resIds[Integer.parseInt(styleCode)]);
        setKeepScreenOn(PreferenceHelper.getInstance().getBoolean(this.getString(R.string.key_keep_screen_on), true));

        tabControl = findViewById(R.id.tab_control);
        tabControl.setTabChangeListener(new MainTabChangeListener(this));

        // All four fragments are added in one commit before any is shown; on a recreation the
        // restored ones take their places instead. Tab 0 is then selected to match the fragment
        // shown without animation.
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
            }
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.ln_main, fragments[0], CompassFragment.class.getName());
            ft.add(R.id.ln_main, fragments[1], CurrentLocationFragment.class.getName());
            ft.add(R.id.ln_main, fragments[2], WeatherFragment.class.getName());
            ft.add(R.id.ln_main, fragments[3], FlashlightFragment.class.getName());
            // Run at once, so all four are attached before the compass tab's view starts the
            // location check that uses the others' contexts.
            ft.commitNow();
        }
        // This also sets selectedIndex to 0, so a later tap on the compass tab returns early in
        // selectTab.
        tabControl.setSelectedButtonLevel(0);
        showFragment(fragments[0], false);
    }

    @Override
    public void onDestroy() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        // Unregisters the listener stored in onCreate, which is this activity, so it stops
        // receiving preference changes.
        preferenceHelper.preferences.unregisterOnSharedPreferenceChangeListener(preferenceHelper.listener);
        SessionHolder sessionHolder = SessionHolder.getInstance();
        // Marks the shared session holder inactive and clears its reference field before the
        // activity is torn down.
        sessionHolder.active = false;
        sessionHolder.reference = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 123 is the request code that checkLocationPermission passes to requestPermissions; other
        // codes are ignored.
        if (requestCode == 123) {
            // The arrays are empty when the request is interrupted, and that counts as a denial
            // here; only the first result is read because only one permission is requested.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                LocationManager locationManager = (LocationManager) MyApplication.instance.getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // With the GPS provider off, the settings checks in requestLocationUpdates run;
                // with it on, a restart dialog is shown instead.
                if(!gps_enabled) {
                    requestLocationUpdates();
                }else {
                    confirmRestart();
                }
            } else {
                String msg = getString(R.string.not_accept_location_permis_msg);
                MessageDialog f = MessageDialog.newInstance(msg, getString(R.string.ok), null);
                f.show(getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only these two keys cause any work; changes to other keys are ignored.
        if (key.equals(getString(R.string.key_keep_screen_on))) {
            boolean keep = sharedPreferences.getBoolean(getString(R.string.key_keep_screen_on), true);
            if(keep) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (key.equals(getString(R.string.key_backgroud_style))) {
            // Same index rule as in onCreate, but with 0 as the default code here.
            String styleCode = sharedPreferences.getString(getString(R.string.key_backgroud_style), "0");
            appLayout.setBackgroundResource(BackgroundStyles.resIds[Integer.parseInt(styleCode)]);
        }
    }

    public void checkLocationPermission() {
        // Below API 23 permissions are granted at install, so that case and an already granted
        // permission both go straight to requestLocationUpdates.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // location
            boolean first_time = PreferenceHelper.getInstance().preferences.getBoolean("FIRST_TIME_RUN", true);
            if(first_time) {
                MessageDialog f = MessageDialog.newInstance(getString(R.string.confirm_permission_msg), getString(R.string.i_agreed), new PermissionAgreeListener(this));
                f.show(getSupportFragmentManager(), null);
                // The flag is cleared as soon as the dialog is shown, so the next call requests
                // the permission directly even if this dialog was dismissed.
                PreferenceHelper.getInstance().preferences.edit().putBoolean("FIRST_TIME_RUN", false).apply();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
            }
        } else {
            requestLocationUpdates();
        }
    }

    /**
     * For each of the two location fragments, it reuses the client stored on the fragment or
     * builds, connects and stores a new one, then runs a location settings check whose callback is
     * built with that fragment. requireContext throws if the fragment is not attached, so the
     * fragments must already be added.
     */
    public final void requestLocationUpdates() {
        CompassFragment compassFragment = ((CompassFragment)fragments[0]);
        PlayApiClient googleApiClient;
        if(compassFragment.helper == null) {
            PlayApiClient.Builder builder = new PlayApiClient.Builder(compassFragment.requireContext());
            builder.addApi(LocationApis.api);

            googleApiClient = builder.build();
            googleApiClient.connect();
            compassFragment.helper = googleApiClient;
        }
        {
            // Asks for high-accuracy updates every 10 ms, no faster than every 5 ms, with no
            // minimum distance between updates.
            LocationRequest mLocationRequest2 = new LocationRequest();
            mLocationRequest2.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest2.setInterval(10);
            mLocationRequest2.setSmallestDisplacement(0.0F);
            mLocationRequest2.setFastestInterval(5);
            ArrayList<LocationRequest> mLocationRequests = new ArrayList<LocationRequest>();
            mLocationRequests.add(mLocationRequest2);
            LocationSettingsSpec mLocationSettingsRequest = new LocationSettingsSpec(mLocationRequests, true, false, null);

            // setting up the location settings.
            LocationApis.settingsApi.checkLocationSettings(compassFragment.helper, mLocationSettingsRequest).setResultCallback(new CompassLocationSettingsCallback(compassFragment));
        }
        // Same steps as for the compass fragment, with the client kept in the fragment's apiClient
        // field.
        CurrentLocationFragment currentLocationFragment = ((CurrentLocationFragment)fragments[1]);
        if(currentLocationFragment.apiClient == null) {
            PlayApiClient.Builder builder = new PlayApiClient.Builder(currentLocationFragment.requireContext());
            builder.addApi(LocationApis.api);

            googleApiClient = builder.build();
            googleApiClient.connect();
            currentLocationFragment.apiClient = googleApiClient;
        }
        {
            LocationRequest mLocationRequest2 = new LocationRequest();
            mLocationRequest2.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest2.setInterval(10);
            mLocationRequest2.setSmallestDisplacement(0.0F);
            mLocationRequest2.setFastestInterval(5);
            ArrayList<LocationRequest> mLocationRequests = new ArrayList<LocationRequest>();
            mLocationRequests.add(mLocationRequest2);
            LocationSettingsSpec mLocationSettingsRequest = new LocationSettingsSpec(mLocationRequests, true, false, null);

            // setting up the location settings.
            LocationApis.settingsApi.checkLocationSettings(currentLocationFragment.apiClient, mLocationSettingsRequest).setResultCallback(new CurrentLocationSettingsCallback(currentLocationFragment));
        }

        ((WeatherFragment) fragments[2]).requestLocationUpdates();
    }

    /**
     * FLAG_KEEP_SCREEN_ON holds the screen on only while this window is visible.
     */
    public final void setKeepScreenOn(boolean keep) {
        if(keep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public final void scheduleRestart()
    {
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 123456 before
        // creating this one.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 123456, new Intent(this, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager)(this.getSystemService(Context.ALARM_SERVICE));
        // The alarm fires 100 ms from now in wall-clock time without waking the device, and
        // System.exit ends the process right after, so the alarm relaunches MainActivity in a new
        // process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    /**
     * Static entry point that the delayed runnable in confirmRestart calls.
     */
    public static void restartActivity(MainActivity act)
    {
        act.scheduleRestart();
    }

    public void confirmRestart() {
        String msg = getString(R.string.restart_app_msg);
        MessageDialog f = MessageDialog.newInstance(msg, getString(R.string.ok), new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // wait 3 seconds then start app again
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the looper of the thread that called onConfirm, about 3000 ms
                        // after confirmation; the alarm in scheduleRestart then adds 100 ms.
                        restartActivity(MainActivity.this);
                    }
                }, 3000);
            }
        });
        f.show(getSupportFragmentManager(), null);
    }
}
