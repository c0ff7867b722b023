package unnamed;

/**
 * A transform for mapping objects {@code (D -> R)}.
 *
 * @param <D> The type of the input object to map.
 * @param <R> The type of the output result of the map.
 */
public interface Mapper<D, R> {
    /**
     * Returns the output mapped from the input object d.
     */
    R apply(D d);
}
