/*
 * On a show request, sets the rewarded adapter's mute state and then shows its video; the Context
 * argument is ignored.
 */
package unnamed;

import android.content.Context;

public final class RewardedVideoCallback implements ShowRequestListener {
    public final AdapterWrapper holder;

    public RewardedVideoCallback(AdapterWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final void onShowRequest(boolean mute, Context unused) {
        // Both casts need holder.adapter to be a RewardedAdapter; only AdapterException is caught
        // and logged.
        try {
            ((RewardedAdapter) holder.adapter).setMuted(mute);
            ((RewardedAdapter) holder.adapter).showVideo();
        } catch (AdapterException e) {
            Utils.logError("Cannot show rewarded video.", e);
        }
    }
}
