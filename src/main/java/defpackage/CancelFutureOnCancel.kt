/*
 * Cancellation handler that cancels the wrapped future without interrupting it, and only when
 * cancellation comes with a non-null cause.
 */
package defpackage

import java.util.concurrent.Future

private class CancelFutureOnCancel(
    private val future: Future<*>
) : CancellationHandler {

    override fun onCancel(cause: Throwable?) {
        if (cause != null) future.cancel(false)
    }

    override fun toString(): String {
        return "CancelFutureOnCancel[$future]"
    }
}
