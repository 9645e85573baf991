/*
 * Suspends until every given deferred completes, then resumes with their results in array order,
 * or resumes with the first failure's cause. One completion node per deferred shares a volatile
 * counter that successful completions decrement atomically. One disposer is shared by all nodes
 * and releases every completion handler on cancellation or failure.
 */
package defpackage

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.resume

internal class AwaitAll<T>(private val deferreds: Array<Deferred<T>>) {
    @Volatile
    private var `notCompletedCount$volatile`: Int = deferreds.size

    suspend fun awaitAll(): List<T> = suspendCancellableCoroutine { continuation ->
        val nodes = Array(deferreds.size) { i ->
            val deferred = deferreds[i]
            deferred.start()
            AwaitAllNode(continuation).apply {
                handle = deferred.invokeOnCompletion(handler = this)
            }
        }

        val disposer = DisposeHandlersOnCancel(nodes)
        nodes.forEach {
            // Nodes only get the disposer here, after all handlers are registered, so a failure
            // that fires during registration skips disposal; the isCompleted check below covers
            // that case.
            it.disposer = disposer
        }
        // Already resumed: release the completion handlers right away
        if (continuation.isCompleted) {
            disposer.disposeAll()
        } else {
            continuation.invokeOnCancellation(disposer)
        }
    }

    inner class AwaitAllNode(
        private val continuation: CancellableContinuation<List<T>>
    ) : JobNode() {
        lateinit var handle: DisposableHandle

        @Volatile
        var disposer: DisposeHandlersOnCancel? = null

        override fun invoke(cause: Throwable?) {
            if (cause != null) {
                // Only a non-null token resumes, so just the first failing deferred ends the wait
                // and later failures are ignored.
                val token = continuation.tryResumeWithException(cause)
                if (token != null) {
                    continuation.completeResume(token)
                    disposer?.disposeAll()
                }
            } else if (notCompletedCountUpdater.decrementAndGet(this@AwaitAll) == 0) {
                continuation.resume(deferreds.map { it.getCompleted() })
            }
        }
    }

    inner class DisposeHandlersOnCancel(private val nodes: Array<AwaitAllNode>) : CancelHandler {
        override fun invoke(cause: Throwable?) = disposeAll()

        /**
         * Relies on every node's lateinit handle being set, which holds once all nodes are built.
         */
        fun disposeAll() = nodes.forEach { it.handle.dispose() }

        override fun toString(): String = "DisposeHandlersOnCancel[${nodes}]"
    }

    companion object {
        @JvmStatic
        private val notCompletedCountUpdater = AtomicIntegerFieldUpdater.newUpdater(AwaitAll::class.java, "notCompletedCount\$volatile")
    }
}
