/*
 * Coroutine dispatcher that sends every block to one WorkerPool built from the constructor's pool
 * sizes, keep-alive time and name. The same pool is exposed as the Executor and is closed with the
 * dispatcher.
 */
package defpackage

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

internal open class ExecutorDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : DispatcherExecutor2() {
    /**
     * Created once during construction. createPool can read the constructor properties because
     * they are initialized before body properties.
     */
    private var workerPool = createPool()

    override val executor: Executor
        get() = workerPool

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        workerPool.dispatch(block)
    }

    /**
     * Unlike dispatch, this passes tailDispatch = true to the pool.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        workerPool.dispatch(block, tailDispatch = true)
    }


    fun createPool() = WorkerPool(
        corePoolSize,
        maxPoolSize,
        idleWorkerKeepAliveNs,
        schedulerName
    )

    /**
     * Forwards an explicit TaskContext together with the caller's tailDispatch choice.
     */
    fun dispatchInternal(block: Runnable, context: TaskContext, tailDispatch: Boolean) {
        workerPool.dispatch(block, context, tailDispatch)
    }

    override fun close() {
        workerPool.close()
    }
}
