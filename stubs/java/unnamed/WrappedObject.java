// Ad SDK stand-in: object wrapper.
package unnamed;

public record WrappedObject(Object value) {
}
