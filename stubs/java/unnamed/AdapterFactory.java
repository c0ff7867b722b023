// Ad SDK stand-in: adapter factory.
package unnamed;

public interface AdapterFactory<AdapterT, ListenerT> {
    AdapterWrapper createAdapter(String className, Object adapterConfig) throws AdapterException;
}
