package defpackage

// Runs every block at once on the calling thread.
internal object DirectDispatcher : CoroutineDispatcherLike() {

    override fun dispatch(coroutineContext: DispatchContext, runnable: Runnable) {
        runnable.run()
    }

    /**
     * A dispatch is always requested, yet dispatch runs the block inline, so it finishes before
     * dispatch returns.
     */
    override fun isDispatchNeeded(coroutineContext: DispatchContext): Boolean {
        return true
    }
}
