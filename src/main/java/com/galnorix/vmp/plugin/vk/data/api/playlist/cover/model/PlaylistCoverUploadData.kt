/*
 * Pairs the URL that a playlist cover is uploaded to with a hash.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist.cover.model

class PlaylistCoverUploadData(
    val uploadUrl: String,
    val hash: String
)
