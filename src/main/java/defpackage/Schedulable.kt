package defpackage

/**
 * A job's outcome is reported twice: schedule returns whether rescheduling succeeded, and
 * Callback.onRescheduled says whether another attempt is needed.
 */
interface Schedulable {
    /**
     * Schedules the job.
     *
     * @return `true` if reschedule was successful.
     */
    @BinaryCompatibleApi
    fun schedule(callback: Callback): Boolean

    /**
     * Returns true if the job is scheduled.
     */
    @get:BinaryCompatibleApi
    val isScheduled: Boolean

    /**
     * Callback that is notified by a [Schedulable] job about rescheduling.
     */
    interface Callback {
        /**
         * This method is called when job was re-scheduled or attempt to re-schedule the job
         * was made.
         *
         * @param needsReschedule indicates whether the job needs to be scheduled again
         */
        @CallbackMethod
        fun onRescheduled(needsReschedule: Boolean)
    }
}
