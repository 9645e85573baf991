/*
 * Navigation target that returns a result after editing the playlist identified by playlistId.
 */
package com.galnorix.vmp.vk.navigation.playlist

import com.galnorix.vmp.common.navigation.entity.WithResultDirection

class VkEditPlaylistDirection(
    val playlistId: String,
) : WithResultDirection {

    override val resultKey: String = "VkEditPlaylistDirection_result_key"

    companion object

    /**
     * Success, a data object singleton, is the only variant.
     */
    sealed interface Result {

        data object Success : Result
    }
}
