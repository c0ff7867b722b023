// Ad SDK stand-in: rewarded video adapter.
package unnamed;

public interface RewardedAdapter {
    void setMuted(boolean mute);

    void showVideo() throws AdapterException;
}
