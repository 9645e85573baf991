package defpackage

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Adds ContextKey only when the context lacks it, so an existing element is kept.
 */
internal class UndispatchedCoroutine<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(if (context[ContextKey] != null) context else context + ContextKey, uCont) {

    // Set once saveThreadLocal has stored a context/old-value pair in threadLocal.
    @Volatile
    private var threadLocalIsSet = false

    /**
     * Per-thread slot, so afterResume on another thread sees null and restores nothing.
     */
    val threadLocal = ThreadLocal<Any?>()

    init {
        /*
         * When the continuation is not dispatched, update and immediately restore the thread context,
         * remembering the old value so that it can be restored when this coroutine resumes.
         */
        if (uCont.context[ContinuationInterceptor] !is CoroutineDispatcherLike) {
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            // Saved so the first afterResume restores this old value, then discards it.
            saveThreadLocal(context, oldValue)
        }
    }

    override fun afterResume(state: Any?) {
        if (threadLocalIsSet) {
            val pair = threadLocal.get() as Pair<CoroutineContext, Any?>?
            if (pair != null) {
                restoreThreadContext(pair.first, pair.second)
            }
            // Cleared after restoring so a later resume cannot restore the same value twice.
            threadLocal.remove()
        }

        // resume undispatched -- update context but stay on the same dispatcher
        val result = recoverResult(state, uCont)
        val cont = uCont
        val context = cont.context
        var undispatchedCompletion: UndispatchedCoroutine<*>? = null
        val oldValue = updateThreadContext(context, null)
        // Only when the context actually changed does the original thread-local context need restoring.
        if (oldValue !== NO_THREAD_ELEMENTS) {
            // slow-path -- need to restore original thread-local context
            undispatchedCompletion = cont.startUndispatched(context, oldValue)
        }

        // The finally block restores the context even when resumeWith throws.
        try {
            cont.resumeWith(result)
        } finally {
            // Restore the thread context unless a nested undispatched coroutine still has to do it.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadLocal()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * Clears thread-context and returns if it needs to be restored by the caller
     * because some other deeper undispatched continuation cannot perform restore yet.
     */
    fun clearThreadLocal(): Boolean {
        // True when nothing was saved, or the saved pair was never consumed by afterResume.
        val mustRestore = !threadLocalIsSet || threadLocal.get() != null
        threadLocal.remove()
        return mustRestore
    }

    fun saveThreadLocal(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true

        threadLocal.set(context to oldValue)
    }
}
