/*
 * Uncaught-exception handler that records each crash, tagged with the process name, into the error
 * log of the reporter's services.
 */
package unnamed;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final String processName;
    public final ServiceHost reporter;

    @Override
    public final synchronized void uncaughtException(Thread t, Throwable e) {
        this.reporter.getServices().errorLog.record(this.processName, e);
    }

    public CrashHandler(ServiceHost reporter, String processName) {
        this.reporter = reporter;
        CommonUtil.checkNotNull(processName);
        this.processName = processName;
    }
}
