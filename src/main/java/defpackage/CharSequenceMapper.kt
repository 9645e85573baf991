/*
 * Adapts a character sequence to Kotlin's Grouping, keying each character through the supplied
 * mapper.
 */
package defpackage

class CharSequenceMapper(private val mapper: (Char) -> Any) : Grouping<Char, Any> {
    /**
     * Must be assigned before sourceIterator is called, or lateinit access throws.
     */
    lateinit var source: CharSequence
    override fun sourceIterator(): Iterator<Char> = source.iterator()
    override fun keyOf(element: Char) = mapper(element)
}
