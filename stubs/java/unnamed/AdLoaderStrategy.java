// Ad SDK stand-in: ad loading strategy.
package unnamed;

public interface AdLoaderStrategy<AdT> {
    boolean hasAdapterClasses(AdRequestContext adRequest, AdConfiguration configuration);

    PendingResult<AdT> loadAd(AdRequestContext adRequest, AdConfiguration configuration);
}
