package com.galnorix.vmp.vk.integration.event

/**
 * Enables components to emit [PlaylistStateNotifier.State] changes.
 */
interface PlaylistStateUpdater {

    /** Emits new [state] event **/
    fun updateState(state: PlaylistStateNotifier.State)
}
