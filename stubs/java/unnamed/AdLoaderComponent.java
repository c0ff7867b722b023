// Ad SDK stand-in: ad load component.
package unnamed;

public interface AdLoaderComponent {
    Object getEventSource();

    Object getAd();
}
