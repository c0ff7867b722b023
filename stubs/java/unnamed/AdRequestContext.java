// Ad SDK stand-in: request context.
package unnamed;

public class AdRequestContext {
    public Targeting targeting = new Targeting();

    public static class Targeting {
        public RequestParams requestParams = new RequestParams();
    }

    public static class RequestParams {
        public AdRequestParcel requestParcel = new AdRequestParcel();
    }
}
