// Stand-in for the media library's audio output: the condition its track release opens.
package unnamed;

import android.os.ConditionVariable;

public class AudioOutput {
    public final ConditionVariable releaseCondition;

    public AudioOutput(ConditionVariable releaseCondition) {
        this.releaseCondition = releaseCondition;
    }
}
