package com.galnorix.vmp.local.media.data.provider

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource

/**
 * A data access layer for media items with support for source tracking,
 * ordering, and lifecycle management.
 *
 * This interface supports:
 * - CRUD operations on media items
 * - Source-based grouping and filtering
 * - Custom ordering
 */
interface LocalMediaProvider {
  /** Items of a source (null: every source), optionally in their saved order. */
  suspend fun getAll(source: LocalMediaSource?, ordered: Boolean = true): List<LocalMediaItem>

  suspend fun getItemById(id: LocalMediaItemId): LocalMediaItem

  suspend fun hasLocalMediaItem(id: LocalMediaItemId): Boolean

  suspend fun getLocalMediaIds(source: LocalMediaSource?): List<LocalMediaItemId>

  suspend fun getLocalPathForMediaItemId(id: LocalMediaItemId): String

  suspend fun getTotalCount(source: LocalMediaSource): Int

  /** Bytes taken by a source's files (null: every source). */
  suspend fun getMemoryTaken(source: LocalMediaSource?): Long

  suspend fun reorderItem(localMediaItemId: LocalMediaItemId, prevLocalMediaItemId: LocalMediaItemId?)

  suspend fun deleteLocalMediaItem(id: LocalMediaItemId)

  suspend fun deleteLocalMediaItems(items: List<LocalMediaItemId>)

  /** Removes all items from the local media storage, across all sources. */
  suspend fun deleteAll()

  /** Moves files left by older versions into the storage. */
  suspend fun migrate()
}
