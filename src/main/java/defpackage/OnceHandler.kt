/*
 * Wraps a completion handler so that, however many times or from however many threads it is
 * invoked, only one call reaches the handler.
 */
package defpackage

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Forwards the first invocation to the handler and ignores later ones.
internal class OnceHandler(
    @JvmField val handler: InternalCompletionHandler
) : CancellingNode() {

    @Volatile
    private var `_invoked$volatile` = 0

    override fun invoke(cause: Throwable?) {
        // The updater atomically switches the volatile flag from 0 to 1, so only the first caller
        // succeeds and passes its cause on.
        if (UPDATER.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }

    companion object {
        @JvmField
        val UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceHandler::class.java, "_invoked\$volatile")
    }
}
