/*
 * Stores each VK track as JSON in its mp3's ID3 comment and takes the item id from the file name.
 * Reading (toMediaItem) and writing (importFromData) go through one VkLocalMediaItemDataProvider.
 * The migration helper is built with that same provider and the same Json instance, so both paths
 * work on the same comment field. updateMediaItem only serializes the item and never touches a
 * file.
 */
package com.galnorix.vmp.vk.integration.ui.local

import com.galnorix.vmp.common.serialization.di.JsonComponent
import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrderItem
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalItemId
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalMediaSource
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalOrderItem
import java.io.File

class VkLocalMediaItemProvider: LocalMediaItemProvider<VkTrackLocal, VkTrackLocalItemId> {

    /**
     * Shared with the migration helper, so decoding here and encoding during migration use one
     * Json configuration.
     */
    private val json = JsonComponentHolder
        .instance
        .component.getJson()
    private val dataProvider = VkLocalMediaItemDataProvider()
    override val source = VkTrackLocalMediaSource

    override val migrationHelper: LocalMediaItemProvider.MigrationHelper = OldVkLocalTrackMigrationHelper(
        json = json,
        localMediaItemDataProvider = dataProvider
    )

    override fun getOrderItem(itemId: LocalMediaItemId): LocalOrderItem {
        // Keyed only by the raw id string of the given id.
        return VkTrackLocalOrderItem(itemId.id)
    }

    override suspend fun toMediaItem(mediaFile: File): VkTrackLocal {
        val data = dataProvider.readComment(mediaFile)
        return json.decodeFromString<VkTrackLocal>(data)
    }

    override suspend fun updateMediaItem(mediaItem: LocalMediaItem): String {
        // The cast throws ClassCastException for any item that is not a VkTrackLocal.
        return json.encodeToString<VkTrackLocal>(mediaItem as VkTrackLocal)
    }

    override suspend fun toItemId(mediaFile: File): VkTrackLocalItemId {
        // Format : id_ownerId
        val (id, ownerId) = mediaFile.nameWithoutExtension.split("_")
        return VkTrackLocalItemId(
            VkTrackFullId(
                trackId = id,
                ownerId = ownerId,
            ),
        )
    }

    override suspend fun importFromData(mediaFile: File, data: String) {
        // Replaces any existing comment with data as given, without checking that it decodes.
        dataProvider.writeComment(mediaFile, data)
    }
}
