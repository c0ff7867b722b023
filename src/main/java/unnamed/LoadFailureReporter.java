/*
 * Reports an adapter's load failure by dispatching a load-failed event that carries a message
 * naming the adapter and an error code. It can also detach the dispatcher's listener. Both methods
 * are synchronized on the reporter, so a report and a release never run at the same time.
 */
package unnamed;

/**
 * Helper class used to report load failures.
 */
public final class LoadFailureReporter {

    public final EventDispatcher eventDispatcher;
    public final AdapterInfo adapterInfo;

    public LoadFailureReporter(EventDispatcher eventDispatcher, AdapterInfo adapterInfo) {
        this.eventDispatcher = eventDispatcher;
        this.adapterInfo = adapterInfo;
    }

    public final synchronized void reportFailure(int i) {
        int errorCode = i;
        // With the REPORT_FAILURES_AS_NO_FILL flag on, every failure is reported as code 3
        // whatever i is.
        if (AdClient.instance.flags.isEnabled(AdFlags.REPORT_FAILURES_AS_NO_FILL)) {
            errorCode = 3;
        }
        String str = this.adapterInfo.name;
        // The capacity is only a size hint: the name's length plus the 23 characters of the fixed
        // text. A null name is appended as "null".
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 23);
        sb.append("adapter ");
        sb.append(str);
        sb.append(" failed to load");
        EventDispatcher.dispatch(
                eventDispatcher.events.loadFailed(new LoadFailureEvent(sb.toString(), errorCode)));
    }

    public final synchronized void release() {
        this.eventDispatcher.setListener(null);
    }
}
