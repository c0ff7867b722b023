// Ad SDK stand-in: render config parser.
package unnamed;

public interface ConfigParser {
    boolean canHandle(AdPool pool, AdConfig config);
}
