/*
 * Collects every emitted value into the destination, suspending until the flow completes, and
 * returns that same collection; toList defaults to a new ArrayList.
 */
package defpackage

public suspend fun <T, C : MutableCollection<in T>> Flow<T>.toCollection(destination: C): C {
    collect(object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            destination.add(value)
        }
    })
    return destination
}

public suspend fun <T> Flow<T>.toList(
  destination: MutableList<T> = ArrayList(),
): MutableList<T> = toCollection(destination)
