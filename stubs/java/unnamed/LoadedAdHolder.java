// Ad SDK stand-in: holder of a loaded ad.
package unnamed;

public class LoadedAdHolder {
    public AdConfiguration configuration;
    public Object value;

    public LoadedAdHolder(AdConfiguration configuration) {
        this.configuration = configuration;
    }
}
