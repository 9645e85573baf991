/*
 * Each iterator() call builds a new iterator from iteratorFactory, which must be assigned first.
 */
package defpackage

class LazyIterable : Sequence<Any?> {
    lateinit var iteratorFactory: () -> Iterator<Any?>

    override fun iterator(): Iterator<Any?> = iteratorFactory()
}
