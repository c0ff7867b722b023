// Ad SDK stand-in: show request listener.
package unnamed;

import android.content.Context;

public interface ShowRequestListener {
    void onShowRequest(boolean mute, Context context);
}
