/*
 * Copies coverData and coverUrl from the data-layer PlaylistUploadedCover into a
 * VkPlaylistUploadedCover, field by field.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.model.PlaylistUploadedCover

fun PlaylistUploadedCover.toVkPlaylistUploadedCover(): VkPlaylistUploadedCover {
    return VkPlaylistUploadedCover(
        coverData = this.coverData,
        coverUrl = this.coverUrl,
    )
}
