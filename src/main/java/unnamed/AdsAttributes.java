/*
 * Holds an array of three attribute ids and the constants giving each entry's index in it.
 */
package unnamed;

public final class AdsAttributes {
    public static final int[] AdsAttrs = {2130903074, 2130903075, 2130903076};
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
}
