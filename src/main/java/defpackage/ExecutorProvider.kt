/*
 * Builds a new coroutine dispatcher on each call, backed by a fixed-size pool of daemon threads
 * whose count comes from configHolder's config.
 */
package defpackage

import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

internal class ExecutorProvider : () -> ExecutorCoroutineDispatcher {

    override fun invoke(): ExecutorCoroutineDispatcher {
        // configHolder must be assigned before this runs, or the lateinit read throws.
        return Executors.newFixedThreadPool(configHolder.config.threadCount, ::newDaemonThread)
            .asCoroutineDispatcher()
    }

    private companion object {
        /**
         * Creates a daemon thread based on given runnable [r].
         */
        fun newDaemonThread(r: Runnable): Thread {
            // Daemon threads do not keep the JVM running once other threads end.
            return Thread(r).apply { isDaemon = true }
        }
    }

    internal lateinit var configHolder: ConfigHolder
}
