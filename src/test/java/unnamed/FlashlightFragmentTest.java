/*
 * Robolectric tests for the flashlight tab, fragments[3] of MainActivity, against a shadow
 * CameraManager holding one camera, "0". start sets whether the flash feature is reported before
 * it builds the activity, so the fragment sees it at creation, and torch() reads the torch mode
 * the shadow recorded. The tests cover toggling and pausing, the error dialog shown without a
 * flash, and strobing. Strobing is watched by polling counters with real sleeps, not by idling the
 * looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsatra.procompass.R;
import com.evsatra.procompass.view.activity.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlashlightFragmentTest {
    CameraManager manager;
    /**
     * Kept so tests can pause the activity.
     */
    ActivityController<MainActivity> app;

    FlashlightFragment start(boolean flash) {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.camera.flash", flash);
        manager = context.getSystemService(CameraManager.class);
        // Camera "0" is the id torch() reads.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        app = Robolectric.buildActivity(MainActivity.class).setup();
        return (FlashlightFragment) app.get().fragments[3];
    }

    boolean torch() {
        return shadowOf(manager).getTorchMode("0");
    }

    /**
     * Level 1 with bg_flashlight_on means lit, and level 0 with bg_flashlight_off means off; the
     * background is identified by the resource it was created from.
     */
    void assertButton(FlashlightFragment f, int level, int background) {
        assertEquals(level, f.flashlightButton.getDrawable().getLevel());
        assertEquals(background, shadowOf(f.flashlightButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void buttonSwitchesTorchAndPauseTurnsItOff() {
        FlashlightFragment f = start(true);
        f.flashlightButton.performClick();
        assertTrue(torch());
        assertButton(f, 1, R.drawable.bg_flashlight_on);
        f.flashlightButton.performClick();
        assertFalse(torch());
        assertButton(f, 0, R.drawable.bg_flashlight_off);
        // Turns the torch back on so that pausing has something to switch off.
        f.flashlightButton.performClick();
        app.pause();
        assertFalse(torch());
        assertFalse(f.torchOn);
    }

    @Test
    public void noFlashShowsErrorDialogThatOkCloses() {
        FlashlightFragment f = start(false);
        // The compass tab may show its own dialog later; pick the one titled "Error".
        AlertDialog d = null;
        // If several dialogs match, the last one wins.
        for (Dialog x : ShadowDialog.getShownDialogs()) {
            if ("Error".equals(text(x, androidx.appcompat.R.id.alertTitle))) d = (AlertDialog) x;
        }
        // d stays null if no dialog is titled Error, and this line then throws instead of failing
        // an assertion.
        assertTrue(d.isShowing());
        assertEquals(f.getString(R.string.not_support_flashlight_msg), text(d, android.R.id.message));
        TextView ok = d.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        // performClick returns false when no click listener ran, so without a flash the button
        // stays inert and its image stays off.
        assertFalse(f.flashlightButton.performClick());
        assertButton(f, 0, R.drawable.bg_flashlight_off);
    }

    static String text(Dialog d, int id) {
        TextView v = d.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void strobeBlinksUntilStrobeOrTorchGoesOff() throws Exception {
        FlashlightFragment f = start(true);
        AtomicInteger ons = new AtomicInteger(), changes = new AtomicInteger();
        // Counts every torch change and, separately, each switch on, to tell blinking from a
        // steady state.
        manager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean on) {
                changes.incrementAndGet();
                if (on) ons.incrementAndGet();
            }
        }, null);
        f.flashlightButton.performClick();
        // While the torch is on, the strobe box is hidden and disabled, yet setChecked below still
        // starts strobing.
        assertEquals(View.INVISIBLE, f.strobeCheckBox.getVisibility());
        assertFalse(f.strobeCheckBox.isEnabled());
        f.strobeCheckBox.setChecked(true);
        // At least three switches on show the strobe is running.
        awaitBlinks(ons, 3);
        f.strobeCheckBox.setChecked(false);
        // Unchecking must stop the strobe and leave the torch off.
        awaitStopped(changes);
        f.strobeCheckBox.setChecked(true);
        // Checking again must resume it, with two more switches on past the current count.
        awaitBlinks(ons, ons.get() + 2);
        // Pausing must stop a running strobe too.
        app.pause();
        awaitStopped(changes);
    }

    /**
     * Polls every 10 ms for at most 300 rounds, about 3 s, and then asserts, so a stalled strobe
     * fails instead of hanging.
     */
    static void awaitBlinks(AtomicInteger ons, int n) throws InterruptedException {
        for (int i = 0; i < 300 && ons.get() < n; i++) Thread.sleep(10);
        assertTrue(ons.get() >= n);
    }

    // The task has ended when the torch is off and no longer changes.
    void awaitStopped(AtomicInteger changes) throws InterruptedException {
        // The first 400 ms gives a blink in progress time to finish before the count is taken.
        Thread.sleep(400);
        int n = changes.get();
        assertFalse(torch());
        Thread.sleep(300);
        assertEquals(n, changes.get());
    }
}
