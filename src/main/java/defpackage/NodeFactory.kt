/*
 * Extends Decoder with createChild, which builds a node from data and an optional parent.
 */
package defpackage

@ExperimentalApi
interface NodeFactory<in D, T : Typed<*>> : Decoder<D, T> {
    override fun create(context: ParseContext, data: D): T
    fun createChild(context: ParseContext, parent: T?, data: D): T
}
