/*
 * Sends each element of the source channel, passed through the transform, into this scope, and in
 * a finally step hands the source and any thrown cause to ChannelOps.cancelConsumed.
 */
package defpackage

internal suspend fun <E, S> CoroutineScope3<E>.mapChannel(source: ReceiveChannel<S>, transform: suspend (S) -> E) {
    var cause: Throwable? = null
    try {
        for (element in source) {
            send(transform(element))
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        ChannelOps.cancelConsumed(source, cause)
    }
}
