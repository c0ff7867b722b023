// Ad SDK stand-in: failure event.
package unnamed;

public record LoadFailureEvent(String message, int code) {
}
