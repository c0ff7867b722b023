// Ad SDK stand-in: client.
package unnamed;

public class AdClient {
    public static final AdClient instance = new AdClient();
    public AdFlags flags = new AdFlags();
}
