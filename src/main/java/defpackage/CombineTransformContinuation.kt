package defpackage

/**
 * Combines three flows and passes the latest value of each to [transform].
 */
public suspend inline fun <T1, T2, T3, R> FlowCollector2<R>.combineTransformUnsafe(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    crossinline transform: suspend FlowCollector2<R>.(T1, T2, T3) -> Unit
) {
    combineInternal(arrayOf(flow, flow2, flow3), arrayFactory = nullArrayFactory()) {
        // Unchecked casts: slot indices follow the order the flows are passed to combineInternal.
        @Suppress("UNCHECKED_CAST")
        transform(it[0] as T1, it[1] as T2, it[2] as T3)
    }
}
