/*
 * Joins a ListFlow with its Job. Members are delegated to that flow, and fusion is done by
 * fuseSharedFlow with the given context, capacity and overflow policy.
 */
package defpackage

internal class JobFlow<T>(
    flow: ListFlow<T>,
    val job: Job
) : ListFlow<T> by flow, CancellableFlow<T>, FusibleFlow<T> {
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return fuseSharedFlow(context, capacity, onBufferOverflow)
    }
}
