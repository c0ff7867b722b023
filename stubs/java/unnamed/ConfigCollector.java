// Ad SDK stand-in: pool config collector.
package unnamed;

public interface ConfigCollector {
    void collect(AdPool pool);
}
