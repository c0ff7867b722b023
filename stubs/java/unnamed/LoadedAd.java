// Ad SDK stand-in: loaded ad.
package unnamed;

public interface LoadedAd {
}
