package defpackage

/**
 * Simplified `combineTransform` from kotlinx.coroutines for combining two flows
 */
suspend fun <R> FlowCollector<R>.combineTransformSuspend(
    flow: Flow<*>,
    other: Flow<*>,
    transform: suspend FlowCollector<R>.(a: Any?, b: Any?) -> Unit,
) {
    combineInternal(
        arrayOf(flow, other),
        nullArrayFactory(),
    ) {
        // it[0] is the latest value from flow, it[1] from other.
        transform(
            it[0],
            it[1]
        )
    }
}
