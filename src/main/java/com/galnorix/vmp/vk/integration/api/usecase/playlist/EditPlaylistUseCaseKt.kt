/*
 * Translates EditVkPlaylistData into the repository's EditPlaylistData. Title and description pass
 * through unchanged, the cover choice is converted case by case, and each track id is turned into
 * its full-id form.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.model.EditPlaylistData
import com.galnorix.vmp.vk.integration.model.toTrackFullId

private fun EditVkPlaylistData.VkCoverData.mapCoverData(): EditPlaylistData.CoverData {
    return when (this) {
        is EditVkPlaylistData.VkCoverData.Image -> EditPlaylistData.CoverData.Image(data)
        is EditVkPlaylistData.VkCoverData.NoChanges -> EditPlaylistData.CoverData.NoChanges
        is EditVkPlaylistData.VkCoverData.NoCover -> EditPlaylistData.CoverData.NoCover
    }
}

internal fun EditVkPlaylistData.toPlaylistData() = this.mapToPlaylistData()

private fun EditVkPlaylistData.mapToPlaylistData(): EditPlaylistData {
    return EditPlaylistData(
        title = title,
        description = description,
        coverData = coverData.mapCoverData(),
        tracks = tracks.map { it.toTrackFullId() }
    )
}
