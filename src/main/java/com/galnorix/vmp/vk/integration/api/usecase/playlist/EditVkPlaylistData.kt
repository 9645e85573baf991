/*
 * Holds the fields for a playlist edit. description may be null, and coverData says whether to set
 * an image, remove the cover or keep it.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.vk.integration.model.VkTrackFullId

class EditVkPlaylistData(
    val title: String,
    val description: String?,
    val coverData: VkCoverData,
    val tracks: List<VkTrackFullId>
) {
    sealed interface VkCoverData {
        class Image(val data: String) : VkCoverData
        data object NoCover : VkCoverData
        data object NoChanges : VkCoverData
    }
}
