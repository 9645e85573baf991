package defpackage

/**
 * Creates a [ItemIterable] from a [Iterator].
 */
public fun <T> Iterator<T>.toSequence(): ItemIterable<T> = QueryAdapter.onceOnly(object : ItemIterable<T> {
    // Every call returns the same receiver iterator, so elements consumed by one pass are gone for
    // the next. For example, if a pass takes two of three elements, a later pass starts at the
    // third.
    override fun iterator(): Iterator<T> = this@toSequence
})

/**
 * Returns a sequence which invokes the function to calculate the next value on each iteration until the function returns `null`.
 *
 * The returned sequence is constrained to be iterated only once.
 */
public fun <T : Any> generateFromNextOnly(nextFunction: JsonProvider<T?>): ItemIterable<T> =
    QueryAdapter.onceOnly(GeneratedSequence(nextFunction, { nextFunction() }))

/**
 * Returns a wrapper sequence that is constrained to be iterated only once.
 */
public fun <T> ItemIterable<T>.constrainOnce(): ItemIterable<T> = when (this) {
    is ConstrainedSequence<*> -> this
    else -> ConstrainedSequence(this)
}

/**
 * Returns an empty sequence.
 */
public fun <T> emptyItems(): ItemIterable<T> = EmptySequence

/**
 * Flattens the given sequence of sequences into a single sequence without any transformation.
 */
public fun <T> ItemIterable<ItemIterable<T>>.flatten(): ItemIterable<T> = flattenBy { iteratorOf(it) }

/**
 * Flattens the given sequence using an iterator function.
 */
public fun <T, R> ItemIterable<T>.flattenBy(iterator: (T) -> Iterator<R>): ItemIterable<R> = when (this) {
    is MappingSequence<*> -> flattenWith(iterator)
    else -> FlatMapSequence(this, transformer = { identity(it) }, iterator = iterator)
}

/**
 * Returns a sequence which invokes the function to calculate the next value on
 * each iteration until the function returns `null`.
 *
 * The `seedFunction` function is executed to return the first value of the sequence,
 * the `nextFunction` function is executed to return the second and the subsequent values.
 *
 * Note that the sequence returned from this method may be not [constrained to be iterated once][constrainOnce].
 * It can be iterated multiple times, each time starting with the [seedFunction] function's result, if it's not `null`.
 * Also the sequence can be iterated in different iterations simultaneously.
 */
public fun <T> generateSeeded(seedFunction: JsonProvider<T?>, nextFunction: (T) -> T?): ItemIterable<T> =
    GeneratedSequence(seedFunction, nextFunction)

/**
 * Returns a sequence which invokes the function to calculate the next value on
 * each iteration until the function returns `null`.
 *
 * The `seedFunction` function is executed and if its result is not `null` it is returned
 * as first value of the sequence, otherwise sequence is considered empty.
 * The `nextFunction` function is executed to return the second and the subsequent values.
 *
 * Note that the sequence returned from this method may be not [constrained to be iterated once][constrainOnce].
 * It can be iterated multiple times, each time starting with the [seed] value, if it's not `null`.
 * Also the sequence can be iterated in different iterations simultaneously.
 */
public fun <T : Any> generateNullableSeed(seed: T?, nextFunction: (T) -> T?): ItemIterable<T> =
    if (seed == null) EmptySequence else GeneratedSequence({ seed }, nextFunction)
/**
 * flatten uses this as its per-element iterator function, so each inner sequence is walked once,
 * in its own order.
 */
public fun <T> iteratorOf(it: ItemIterable<T>): Iterator<T> = it.iterator()
/**
 * flattenBy passes this as the transformer, so elements reach the iterator function unchanged.
 */
public fun <T> identity(it: T): T = it


/**
 * Returns an [ItemIterable] that returns the specified values.
 */
public fun <T> itemsOf(vararg elements: T): ItemIterable<T> =
    elements.asItemIterable()
