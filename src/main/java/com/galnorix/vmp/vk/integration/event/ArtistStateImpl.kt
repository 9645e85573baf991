/*
 * Process-wide broadcaster of artist subscribe and unsubscribe events, exposing a read-only view
 * of one MutableSharedFlow.
 */
package com.galnorix.vmp.vk.integration.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Default [ArtistStateNotifier] implementation
 */
internal object ArtistStateImpl : ArtistStateNotifier, ArtistStateUpdater {

    private val scope = CoroutineScope(Dispatchers.Default)

    private val mutableState: MutableSharedFlow<ArtistStateNotifier.State>

    override val state: SharedFlow<ArtistStateNotifier.State>

    init {
        mutableState = MutableSharedFlow()
        state = mutableState.asSharedFlow()
    }

    override fun updateState(state: ArtistStateNotifier.State) {
        // Emitting in a launched coroutine keeps callers from suspending; with no replay, events
        // sent while nobody collects are lost.
        scope.launch {
            mutableState.emit(state)
        }
    }
}
