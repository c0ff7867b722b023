/*
 * Flushes and releases an AudioTrack on its own thread, then opens the player's releaseCondition
 * in a finally block so waiters are signalled even if flush or release throws.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackReleaser extends Thread {
    public final AudioTrack track;
    public final AudioOutput player;

    public AudioTrackReleaser(AudioOutput player, AudioTrack track) {
        super();
        this.player = player;
        this.track = track;
    }

    @Override
    public final void run() {
        try {
            track.flush();
            track.release();
        } finally {
            player.releaseCondition.open();
        }
    }
}
