/*
 * A background loop that switches the torch 100 ms on and 100 ms off, a 5 Hz blink, checking the
 * fragment's strobe flag and torch state before each cycle. The loop can end because the flag
 * clears, the torch goes off or the thread is interrupted. In every case the last applyTorch call
 * turns the light off.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Blinks the torch while the fragment's strobe is on and its torch is on; leaves it off.
 */
public class StrobeTask extends AsyncTask<Void, Void, Void> {
    public final FlashlightFragment fragment;

    public StrobeTask(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            while (fragment.strobeEnabled && FlashlightFragment.isTorchOn(fragment)) {
                FlashlightFragment.applyTorch(fragment, true);
                Thread.sleep(100);
                FlashlightFragment.applyTorch(fragment, false);
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        FlashlightFragment.applyTorch(fragment, false);
        return null;
    }
}
