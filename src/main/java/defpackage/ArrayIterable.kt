/*
 * Exposes an ObjectArray as an Iterable, and each iterator() call returns a new ArrayIterator.
 */
package defpackage

class ArrayIterable<T>(@JvmField val array: ObjectArray<T>): Iterable<T> {
    final override fun iterator(): Iterator<T> = ArrayIterator(array)
}
