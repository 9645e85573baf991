/*
 * When invoked, cancels the child continuation with a cause taken from job, ignoring the passed
 * cause.
 */
package defpackage

@ExperimentalCompilerApi
internal class ResumeCancelHandler(@JvmField val child: CancellableContinuationImpl<*>) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        child.parentCancelled(child.getContinuationCancellationCause(job))
    }
}
