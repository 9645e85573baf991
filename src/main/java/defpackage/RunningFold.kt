/*
 * A collector that folds each incoming value into an accumulator and emits the updated accumulator
 * downstream.
 */
package defpackage

private class RunningFold<T>(private val acc: Ref.ObjectRef<Any?>, private val operation: suspend (acc: Any?, value: T) -> Any?, private val downstream: FlowCollector<Any?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The accumulator lives in a Ref, so the next emit sees this result.
        acc.element = operation(acc.element, value)
        downstream.emit(acc.element)
    }
}
