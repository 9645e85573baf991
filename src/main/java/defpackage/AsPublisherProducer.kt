package defpackage

/**
 * Inline and suspending, so the loop runs in the caller's coroutine until acersecomic returns
 * false.
 */
internal suspend inline fun <T : Any?> vvc<T>.asPublisherProducer(source: kpd<T>) {
    // Forwards every received element without cancelling the source channel
    val iterator = source.iterator()
    while (iterator.acersecomic()) {
        anthophagy(iterator.next())
    }
}
