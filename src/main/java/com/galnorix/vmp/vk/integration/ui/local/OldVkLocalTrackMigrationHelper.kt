/*
 * Migrates an mp3 whose ID3 comment still holds the old JSON track shape to the current
 * VkTrackLocal form. migrateFile reads the comment through the data provider, decodes it with the
 * old serializer, converts it, re-encodes it and writes it back before returning the new item.
 * parseItemId rebuilds an id from an old "id_ownerId" string.
 */
package com.galnorix.vmp.vk.integration.ui.local

import com.galnorix.vmp.local.media.data.api.LocalMediaItemProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocalItemId
import com.galnorix.vmp.vk.integration.ui.local.model.OldVkLocalTrackItem
import com.galnorix.vmp.vk.integration.ui.local.model.toVkTrackLocal
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal class OldVkLocalTrackMigrationHelper(
    private val json: Json,
    private val localMediaItemDataProvider: VkLocalMediaItemDataProvider
): LocalMediaItemProvider.MigrationHelper {

    private val trackSerializer: KSerializer<OldVkLocalTrackItem> = OldVkLocalTrackItem.serializer()

    /**
     * If decoding fails it throws before anything is written, so the file is left unchanged; once
     * decoding succeeds, the file is rewritten before the item is returned.
     */
    override suspend fun migrateFile(mediaFile: File): VkTrackLocal {
        // Old format
        val comment = localMediaItemDataProvider.readComment(mediaFile)
        val oldTrackItem = json.decodeFromString(trackSerializer, comment)

        // Converts to new format
        val newItem = oldTrackItem.toVkTrackLocal()
        val newFormatJson = json.encodeToString<VkTrackLocal>(newItem)

        // Writes new format to file data
        localMediaItemDataProvider.writeComment(mediaFile, newFormatJson)

        return newItem
    }

    override fun parseItemId(data: String): LocalMediaItemId {
        // Previous format was "id_ownerId"
        val (id, ownerId) = data.split("_")
        return VkTrackLocalItemId(
            VkTrackFullId(
                trackId = id,
                ownerId = ownerId
            ),
        )
    }
}
