package defpackage

// Sends elements of the channel until the predicate fails for one of them
private suspend fun <E> ObservableList<E>.takeWhileLoop(channel: ReceiveChannel<E>, predicate: suspend (E) -> Boolean) {
    for (e in channel) {
        // The element that fails is taken from the channel but never sent.
        if (!predicate(e)) break
        send(e)
    }
}
