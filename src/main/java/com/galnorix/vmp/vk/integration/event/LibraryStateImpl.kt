/*
 * Broadcasts library events to collectors of state; unlike the artist and playlist notifiers this
 * is a class, so each instance has its own flow and scope.
 */
package com.galnorix.vmp.vk.integration.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Default [LibraryStateNotifierInternal] implementation.
 **/
internal class LibraryStateImpl : LibraryStateNotifierInternal {

    private val scope = CoroutineScope(Dispatchers.Default)

    private val mutableState: MutableSharedFlow<LibraryStateNotifier.State>

    override val state: SharedFlow<LibraryStateNotifier.State>

    init {
        mutableState = MutableSharedFlow()
        state = mutableState.asSharedFlow()
    }

    override fun updateState(state: LibraryStateNotifier.State) {
        // Each call starts its own coroutine, so two quick updates may not arrive in call order.
        scope.launch {
            mutableState.emit(state)
        }
    }
}
