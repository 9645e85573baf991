/*
 * Acts as a Job, stored under the Job key, that stays active forever. It reports no parent and no
 * children and ignores cancellation. It hands back NonDisposableHandle instead of registering
 * completion handlers or children, and it throws rather than being joined or selected on.
 */
package defpackage

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * A job that is always active and cannot be cancelled.
 */
object NonCancellableJob : AbstractCoroutineContextElement(Job), Job {
    override val parent: Job?
        get() = null
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "NonCancellable can be used only as an argument for 'withContext', direct usages of its API are prohibited"
    )
    override val isActive: Boolean
        get() = true
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "NonCancellable can be used only as an argument for 'withContext', direct usages of its API are prohibited"
    )
    override val isCancelled: Boolean
        get() = false
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "NonCancellable can be used only as an argument for 'withContext', direct usages of its API are prohibited"
    )
    override val isCompleted: Boolean
        get() = false
    override val children: Sequence<Job>
        get() = emptySequence()

    /**
     * Cancellation is refused: this overload reports false and the other one returns without
     * effect, so isCancelled stays false.
     */
    override fun cancel(cause: Throwable?): Boolean = false

    override fun cancel(cause: CancellationException?) {
        // do nothing
    }

    /**
     * Joining throws UnsupportedOperationException at once instead of suspending, since the job
     * never completes.
     */
    override suspend fun join() {
        throw UnsupportedOperationException("This job is always active")
    }

    /**
     * The handler is not kept, so it never runs, and the returned handle disposes nothing.
     */
    override fun invokeOnCompletion(
        handler: Function1<Throwable?, Unit>
    ): DisposableHandle = NonDisposableHandle

    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: Function1<Throwable?, Unit>
    ): DisposableHandle = NonDisposableHandle

    override fun attachChild(child: ParentJobAware): ChildHandle = NonDisposableHandle

    /**
     * Returns false because the job is already active and has nothing to start.
     */
    override fun start(): Boolean = false

    override fun onJoin(): SelectClause = throw UnsupportedOperationException("This job is always active")

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "NonCancellable can be used only as an argument for 'withContext', direct usages of its API are prohibited"
    )
    /**
     * Throws IllegalStateException through error(), since an always-active job has no cancellation
     * cause.
     */
    override fun getCancellationException(): CancellationException {
        error("This job is always active")
    }

    override fun toString(): String = "NonCancellable"
}
