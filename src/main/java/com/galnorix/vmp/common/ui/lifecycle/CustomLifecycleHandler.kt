/*
 * Forwards every lifecycle event of one owner to a Callback and stores the callback's Bundle in
 * the saved-state registry under name. register() starts both. The handler detaches itself on
 * ON_DESTROY. With a null registry owner, only event forwarding happens.
 */
package com.galnorix.vmp.common.ui.lifecycle

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/** Обёртка над [LifecycleEventObserver] и [SavedStateRegistry]: пересылает события жизненного цикла
 * в [Callback], сохраняет его состояние под ключом [name] и сама отписывается при ON_DESTROY.
 * */
class CustomLifecycleHandler(
    private val name: String,
    lifecycleOwner: LifecycleOwner,
    savedStateRegistryOwner: SavedStateRegistryOwner?,
    private val callback: Callback,
) {
    interface Callback {
        fun onEvent(event: Lifecycle.Event)

        fun saveState(): Bundle
    }

    private val lifecycle = lifecycleOwner.lifecycle
    private val savedStateRegistry = savedStateRegistryOwner?.savedStateRegistry

    /**
     * Returns the bundle saved under name only once, because the registry drops it when it is
     * consumed; a second call or a missing registry gives null.
     */
    fun getPreviousState(): Bundle? {
        return savedStateRegistry?.consumeRestoredStateForKey(name)
    }

    /**
     * The registry rejects a second provider under the same key, so this should run once per name
     * until ON_DESTROY.
     */
    fun register() {
        lifecycle.addObserver(lifecycleObserver)
        savedStateRegistry?.registerSavedStateProvider(name, savedStateProvider)
    }

    private fun unregister() {
        lifecycle.removeObserver(lifecycleObserver)
        savedStateRegistry?.unregisterSavedStateProvider(name)
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        // Отписываемся до передачи ON_DESTROY в колбэк.
        if (event == Lifecycle.Event.ON_DESTROY) {
            unregister()
        }

        callback.onEvent(event)
    }

    private val savedStateProvider = SavedStateRegistry.SavedStateProvider {
        callback.saveState()
    }
}
