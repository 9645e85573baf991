package defpackage

import java.io.Closeable

/**
 * Closes this [Closeable], suppressing possible exception or error thrown by [Closeable.close] function when
 * it's being closed due to some other [cause] exception occurred.
 *
 * The suppressed exception is added to the list of suppressed exceptions of [cause] exception.
 */
public inline fun Closeable?.closeFinally(cause: Throwable?)  {
    // With no cause, a close() failure propagates. With a cause, it is added as suppressed, so
    // cause stays the primary exception.
    when {
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                Exceptions.addSuppressed(cause, closeException)
            }
    }
}
