/*
 * Contract for the library data layer: paging catalog sections, reporting playback time, loading
 * control data and reordering tracks. Every method suspends, and reordering needs a
 * caller-supplied hash and an optional previous track id.
 */
package com.galnorix.vmp.plugin.vk.data.api.library

import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryControlData
import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryPage
import com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse

interface LibraryRepository {
    suspend fun getLibraryPage(pageId: String, offset: String): PagedResponse<LibraryPage>
    suspend fun sendListeningData(fullId: TrackFullId, playbackDuration: Int)
    suspend fun getLibraryControlData(): LibraryControlData
    suspend fun reorderAudio(
        audioId: String,
        previousAudioId: String?,
        ownerId: String,
        reorderHash:String
    )
}
