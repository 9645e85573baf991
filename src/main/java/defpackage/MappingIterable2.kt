/*
 * Grouping keyed by mapper over source. Set both first: source is lateinit and keyOf force-unwraps
 * mapper.
 */
package defpackage

class MappingIterable2 : Grouping<Any?, Any?> {
    lateinit var source: Iterable<Any>
    var mapper: Function1<Any?, Any?>? = null
    override fun keyOf(element: Any?): Any? {
        return mapper!!.invoke(element)
    }

    override fun sourceIterator(): MutableIterator<Any> {
        return source.iterator()
    }
}
