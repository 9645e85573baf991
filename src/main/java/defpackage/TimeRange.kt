/*
 * Contract for objects that expose a start and end time as Long values.
 */
package defpackage

public interface TimeRange {
	public fun startTime(): Long
	public fun endTime(): Long
}
