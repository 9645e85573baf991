/*
 * On every iteration, copies source into a list, sorts it with comparator and iterates that copy,
 * leaving source unchanged.
 */
package defpackage

class SortedIterable : Sequence<Any?> {
    lateinit var source: Sequence<Any?>
    lateinit var comparator: Comparator<Any?>

    override fun iterator(): Iterator<Any?> {
        return source.toMutableList().apply { sortWith(comparator) }.iterator()
    }
}
