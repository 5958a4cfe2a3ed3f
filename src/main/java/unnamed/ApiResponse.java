package unnamed;

/**
 * The outcome of one service call made through {@link ApiClient}.
 * <p>
 * Every handler reads {@link #isSuccess()} as "the call failed": when it is true it shows
 * {@link #getBody()} (the error text), otherwise it parses {@link #getRawJson()} (the reply).
 */
public class ApiResponse {
    private final boolean failed;
    private final String body;
    private final String rawJson;

    public ApiResponse(boolean failed, String body, String rawJson) {
        this.failed = failed;
        this.body = body;
        this.rawJson = rawJson;
    }

    /** True when the call failed (no connection, or the service answered other than 200). */
    public boolean isSuccess() {
        return this.failed;
    }

    /** The error text of a failed call; "" when the call went through. */
    public String getBody() {
        return this.body;
    }

    /** The reply as the service sent it; null when the call failed. */
    public String getRawJson() {
        return this.rawJson;
    }
}
