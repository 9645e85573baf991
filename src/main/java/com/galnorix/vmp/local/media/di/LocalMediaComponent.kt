/*
 * Declares the local media services (savers, managers and providers) that other code reads from
 * the feature's component. LocalMediaComponentImpl answers each property by forwarding it to
 * LocalMediaComponentModule.Impl.
 */
package com.galnorix.vmp.local.media.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.data.downloader.MediaDownloader
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver
import com.galnorix.vmp.local.media.manager.LocalDownloadManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.facade.LocalMediaCachePlayedSettingsFacade

interface LocalMediaComponent : DIComponent {
    /**
     * Both savers share the LocalMediaSaver type: the module backs internalSaver with
     * InternalMediaSaver and externalSaver with ExternalMediaSaver.
     */
    val internalSaver: LocalMediaSaver

    val externalSaver: LocalMediaSaver

    val mediaDownloader: MediaDownloader

    val storageManager: LocalStorageManager

    val mediaProvider: LocalMediaProvider

    val settingsManager: LocalMediaSettingsManager

    val downloadManager: LocalDownloadManager

    val cachePlayedSettingsFacade: LocalMediaCachePlayedSettingsFacade

    val mediaStorage: LocalMediaStorage
}
