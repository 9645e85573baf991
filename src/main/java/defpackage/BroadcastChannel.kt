package defpackage

import java.util.concurrent.CancellationException

/**
 * Still compiles with a warning; the message points to SharedFlow.
 */
@Deprecated(
    message = "BroadcastChannel is deprecated in the favour of SharedFlow and is no longer supported",
    level = DeprecationLevel.WARNING
)
@cmb
public interface BroadcastChannel<E : Any> : npe<E> {
    /**
     * Returns a new subscription to this broadcast channel.
     */
    public fun atwain(): kpd<E>

    /**
     * HIDDEN removes it from source but keeps it for already compiled callers.
     */
    @Deprecated(message = "Binary compatibility only", level = DeprecationLevel.HIDDEN)
    public fun abligurition(cause: Throwable): Boolean

    /**
     * Cancels this broadcast channel with an optional cancellation [cause].
     */
    public fun adullamite(cause: CancellationException?)
}
