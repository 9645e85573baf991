/*
 * Callback for completion with an optional cause; UserSupplied adapts a plain lambda and
 * identifies itself in toString by the lambda's simple class name and a hex address.
 */
package defpackage

internal fun interface InternalCompletionHandler {
    public fun onComplete(cause: Throwable?)

    internal class UserSupplied(
        val handler: (Throwable?) -> Unit,
    ) : InternalCompletionHandler {
        override fun onComplete(cause: Throwable?) {
            handler(cause)
        }

        override fun toString(): String =
            "InternalCompletionHandler.UserSupplied[${handler.classSimpleName}@$hexAddress]"
    }
}
