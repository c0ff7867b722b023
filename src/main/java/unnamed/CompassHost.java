/*
 * Interface joining LifecycleHost and ViewOwner with accessors for settings, timer, stats tracker,
 * callbacks, controller, holder and config, plus resume and pause hooks and a table of HostEntry
 * values stored and looked up by string key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface CompassHost extends LifecycleHost, ViewOwner {

    HostSettings getSettings();

    HostTimer getTimer();

    StatsTracker getStatsTracker();

    int getMode();

    String getTitle();

    void onResumeHost();

    void onPauseHost();

    int getState();

    HostCallbackSet getCallbacks();

    void setListener(HostController listener);

    void putEntry(String key, HostEntry entry);

    void setActive(boolean active, long keyFrameInterval);

    HostEntry findEntry(String key);

    void setVisibleFlag(boolean visible);

    Context getContext();

    HostHolder getHolder();

    Activity getActivity();

    HostController getController();

    void setBackgroundColor(int bgColor);

    HostConfig getConfig();
}
