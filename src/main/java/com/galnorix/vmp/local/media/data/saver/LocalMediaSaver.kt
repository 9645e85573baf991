package com.galnorix.vmp.local.media.data.saver

import com.galnorix.vmp.local.media.data.content.MediaContentChunk
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import kotlinx.coroutines.flow.Flow

/**
 * Interface for saving media files to external storage.
 */
interface LocalMediaSaver {
  /**
   * Saves a media item to external storage with progress tracking.
   *
   * @param data Lambda function that gives the content to save; progress comes as [LocalSavingState].
   * @param item The media item to save to external storage
   * @param subFolder Subdirectory path components for organizing saved files
   */
  suspend fun saveWithProgress(
    data: suspend () -> Flow<MediaContentChunk>,
    item: LocalMediaItem,
    vararg subFolder: String
  ): Flow<LocalSavingState.Single>

  /**
   * Tells whether the media item is already saved, so nothing needs fetching.
   *
   * @param item The media item to look for
   * @param subFolder Subdirectory path components for organizing saved files
   */
  suspend fun save(item: LocalMediaItem, vararg subFolder: String): Boolean
}
