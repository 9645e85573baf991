/*
 * Singleton that fans playlist add, delete and update events out to every collector of state
 * through one shared flow.
 */
package com.galnorix.vmp.vk.integration.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Default [PlaylistStateNotifier] implementation
 */
internal object PlaylistStateImpl : PlaylistStateNotifier, PlaylistStateUpdater {

    private val scope = CoroutineScope(Dispatchers.Default)

    private val mutableState: MutableSharedFlow<PlaylistStateNotifier.State>

    override val state: SharedFlow<PlaylistStateNotifier.State>

    init {
        // MutableSharedFlow() keeps no replay and no buffer, so each emit suspends until all
        // current collectors have received it.
        mutableState = MutableSharedFlow()
        state = mutableState.asSharedFlow()
    }

    override fun updateState(state: PlaylistStateNotifier.State) {
        scope.launch {
            mutableState.emit(state)
        }
    }
}
