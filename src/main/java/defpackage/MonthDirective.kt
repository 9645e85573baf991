/*
 * Handles the month field as an unsigned integer directive, configured only by its padding. The
 * padding alone decides equality, hashing and the builder text.
 */
package defpackage

internal class MonthDirective(
    private val padding: Padding,
) : UnsignedIntFieldFormatDirective<DateFieldContainer>(
    DateFields.month,
    if (padding == Padding.ZERO) 2 else 1,
    if (padding == Padding.SPACE) 2 else null,
) {
    /**
     * ZERO is rendered as the bare call, and any other padding is printed as an argument.
     */
    override val builderRepresentation: String
        get() = when (padding) {
            Padding.ZERO -> "monthNumber()"
            else -> "monthNumber(${padding.toKotlinCode()})"
        }

    override fun equals(other: Any?): Boolean = other is MonthDirective && padding == other.padding

    override fun hashCode(): Int = padding.hashCode()
}
