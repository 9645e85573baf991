/*
 * Pairs a cover URL with a data string as two read-only values.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

class VkPlaylistUploadedCover(
    val coverUrl: String,
    val coverData: String
)
