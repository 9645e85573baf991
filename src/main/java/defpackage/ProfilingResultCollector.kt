/*
 * Streams Android profiling results into a channel. A listener forwards each ProfilingResult
 * through trySend. It is registered for all results and unregistered once the producer scope is
 * closed.
 */
package defpackage

import android.content.Context
import android.os.ProfilingManager
import android.os.ProfilingResult
import java.util.function.Consumer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<ProfilingResult>.collectProfilingResults(
    context: Context
) {

    val profilingResultListener =
        Consumer<ProfilingResult> { result -> trySend(result) }

    val profilingManager =
        context.getSystemService(
            ProfilingManager::class.java
        )

    // This executor runs each callback directly on whichever thread delivers it.
    profilingManager.registerForAllProfilingResults(
        { it.run() },
        profilingResultListener
    )

    awaitClose {

        profilingManager.unregisterForAllProfilingResults(
            profilingResultListener
        )

    }
}
