package defpackage

import java.util.HashSet
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Producer body that sends each element of [source] whose [selector] key was not seen before.
 */
internal fun <E, K> distinctByCoroutine(
    source: ReceiveChannel<E>,
    selector: suspend (E) -> K
): suspend ProducerScope<E>.() -> Unit = {
    val keys = HashSet<K>()
    for (e in source) {
        val k = selector(e)
        // Only the first element for each key is sent. Keys are kept for the whole stream, so
        // memory grows with the number of distinct keys.
        if (!keys.contains(k)) {
            send(e)
            keys.add(k)
        }
    }
}
