/*
 * Coroutine dispatcher that runs every block on the shared default scheduler in its task mode,
 * with yields sent as tail dispatches.
 */
package defpackage

internal object LimitedIoDispatcher : CoroutineDispatcherLike() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.instance.dispatchOn(block, SchedulerConstants.taskMode, tailDispatch = false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.instance.dispatchOn(block, SchedulerConstants.taskMode, tailDispatch = true)
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcherLike {

        validate(parallelism)
        // At or above the threshold this unlimited dispatcher is returned itself; smaller values
        // get the base class's limited view.
        if (parallelism >= SchedulerConstants.parallelismThreshold) return this
        return super.limitedParallelism(parallelism)
    }
}
