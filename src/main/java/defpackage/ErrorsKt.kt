/*
 * Wraps a DeserializationContext at most once in a collecting or delegating wrapper, and reads
 * collected errors back through any nesting of WrappingContext layers.
 */
package defpackage

public fun DeserializationContext.collecting(): DeserializationContext {
    return if (this !is CollectingContext) CollectingContext(this) else this
}

public fun DeserializationContext.collectedErrors(): List<DecodingError> {
    return when (this) {
        is CollectingContext -> errors()
        is WrappingContext -> inner().collectedErrors()
        else -> emptyList()
    }
}

public fun DeserializationContext.delegating(): DeserializationContext {
    return if (this !is DelegatingContext) DelegatingContext(this) else this
}
