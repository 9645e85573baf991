package com.galnorix.vmp.plugin.vk.data.api.playlist.model

/**
 * title and tracks are required; cover defaults to NoChanges, description to null.
 */
class EditPlaylistData(
    val title: String,
    val description: String? = null,
    val coverData: CoverData = CoverData.NoChanges,
    val tracks: List<*>
) {
    sealed interface CoverData {
        data object NoChanges : CoverData
        data object NoCover : CoverData

        class Image(val data: String) : CoverData
    }
}
