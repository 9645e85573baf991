/*
 * Reads an added playlist's ids from the snake_case JSON keys playlist_id and owner_id.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AddedPlaylistInfoApi(
    @SerialName("playlist_id") val playlistId: String,
    @SerialName("owner_id") val ownerId: String
)
