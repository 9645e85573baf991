package com.galnorix.vmp.vk.integration.event

/**
 * Enables components within the application to emit [LibraryStateNotifier.State] changes.
 */
interface LibraryStateNotifierInternal : LibraryStateNotifier {

    /** Emits new [state] event **/
    fun updateState(state: LibraryStateNotifier.State)
}
