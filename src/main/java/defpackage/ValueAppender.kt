/*
 * Formats a value by appending the output of the string function to the builder, ignoring
 * minusNotRequired.
 */
package defpackage

internal class ValueAppender<T : Any>(
    private val string: (T) -> CharSequence
) : Formatter<T> {
    override fun format(
        obj: T,
        builder: Appendable,
        minusNotRequired: Boolean
    ) {
        builder.append(string(obj))
    }
}
