// Ad SDK stand-in: waterfall fallback.
package unnamed;

public record RenderConfigFallback(WaterfallRenderConfigLoader loader, AdConfig config, AdapterSource source, AdPool pool) implements Mapper<Throwable, PendingResult<Object>> {
    public PendingResult<Object> apply(Throwable error) {
        return source.fetch(pool, config);
    }
}
