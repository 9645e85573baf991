/*
 * Holds a private log tag that WorkLogger.tagWithPrefix builds from a fixed name.
 */
package defpackage

private val TAG = WorkLogger.tagWithPrefix("BatteryNotLowTracker")
