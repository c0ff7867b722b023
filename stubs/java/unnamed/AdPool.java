// Ad SDK stand-in: ad pool.
package unnamed;

import java.util.List;

public class AdPool {
    public Request request = new Request();
    public Response response = new Response();

    public static class Request {
        public Parameters parameters = new Parameters();
    }

    public static class Parameters {
        public Object requestOptions;

        public Object getRequestOptions() {
            return requestOptions;
        }
    }

    public static class Response {
        public List<AdConfig> configs;
    }
}
