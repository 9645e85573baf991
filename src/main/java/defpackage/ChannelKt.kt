/*
 * Maps a capacity code and overflow policy to a BufferedChannel or a ConflatedBufferedChannel. The
 * codes are 0 for rendezvous, -1 for conflated, -2 for the default capacity and Int.MAX_VALUE for
 * unlimited. Any policy other than SUSPEND yields a ConflatedBufferedChannel, with size 1 for
 * codes 0 and -2.
 */
package defpackage

@Suppress("FunctionName")
fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        // rendezvous
        0 ->
            if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(0, onUndeliveredElement)
            else ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        // conflated
        -1 -> {
            // A conflated channel already keeps only the latest value, so any other policy throws
            // IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            // DROP_OLDEST with one slot replaces the held element on each send.
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
        }
        // unlimited
        Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, onUndeliveredElement)
        // buffered with the default capacity
        -2 ->
            if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY, onUndeliveredElement)
            else ConflatedBufferedChannel(1, onBufferOverflow, onUndeliveredElement)
        else ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                // For example, capacity 8 gives eight slots, and a sender suspends once they are
                // full.
                BufferedChannel(capacity, onUndeliveredElement)
            else ConflatedBufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
    }
