// Ad SDK stand-in: ad request.
package unnamed;

public class AdRequest {
    public AdRequestData requestData;
}
