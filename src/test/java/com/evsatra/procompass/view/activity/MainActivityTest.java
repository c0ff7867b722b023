/*
 * Robolectric checks of MainActivity covering start-up state, tab switching with its interstitial
 * count, the location permission flow up to the scheduled restart, and live preference changes.
 * The helpers start an activity through the full create-to-resume sequence and drain the main
 * looper. They also read the window's keep-screen-on flag and the resource a background was
 * created from, and read or confirm the newest dialog. InterstitialAdManager is a shared
 * singleton, so its counts are compared against a value read first.
 */
package com.evsatra.procompass.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsatra.procompass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.InterstitialAdManager;
import unnamed.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String[] FINE = {Manifest.permission.ACCESS_FINE_LOCATION};

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains tasks posted during start-up so that the assertions see dialogs and fragment
        // transactions already applied.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean keepsScreenOn(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    static int backgroundOf(MainActivity activity) {
        // The resource ID the drawable was created from, read through its shadow, so it can be
        // compared with R.drawable values.
        return shadowOf(activity.appLayout.getBackground()).getCreatedFromResId();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void confirmDialog() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsCompassTabWithSettingsAndBanner() {
        MainActivity activity = start();
        assertTrue(InterstitialAdManager.getInstance().loaded);
        assertEquals(R.drawable.bg_style_2, backgroundOf(activity));
        assertTrue(keepsScreenOn(activity));
        assertTrue(activity.fragments[0].isVisible());
        for (int i = 1; i < 4; i++) {
            assertTrue(activity.fragments[i].isAdded() && activity.fragments[i].isHidden());
        }
        // Level 1 marks the selected tab's icon and level 0 the others.
        assertEquals(1, activity.tabControl.tabIcons[0].getDrawable().getLevel());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ln_ad)).getChildCount());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile network info, the next activity started hides its banner row.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(View.GONE, start().findViewById(R.id.ln_ad).getVisibility());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // After recreate the main container still has four children, so the fragments are not
        // added twice.
        assertEquals(4, ((ViewGroup) again.findViewById(R.id.ln_main)).getChildCount());
        assertTrue(again.fragments[0].isVisible() && again.fragments[2].isHidden());
    }

    @Test
    public void tabTapsSwitchFragmentsAndCountTowardTheInterstitial() {
        MainActivity activity = start();
        int shown = InterstitialAdManager.getInstance().shownCount;
        // Seven taps, including a repeated tap on tab 2, which the test expects to count as
        // exactly two interstitial shows.
        for (int tab : new int[]{2, 2, 1, 3, 0, 1, 2}) {
            activity.tabControl.tabIcons[tab].performClick();
        }
        // 200 ms of looper time lets delayed tab work run before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(shown + 2, InterstitialAdManager.getInstance().shownCount);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, activity.fragments[i].isVisible());
            assertEquals(i == 2 ? 1 : 0, activity.tabControl.tabIcons[i].getDrawable().getLevel());
        }
    }

    @Test
    public void locationPermissionConsentRequestAndAnswers() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.confirm_permission_msg), dialogMessage());
        // Confirming the start-up explanation dialog sends the permission request with code 123.
        confirmDialog();
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(123, FINE, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.not_accept_location_permis_msg), dialogMessage());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // When the permission is granted with GPS off, the compass fragment still receives its
        // helper.
        activity.onRequestPermissionsResult(123, FINE, granted);
        assertNotNull(((unnamed.CompassFragment) activity.fragments[0]).helper);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.onRequestPermissionsResult(123, FINE, granted);
        shadowOf(Looper.getMainLooper()).idle();
        // When the permission is granted with GPS on, the restart message is shown.
        assertEquals(activity.getString(R.string.restart_app_msg), dialogMessage());
        confirmDialog();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // No alarm exists at the moment of confirming, because the restart is scheduled after a
        // delay.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        // scheduleRestart ends the process after setting the alarm: refuse the exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Throwing from checkExit stops System.exit from ending the test JVM; the
                // exception comes out of idleFor and is caught below.
                throw new SecurityException();
            }

            // An empty checkPermission allows every other check, including removing this manager
            // afterwards.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } catch (SecurityException expected) {
        }
        System.setSecurityManager(null);
        // The alarm's PendingIntent targets MainActivity, so it relaunches the app.
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void preferenceChangesApplyAtOnce() {
        MainActivity activity = start();
        PreferenceHelper.getInstance().preferences.edit()
                .putBoolean(activity.getString(R.string.key_keep_screen_on), false)
                .putString(activity.getString(R.string.key_backgroud_style), "0").commit();
        // No looper idle runs between commit and these checks, so both changes must apply as soon
        // as commit returns.
        assertFalse(keepsScreenOn(activity));
        assertEquals(R.drawable.bg_style_0, backgroundOf(activity));
    }
}
