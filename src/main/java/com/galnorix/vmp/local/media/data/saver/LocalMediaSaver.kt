package com.galnorix.vmp.local.media.data.saver

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

/**
 * Interface for saving media files to external storage.
 */
interface LocalMediaSaver {
  /**
   * Saves a media item to external storage with progress tracking.
   *
   * @param data Lambda function that receives progress updates via [LocalSavingState].
   * @param mediaItem The media item to save to external storage
   * @param subFolder Subdirectory path components for organizing saved files
   */
  suspend fun saveWithProgress(
    data: (LocalSavingState) -> Unit,
    mediaItem: LocalMediaItem,
    subFolder: Array<String>
  )

  /**
   * Saves a media item to external storage without progress tracking.
   *
   * Use [saveWithProgress] instead if you need to show progress to the user.
   *
   * @param mediaItem The media item to save to external storage
   * @param subFolder Subdirectory path components for organizing saved files
   */
  suspend fun save(mediaItem: LocalMediaItem, subFolder: Array<String>)
}
