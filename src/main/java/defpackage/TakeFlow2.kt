package defpackage

internal class TakeFlow2<T>(
    private val count: Refs.IntRef,
    private val limit: Int,
    private val downstream: FlowCollector2<T>,
    private val abortCause: Any?
) : FlowCollector2<T> {

    override suspend fun emit(value: T) {
        // With count starting at 0 and limit 3, two values pass straight through and the third
        // goes through emitAbort.
        if (++count.element < limit) {
            downstream.emit(value)
            return
        }
        // Limit reached: emit the last value and stop the upstream
        emitAbort(downstream, value, abortCause)
    }
}
