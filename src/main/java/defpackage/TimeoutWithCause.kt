/*
 * A socket timeout exception that also carries the cause passed in by the caller.
 */
package defpackage

import java.net.SocketTimeoutException

internal class TimeoutWithCause(message: String, override val cause: Throwable?) :
        SocketTimeoutException(message)
