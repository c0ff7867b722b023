// Ad SDK stand-in: failed result.
package unnamed;

public class ResultFutures {
    public static class FailedResult<T> extends PendingResult<T> {
        public FailedResult(Throwable error) {
            completeExceptionally(error);
        }
    }
}
