package defpackage

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/** Transforms this [CoroutineDispatcher] into an [Executor]. */
fun CoroutineDispatcher.asExecutor(): Executor =
    ((this as? DispatcherExecutor2)?.executor ?: DispatcherExecutor(

        this))

/** A mapping of [Executor] to [CoroutineDispatcher]. */
fun Executor.asCoroutineDispatcher(): CoroutineDispatcher =
    (this as? DispatcherExecutor)?.dispatcher ?: ExecutorBackedDispatcher(

        this)

/** A mapping of [ExecutorService] to [DispatcherExecutor2]. */
fun ExecutorService.asDispatcherExecutor(): DispatcherExecutor2 =
    ExecutorBackedDispatcher(

        this)
