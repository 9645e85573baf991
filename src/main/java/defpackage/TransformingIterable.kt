package defpackage

/**
 * [Grouping] whose source elements come from [items] and whose keys are computed by [keySelector].
 */
@PublishedApi
internal class TransformingIterable<S, T> : Grouping<S, T> {
    /**
     * Both lateinit properties must be assigned before keyOf or sourceIterator is called, or
     * access throws.
     */
    @PublishedApi internal lateinit var keySelector: (S) -> T

    lateinit var items: ItemIterable<S>

    override fun keyOf(element: S): T = keySelector(element)

    override fun sourceIterator(): Iterator<S> = items.iterator()
}
