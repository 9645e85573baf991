package sg.bigo.ads.request;

import android.content.Context;

import androidx.annotation.NonNull;

import sg.bigo.ads.http.RequestTarget;
import sg.bigo.ads.ids.IdGenerator;

/**
 * A concrete {@link BaseRequest}.
 *
 * @param <T> body class
 */
public final class SimpleRequest<T extends RequestTarget> extends BaseRequest<T> {

    /**
     * Create with request id and non-retryable.
     *
     * @param requestId the request id, reported to server as the header field {@code BIGO-Ad-Request-Id}
     * @param body      the request body
     * @param context   the context to resolve user agent
     */
    public SimpleRequest(int requestId, @NonNull T body, Context context) {
        // This constructor passes retryable as false.
        this(requestId, body, false, context);
    }

    /**
     * Create with request id and retryable.
     *
     * @param requestId the request id, reported to server as the header field {@code BIGO-Ad-Request-Id}
     * @param body      the request body
     * @param retryable {@code true} if retryable, {@code false} otherwise
     * @param context   the context to resolve user agent
     */
    public SimpleRequest(int requestId, @NonNull T body, boolean retryable, Context context) {
        super(requestId, body, retryable, context);
    }

    /**
     * Create with new generated request id non-retryable.
     *
     * @param body    the request body
     * @param context the context to resolve user agent
     */
    public SimpleRequest(@NonNull T body, Context context) {
        // Each call takes the next id from IdGenerator, which is then sent as the
        // BIGO-Ad-Request-Id header.
        this(IdGenerator.nextId(), body, context);
    }

    @NonNull
    @Override
    public final String getMethod() {
        // This override only makes the method final so no subclass can change it, and it always
        // returns the base default, GET.
        return super.getMethod();
    }
}
