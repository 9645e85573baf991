/*
 * Pairs a connection task with the time at which it was requested.
 */
package defpackage

public data class ConnectionResponseTask(val requestTime: Timestamp, val task: ConnectionTask)
