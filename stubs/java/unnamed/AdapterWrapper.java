// Ad SDK stand-in: adapter wrapper.
package unnamed;

public class AdapterWrapper {
    public Object adapter;
    public MediationListener listener;
    public Object adapterInfo;

    public AdapterWrapper(Object adapter, MediationListener listener, Object adapterInfo) {
        this.adapter = adapter;
        this.listener = listener;
        this.adapterInfo = adapterInfo;
    }
}
