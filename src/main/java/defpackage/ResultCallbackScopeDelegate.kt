package defpackage

import android.app.Activity
import androidx.lifecycle.Lifecycle

/**
 * Default implementation of [ResultCallbackScope] that:
 *  - collects callbacks via [addResultCallbacks] into a [ResultCallbackRegistry],
 *  - registers them with the owner (via [ResultDelivery]) when the owner reaches
 *    [Lifecycle.Event.ON_CREATE] and then hands the registry to [resultsHandler],
 *  - notifies the handler on [Lifecycle.Event.ON_DESTROY] whether the owner
 *    is finishing, and stops observing the owner.
 */
open class ResultCallbackScopeDelegate(
    private val resultsHandler: ResultsHandler,
) : ResultCallbackScope {
    val registry = ResultCallbackRegistry()

    /**
     * Lazy so that attach and ON_DESTROY add and remove the very same instance.
     */
    private val observer: androidx.lifecycle.anecdata by lazy {
        androidx.lifecycle.anecdata { owner, event -> onStateChanged(owner, event) }
    }

    fun onStateChanged(owner: LifecycleHolder, event: Lifecycle.Event) {
        // The resumed flag is refreshed on every event, before any handling, so the handler sees
        // the current state.
        registry.setResumed(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))

        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Callbacks are wired to the owner before the handler gets the registry. Callbacks
                // added after ON_CREATE are never registered here.
                registerResults(owner)
                registry.setOwnerClass(ClassReflection.keyOf(owner.javaClass))
                resultsHandler.onCreated(registry)
            }

            Lifecycle.Event.ON_DESTROY -> {
                // A Fragment without an activity, or any other owner type, counts as not
                // finishing.
                val isFinishing = when (owner) {
                    is Activity -> owner.isFinishing
                    is Fragment -> owner.activity?.isFinishing ?: false
                    else -> false
                }

                resultsHandler.onDestroyed(registry, isFinishing)
                // Stops further events once the owner is destroyed.
                owner.lifecycle.removeObserver(observer)
            }

            else -> {}
        }
    }

    override fun addResultCallbacks(resultCallbacks: (ResultCallbackRegistry) -> Unit) {
        resultCallbacks(registry)
    }

    override fun attach(lifecycleOwner: LifecycleHolder) {
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    private fun registerResults(owner: LifecycleHolder) {
        for (callback in registry.callbacks()) {
            // Owners that are neither ActivityHost nor Fragment register nothing.
            when (owner) {
                is ActivityHost -> ResultDelivery.registerActivity(owner, callback, resultsHandler)
                is Fragment -> ResultDelivery.registerFragment(owner, callback, resultsHandler)
            }
        }
    }
}
