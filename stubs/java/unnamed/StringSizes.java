// Ad SDK stand-in: string size helper.
package unnamed;

public class StringSizes {
    public static int lengthPlus(String s, int n) {
        return String.valueOf(s).length() + n;
    }
}
