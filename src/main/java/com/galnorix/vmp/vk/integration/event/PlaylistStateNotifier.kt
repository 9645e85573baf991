package com.galnorix.vmp.vk.integration.event

import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import kotlinx.coroutines.flow.Flow

/** Wrapper for VK playlist state via Kotlin [Flow]. Provides the ability to act on data changes in a common way. **/
interface PlaylistStateNotifier {

    /**
     *  Represents all possible event states consumed by this notifier.
     */
    sealed interface State {

        class Add(val playlist: VkPlaylistInfo) : State
        /**
         * Delete and Update name a playlist by its id and owner pair, while Add carries the full
         * info.
         */
        class Delete(val playlistId: String, val playlistOwnerId: String) : State
        /**
         * The title is always required, but description and coverUrl may be null.
         */
        class Update(
            val playlistId: String,
            val playlistOwnerId: String,
            val title: String,
            val description: String?,
            val coverUrl: String?
        ) : State
    }

    /**
     * A hot flow that emits anytime a playlist is added, deleted or updated.
     */
    val state: Flow<State>
}
