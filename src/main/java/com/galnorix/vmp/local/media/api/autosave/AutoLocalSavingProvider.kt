/*
 * Contract for a provider that saves a media track locally and returns the saved item, or null,
 * through its media content provider.
 */
package com.galnorix.vmp.local.media.api.autosave

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

interface AutoLocalSavingProvider<T> : CommonProviderCollector.Provider {
    val contentProvider: MediaContentProvider<*>
    suspend fun autoSaveTrack(mediaTrack: T, fromLibraryOnly: Boolean): LocalMediaItem?
}
