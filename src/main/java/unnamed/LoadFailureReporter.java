package unnamed;

/**
 * Helper class used to report load failures.
 */
public final class LoadFailureReporter {

    public final ga0 eventDispatcher;
    public final t81 adapterInfo;

    public LoadFailureReporter(ga0 eventDispatcher, t81 adapterInfo) {
        this.eventDispatcher = eventDispatcher;
        this.adapterInfo = adapterInfo;
    }

    public final synchronized void reportFailure(int i) {
        int errorCode = i;
        // With the jp2.Y2 flag on, every failure is reported as code 3 whatever i is.
        if (yl2.i.f.a(jp2.Y2).booleanValue()) {
            errorCode = 3;
        }
        ga0 dispatcher = this.eventDispatcher;
        String str = this.adapterInfo.a;
        // The fixed text around str is 23 characters ("adapter " 8 + " failed to load" 15), so the
        // builder never regrows.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 23);
        sb.append("adapter ");
        sb.append(str);
        sb.append(" failed to load");
        ga0.a(dispatcher.b.a(new xb1(sb.toString(), errorCode)));
    }

    /**
     * Shares the instance lock with reportFailure, so the two never interleave.
     */
    public final synchronized void release() {
        this.eventDispatcher.a(null);
    }
}
