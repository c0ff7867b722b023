// Stand-in for the library's config entry base, whose fields carry their keys.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfigEntry {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Key {
        String name();

        boolean required();
    }
}
