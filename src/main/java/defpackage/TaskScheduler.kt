/*
 * Declares one operation, annotated @Scheduling, that accepts a Worker to be scheduled.
 */
package defpackage

interface TaskScheduler {
    @Scheduling
    fun schedule(worker: Worker)
}
