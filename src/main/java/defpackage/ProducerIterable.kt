package defpackage

/**
 * An [Iterable] of [IndexedValue]s over an iterator that is created
 * by [iteratorFactory] each time [iterator] is called.
 */
public class ProducerIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    /**
     * Each call builds a new iterator from the factory, so the iterable can be traversed more than
     * once.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = GeneratorImpl(iteratorFactory())
}
