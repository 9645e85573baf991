/*
 * Forwards from source only the items the predicate accepts, until source closes, so send's
 * suspension passes backpressure upstream.
 */
package defpackage

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

private suspend inline fun ProducerScope<Any?>.channelsFilterProducer(
    source: ReceiveChannel<Any?>, 
    predicate: suspend (Any?) -> Boolean
) {
    for (item in source) {
        if (predicate(item)) send(item)
    }
}
