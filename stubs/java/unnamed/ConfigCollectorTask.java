// Ad SDK stand-in: collector task.
package unnamed;

public record ConfigCollectorTask(AdPool pool, ConfigCollector collector) implements Runnable {
    public void run() {
        collector.collect(pool);
    }
}
