/*
 * Contract for one local media source that converts files to items and ids, updates stored items,
 * builds order entries and imports serialized data.
 */
package com.galnorix.vmp.local.media.data.api

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource
import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrderItem
import java.io.File

interface LocalMediaItemProvider<T : LocalMediaItem, I : LocalMediaItemId> {
    val source: LocalMediaSource

    suspend fun toItemId(mediaFile: File): I
    suspend fun toMediaItem(mediaFile: File): T?

    suspend fun updateMediaItem(mediaItem: LocalMediaItem): String
    fun getOrderItem(itemId: LocalMediaItemId): LocalOrderItem

    /**
     * May be null; when present, it migrates existing files into items and parses ids from stored
     * strings.
     */
    val migrationHelper: MigrationHelper?

    suspend fun importFromData(mediaFile: File, data: String)

    interface MigrationHelper {
        suspend fun migrateFile(mediaFile: File): LocalMediaItem

        fun parseItemId(data: String): LocalMediaItemId
    }
}
