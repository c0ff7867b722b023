// Ad SDK stand-in: ad loader.
package unnamed;

public interface ConfigLoader {
    LoadedAd load(AdPool pool, AdConfig config) throws Exception;
}
