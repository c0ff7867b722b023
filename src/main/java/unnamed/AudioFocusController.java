/*
 * Keeps audio focus in line with playback state: focus is wanted only while active is set, ducking
 * is clear and volume is above zero. updateFocus requests or abandons focus when that wish differs
 * from hasFocus. Both updateFocus and the system's focus callback notify the callback after the
 * flag may have changed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

@TargetApi(14)
public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    public boolean active;
    public final AudioFocusCallback callback;
    public final AudioManager audioManager;
    public boolean ducking;
    public boolean hasFocus;
    public float volume = 1.0f;

    public AudioFocusController(Context context, AudioFocusCallback callback) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.callback = callback;
    }

    public final void deactivate() {
        this.active = false;
        updateFocus();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Gain codes are positive and loss codes negative, so any loss, transient or not, clears
        // the flag.
        this.hasFocus = focusChange > 0;
        this.callback.onFocusStateChanged();
    }

    public final void updateFocus() {
        // Example: active true, ducking false and volume 0.0 give false, so focus that is held
        // gets abandoned.
        boolean shouldHaveFocus = this.active && !this.ducking && this.volume > 0.0f;
        if (shouldHaveFocus && !this.hasFocus) {
            if (this.audioManager != null && !this.hasFocus) {
                // Requests focus on the music stream as a transient gain.
                this.hasFocus = this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
            this.callback.onFocusStateChanged();
        } else if (!shouldHaveFocus && this.hasFocus) {
            if (this.audioManager != null && this.hasFocus) {
                // The focus flag stays set when abandoning fails
                this.hasFocus = this.audioManager.abandonAudioFocus(this)
                        == AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            }
            this.callback.onFocusStateChanged();
        }
    }
}
