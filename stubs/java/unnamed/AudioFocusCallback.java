// Stand-in for the media player's audio focus listener.
package unnamed;

public interface AudioFocusCallback {
    void onFocusStateChanged();
}
