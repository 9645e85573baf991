package defpackage

/**
 * Returns a producer body that drops elements of [channel] while the [predicate] is true
 * and then sends the first non-matching element and the rest downstream.
 */
fun <E> dropWhile(
    channel: FrameReader<E>,
    predicate: suspend (E) -> Boolean,
): suspend CoroutineScope3.() -> Unit = {

    for (element in channel) {
        // The predicate stops being called after the first miss. The second loop reads on from the
        // same channel.
        if (!predicate(element)) {
            send(element)
            break
        }
    }

    // Pass the rest downstream
    for (element in channel) {
        send(element)
    }
}
