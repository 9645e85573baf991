/*
 * Wraps the container's Executor, looked up by a key qualified with Annotation, as a coroutine
 * dispatcher; a non-Executor value fails the cast.
 */
package defpackage

import java.util.concurrent.Executor

object ExecutorDispatcherProvider : ComponentFactory {
    override fun create(env: ComponentContainer): CoroutineDispatcherLike {
        val executor = env.get(QualifiedKey.of(Annotation::class.java, Executor::class.java))
        return ExecutorDispatchers.from(executor as Executor)
    }
}
