/*
 * Builds the main coroutine dispatcher from Android's main looper through an async handler, and
 * throws IllegalStateException when no main looper exists.
 */
package defpackage

import android.os.Looper

internal class AndroidMainDispatcherFactory : ComponentFactory2 {
    override fun createDispatcher(allFactories: List<ComponentFactory2>): MainCoroutineDispatcher =
        HandlerContext(Looper.getMainLooper()?.asHandler(async = true) ?: throw IllegalStateException("The main looper is not available"))

    override fun hintOnError(): String = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"

    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2
}
