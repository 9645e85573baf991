/*
 * Adapts a Job to CancelHandle; cancel() cancels that wrapped job.
 */
package defpackage

class JobCancelHandle(private val job: Job) : CancelHandle {
    override fun cancel() {
        job.cancel()
    }
}
