/*
 * Turns a suspending producer block into a channel-backed flow. Collecting the flow runs the block
 * against the producer scope. Changing the buffer settings builds a new flow around the same
 * block.
 */
package defpackage

private open class BlockChannelFlow<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) {
        scope.block()
    }

    /**
     * Changing the context, capacity or overflow policy keeps the block and replaces only the
     * channel settings.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = BlockChannelFlow(block, context, capacity, onBufferOverflow)

    override fun toString() = "block[$block] -> ${super.toString()}"

}
