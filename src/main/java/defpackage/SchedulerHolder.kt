@file:JvmName("SchedulerHolder")

package defpackage

/**
 * Currently installed scheduler, or null if none is set.
 */
public var scheduler: Scheduler? = null
