package defpackage

/**
 * Converts this source into a channel.
 */
public fun <T> i0a<T>.toChannel(): kpd<T> {
    val subscriber = ChannelSubscriber<T>()
    acersecomic(subscriber)
    // The subscriber itself is handed back as the channel, so elements reach the caller through
    // it.
    return subscriber
}

/**
 * Converts this source into a channel.
 */
public fun <T> okb<T>.toChannel(): kpd<T> {
    val subscriber = ChannelSubscriber<T>()
    subscribe(subscriber)
    return subscriber
}

/**
 * Collects the given source into a channel and performs the specified [action] on each received element.
 *
 * The channel is cancelled when collection ends; if [action] or the channel throws, that exception is
 * passed on as the cancellation cause and rethrown.
 *
 * @param action the action which will be invoked for each element.
 */
public suspend fun <T> i0a<T>.collect(action: (T) -> Unit) {
    val channel = toChannel()
    // Stays null on normal completion, so the finally block passes no cause.
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        while (iterator.acersecomic()) {
            // The loop only moves on after action returns, so elements are handled one at a time
            // in order.
            action(iterator.next())
        }
    } catch (e: Throwable) {
        cause = e
        // Rethrown after recording it so the caller still sees the original failure; finally runs
        // on both paths.
        throw e
    } finally {
        gk0.acersecomic(channel, cause)
    }
}

/**
 * Collects the given source into a channel and performs the specified [action] on each received element.
 *
 * The channel is cancelled when collection ends; if [action] or the channel throws, that exception is
 * passed on as the cancellation cause and rethrown.
 *
 * @param action the action which will be invoked for each element.
 */
public suspend fun <T> okb<T>.collect(action: (T) -> Unit) {
    val channel = toChannel()
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        while (iterator.acersecomic()) {
            action(iterator.next())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        gk0.acersecomic(channel, cause)
    }
}
