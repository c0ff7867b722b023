// Ad SDK stand-in: source request.
package unnamed;

public class SourceRequest {
    public String e;
    public int h;
    public int b;
}
