/*
 * The preference string must parse to 0, 1 or 2 to be a valid index into resIds.
 */
package unnamed;

import com.evsatra.procompass.R;

/**
 * App backgrounds, indexed by the background-style preference ("0", "1", "2").
 */
public final class BackgroundStyles {
    public static final int[] resIds = {R.drawable.bg_style_0, R.drawable.bg_style_1, R.drawable.bg_style_2};
}
