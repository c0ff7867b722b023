// Ad SDK stand-in: failure event (xb1).
package unnamed;

public record xb1(String message, int code) {
}
