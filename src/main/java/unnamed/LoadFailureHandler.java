/*
 * On a load failure, logs a warning naming the URL and the error text, then sets the owning task's
 * result to null.
 */
package unnamed;

public final class LoadFailureHandler implements FailureCallback {
    public final String url;
    public final UrlLoadTask owner;

    @Override
    public final void onFailure(LoadError exception) {
        String message = exception.toString();
        // The added 21 matches the fixed text: the 20-character prefix plus the newline.
        Utils.logWarning(new StringBuilder(StringSizes.lengthPlus(message, StringSizes.lengthPlus(url, 21))).append("Failed to load URL: ").append(url).append("\n").append(message).toString());
        ResultChecks.check(this.owner.result.set(null));
    }

    public LoadFailureHandler(String url, UrlLoadTask owner) {
        this.url = url;
        this.owner = owner;
    }
}
