package defpackage

/**
 * Handles a request and returns its result.
 */
public abstract class Interceptor() {

    /**
     * The result is typed Any, so callers must check or cast it themselves.
     */
    public abstract suspend fun intercept(request: InterceptRequest): Any

    public companion object
}
