// Ad SDK stand-in: ad source.
package unnamed;

public interface AdapterSource<T> {
    PendingResult<T> fetch(AdPool pool, AdConfig config);

    boolean canHandle(AdPool pool, AdConfig config);
}
