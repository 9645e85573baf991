/*
 * Extension functions on ResolveContext that delegate date-time arithmetic to
 * DateTimeCalculations. The time zone defaults to the system default, evaluated on each call.
 */
package defpackage

public fun ResolveContext.plus(value: Int, unit: DateTimeUnit, timeZone: TimeZone = TimeZone.currentSystemDefault()): ResolveContext = DateTimeCalculations.plus(this, value, unit, timeZone)

public fun ResolveContext.until(other: ResolveContext, timeZone: TimeZone = TimeZone.currentSystemDefault()): DateTimePeriod = DateTimeCalculations.until(this, other, timeZone)

public fun ResolveContext.minus(value: Int, unit: DateTimeUnit, timeZone: TimeZone = TimeZone.currentSystemDefault()): ResolveContext = DateTimeCalculations.minus(this, value, unit, timeZone)

/**
 * Unlike the other until, this overload measures the distance in a single unit and returns a Long
 * count rather than a DateTimePeriod.
 */
public fun ResolveContext.until(other: ResolveContext, unit: DateTimeUnit, timeZone: TimeZone = TimeZone.currentSystemDefault()): Long = DateTimeCalculations.until(this, other, unit, timeZone)
