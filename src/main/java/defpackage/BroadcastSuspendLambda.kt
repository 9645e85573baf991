package defpackage

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

// Forwards every element received from the channel to this producer.
suspend fun <T> ProducerScope<T>.broadcast(channel: ReceiveChannel<T>) {
        // Ends once the channel closes; send suspends whenever this producer's buffer is full.
        for (element in channel) {
            send(element)
        }
    }
