package defpackage

/**
 * A [FieldDescriptor] for the month of a date, given by its name from [names].
 *
 * @property names The [MonthNames] instance that provides the names of the months.
 */
internal class MonthNameDescriptor(
    val names: MonthNames
) : FieldDescriptor<DateFieldValue>(
    monthOfYear.type,
    names.values,
    "monthName"
) {
    override val representation: String
        get() = "monthName(${DescriptorUtils.describe(names)})"

    /**
     * Equality and hash use only names.values, so descriptors with equal name lists compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is MonthNameDescriptor && names.values == other.names.values
    }

    override fun hashCode(): Int {
        return names.values.hashCode()
    }
}
