// Ad SDK stand-in: service host.
package unnamed;

public interface ServiceHost {
    Services getServices();

    class Services {
        public ErrorLog errorLog;
    }

    interface ErrorLog {
        void record(String processName, Throwable e);
    }
}
