/*
 * Converts between nanoseconds and milliseconds and declares two internal Symbol markers,
 * REMOVED_TASK and CLOSED_EMPTY.
 */
package defpackage

private const val NS_IN_MS = 1_000_000L

internal val REMOVED_TASK = Symbol("REMOVED_TASK")

internal val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

/**
 * Integer division truncates, so 1_999_999 ns gives 1 ms.
 */
internal inline fun nanosToMillis(timeNanos: Long): Long = timeNanos / NS_IN_MS

internal inline fun millisToNanos(timeMillis: Long): Long = when {
    // Long.MAX_VALUE / NS_IN_MS == 9223372036854
    timeMillis <= 0 -> 0L
    timeMillis >= 9223372036854L -> Long.MAX_VALUE
    else -> timeMillis * NS_IN_MS
}
