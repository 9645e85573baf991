/*
 * Formats one value by running every listed formatter, in list order, into the same shared
 * builder.
 */
package defpackage

internal class CompositeFormatter<T>(
    private val formatters: List<Formatter<T>>
) : Formatter<T> {

    override fun format(value: T, builder: Appendable, minusNotRequired: Boolean) {
        formatters.forEach { it.format(value, builder, minusNotRequired) }
    }
}
