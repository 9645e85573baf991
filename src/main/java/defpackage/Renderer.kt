/*
 * Experimental contract that renders a template plus data into the template's typed value V within
 * a parse context.
 */
package defpackage

@ExperimentalApi
interface Renderer<D, T : Typed<V>, V> {
    fun render(
        context: ParseContext,
        template: T,
        data: D,
    ): V
}
