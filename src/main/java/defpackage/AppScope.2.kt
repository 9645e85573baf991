/*
 * Holds one app-wide coroutine scope that runs work on the main thread.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object AppScope : CoroutineScope {
    /**
     * With the supervisor job, a failing child leaves its siblings and the scope running.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
}
