/*
 * Stores a period as total months, days and nanoseconds for BasePeriod.
 */
package defpackage

internal class MonthsDaysPeriod(
    override val totalMonths: Int,
    override val days: Int,
    override val totalNanoseconds: Long,
) : BasePeriod()
