// Ad SDK stand-in: error reporter, logs.
package unnamed;

public class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter();

    public void report(Throwable e) {
        Utils.logError("Reported error.", e);
    }
}
