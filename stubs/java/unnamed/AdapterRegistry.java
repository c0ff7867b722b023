// Ad SDK stand-in: ad source registry.
package unnamed;

public interface AdapterRegistry<AdT> {
    AdapterSource<AdT> getSource(int adType, String adapterClassName);
}
