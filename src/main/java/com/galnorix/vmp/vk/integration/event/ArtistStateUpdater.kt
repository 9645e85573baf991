package com.galnorix.vmp.vk.integration.event

/**
 * Enables components within the application to emit [ArtistStateNotifier.State] changes.
 */
interface ArtistStateUpdater {

    /** Emits new [state] event **/
    fun updateState(state: ArtistStateNotifier.State)
}
