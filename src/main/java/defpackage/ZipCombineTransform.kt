package defpackage

/** Combines [flows] on this collector and hands each array of their values to [transform]. */
public suspend fun FlowCollector<Any?>.combineTransformUnsafe(
    vararg flows: Flow<Any?>,
    transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
): Unit = combineInternal(
    flows,
    arrayFactory(),
    { values -> transform(values) }
)
