package defpackage;

/**
 * An illegal state exception that carries the context, code and timestamp it was raised with.
 */
public final class ContextualIllegalStateException extends IllegalStateException {

    public final StateContext context;

    public final int code;

    public final long timestamp;

    /**
     * Nothing is passed to the superclass, so getMessage() returns null and there is no cause.
     */
    public ContextualIllegalStateException(StateContext context, int code, long timestamp) {
        this.context = context;
        this.code = code;
        this.timestamp = timestamp;
    }
}
