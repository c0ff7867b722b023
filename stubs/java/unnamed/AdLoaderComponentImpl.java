// Ad SDK stand-in: load component.
package unnamed;

public class AdLoaderComponentImpl implements AdLoaderComponent {
    public Object ad;
    public Object eventSource;
    public InstanceProvider<?> eventListenerProvider;

    public Object getEventSource() {
        return eventSource;
    }

    public Object getAd() {
        return ad;
    }
}
