/*
 * Moves between a track's canRestore flag and a library state, in both directions.
 */
package com.galnorix.vmp.vk.integration.api.mapper

import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

object VkTrackWithLibraryStateMapper {

    /**
     * Only DELETED sets canRestore to true; ADDED and RESTORED both clear it.
     */
    fun applyLibraryState(track: VkTrackRemote, state: LibraryState): VkTrackRemote {
        return when (state) {
            LibraryState.ADDED -> track.copy(canRestore = false)
            LibraryState.DELETED -> track.copy(canRestore = true)
            LibraryState.RESTORED -> track.copy(canRestore = false)
        }
    }

    fun resolveLibraryState(track: VkTrackRemote, userId: String): VkTrackWithLibraryStateMapper.LibraryState {
        // The checks run in order, so a track with canRestore true resolves to RESTORED whatever
        // its owner.
        return when {
            track.canRestore -> LibraryState.RESTORED
            track.ownerId == userId -> LibraryState.DELETED
            else -> LibraryState.ADDED
        }
    }

    enum class LibraryState {
        ADDED,
        DELETED,
        RESTORED,
    }
}
