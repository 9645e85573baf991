/*
 * Pairs an uploaded playlist cover's URL with its data string.
 */
package com.galnorix.vmp.plugin.vk.data.model

class PlaylistUploadedCover(
    val coverUrl: String,
    val coverData: String
)
