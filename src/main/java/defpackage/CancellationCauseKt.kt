/*
 * Follows the cause chain past CancellationException wrappers and returns the first cause that is
 * not one, or the last cancellation when its cause is null.
 */
package defpackage

import java.util.concurrent.CancellationException

val Throwable.rootCause: Throwable
    get() {
        var currentCause = this

        while (currentCause is CancellationException) {
            // A cancellation that names itself as its own cause would loop forever, so the
            // original throwable is returned instead.
            if (currentCause == currentCause.cause) {
                return this
            }

            currentCause = currentCause.cause ?: return currentCause
        }

        return currentCause
    }
