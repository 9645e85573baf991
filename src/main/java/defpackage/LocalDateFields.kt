/*
 * Holds one shared descriptor for each calendar component of DateFieldValue, and each descriptor
 * reads its value through a property reference. The accessor functions return the same instance on
 * every call.
 */
package defpackage

internal object LocalDateFields {

    /**
     * Unlike the other three fields, year is built without a minimum or maximum.
     */
    private val yearProperty: ConfigProperty<DateFieldValue, Int> =
        ConfigProperty(
            accessor = PropertyAccessor(DateFieldValue::year)
        )

    private val monthField: DateField<DateFieldValue> =
        DateField<DateFieldValue>(
            accessor = PropertyAccessor(DateFieldValue::monthNumber),
            minimum = 1,
            maximum = 12
        )

    /**
     * These 1..31 bounds are the same for every month and do not depend on month length or year.
     */
    private val dayOfMonthField: DateField<DateFieldValue> =
        DateField<DateFieldValue>(
            accessor = PropertyAccessor(DateFieldValue::dayOfMonth),
            minimum = 1,
            maximum = 31
        )

    private val dayOfWeekField: DateField<DateFieldValue> =
        DateField<DateFieldValue>(
            accessor = PropertyAccessor(DateFieldValue::isoDayOfWeek),
            minimum = 1,
            maximum = 7
        )

    fun year(): ConfigProperty<DateFieldValue, Int> {
        return yearProperty
    }

    fun month(): DateField<DateFieldValue> {
        return monthField
    }

    fun dayOfMonth(): DateField<DateFieldValue> {
        return dayOfMonthField
    }

    fun dayOfWeek(): DateField<DateFieldValue> {
        return dayOfWeekField
    }
}
