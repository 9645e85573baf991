/*
 * Chooses which throwable to report when a request fails, replacing a cause that unwraps to a
 * socket timeout with a timeout exception.
 */
package defpackage

import java.net.SocketTimeoutException

internal fun Throwable.resolveCause(request: HttpRequestData): Throwable {
    val cause: Throwable? = if (this.cause?.unwrap() is SocketTimeoutException) {
        createTimeoutException(request, this.cause)
    } else {
        this.cause
    }

    // With no cause, the original throwable is returned.
    return cause ?: this
}
