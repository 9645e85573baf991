/*
 * Converts the use-case cover choice into the repository's cover type, so cover edits can be
 * passed down as EditPlaylistData.CoverData.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.model.EditPlaylistData

private fun EditVkPlaylistData.VkCoverData.mapCoverData(): EditPlaylistData.CoverData {
    // The when covers every subtype of the sealed interface, so adding a new VkCoverData subtype
    // stops compilation here until it is mapped.
    return when (this) {
        is EditVkPlaylistData.VkCoverData.Image -> EditPlaylistData.CoverData.Image(data)
        is EditVkPlaylistData.VkCoverData.NoChanges -> EditPlaylistData.CoverData.NoChanges
        is EditVkPlaylistData.VkCoverData.NoCover -> EditPlaylistData.CoverData.NoCover
    }
}

internal fun EditVkPlaylistData.VkCoverData.toCoverData() = mapCoverData()
