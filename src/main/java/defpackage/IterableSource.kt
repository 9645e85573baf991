/*
 * Each call to iterator() invokes the supplied provider and returns its result.
 */
package defpackage

class IterableSource(iteratorProvider: () -> Iterator<Any>) : Iterable<Any> {

    private val provider: () -> Iterator<Any> = iteratorProvider

    override fun iterator(): Iterator<Any> {
        return provider.invoke()
    }
}
