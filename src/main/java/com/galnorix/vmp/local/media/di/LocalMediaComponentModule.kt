/*
 * Builds the services of the local media feature in one place. LocalMediaComponentModule.Impl
 * takes shared platform objects from its dependencies by delegation and wires them into providers,
 * managers and savers. It exposes them as LocalMediaComponentInternal properties, which
 * LocalMediaComponentImpl forwards. Some objects are delegated to lazyNone and others are assigned
 * during construction, so the order of declarations inside Impl matters.
 */
package com.galnorix.vmp.local.media.di

import androidx.work.WorkManager
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManagerImpl
import com.galnorix.vmp.local.media.data.downloader.MediaDownloader
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.data.saver.LocalMediaSaver
import com.galnorix.vmp.local.media.downloader.LocalMediaItemRawContentProvider
import com.galnorix.vmp.local.media.downloader.MediaDownloaderImpl
import com.galnorix.vmp.local.media.manager.LocalDownloadManager
import com.galnorix.vmp.local.media.manager.LocalDownloadManagerImpl
import com.galnorix.vmp.local.media.provider.LocalMediaProviderImpl
import com.galnorix.vmp.local.media.provider.LocalMediaStorageImpl
import com.galnorix.vmp.local.media.provider.order.LocalMediaOrderManager
import com.galnorix.vmp.local.media.provider.order.LocalMediaOrderManagerImpl
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManagerImpl
import com.galnorix.vmp.local.media.saver.external.ExternalMediaSaver
import com.galnorix.vmp.local.media.saver.external.mapper.LocalMediaItemToFileNameMapper
import com.galnorix.vmp.local.media.saver.internal.InternalMediaSaver
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.facade.LocalMediaCachePlayedSettingsFacade
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.facade.LocalMediaCachePlayedSettingsFacadeImpl

/** Модуль для провайдера локальных файлов. */
internal interface LocalMediaComponentModule : LocalMediaComponentInternal {

    /**
     * Members of LocalMediaProviderComponentDependencies, such as context, dataStore, json and
     * fileSystemProvider, are forwarded to the dependencies argument through class delegation.
     */
    class Impl(
        dependencies: LocalMediaProviderComponentDependencies
    ) : LocalMediaComponentModule, LocalMediaProviderComponentDependencies by dependencies {
        /**
         * Read from RoutingComponentHolder on each access, but downloadManager keeps whatever
         * router is current when Impl is constructed.
         */
        val router: GlobalRouter get() = RoutingComponentHolder.router

        /**
         * The same LocalMediaStorageImpl object goes here, to mediaDownloader and to mediaStorage.
         * json is passed as a lambda, so the callee reads it from the dependencies whenever it
         * invokes that lambda.
         */
        val mediaProviderImpl by lazyNone { LocalMediaProviderImpl(LocalMediaStorageImpl, orderManager, storageManager, providersManager, dataStore) { json } }
        val orderManager: LocalMediaOrderManager by lazyNone { LocalMediaOrderManagerImpl(orderProvider, providersManager, settingsManagerInternal) }
        val rawContentProvider by lazyNone { LocalMediaItemRawContentProvider(mediaProviderImpl) }

        override val settingsManagerInternal by lazyNone { LocalMediaSettingsManagerImpl(dataStore, context) }
        /**
         * Plain properties are assigned in declaration order during construction, so each may read
         * only delegated properties declared above it. This line reads the settingsManagerInternal
         * delegate just above; moving it higher would read a delegate that is not yet set.
         */
        override val settingsManager: LocalMediaSettingsManager = settingsManagerInternal
        override val storageManager: LocalStorageManager by lazyNone { LocalStorageManagerImpl(dataStore, fileSystemProvider, { json }) }

        override val downloadManager: LocalDownloadManager = LocalDownloadManagerImpl(context, fileSystemProvider, router, storageManager, rawContentProvider, settingsManagerInternal, WorkManager.getInstance(context))
        override val mediaDownloader: MediaDownloader = MediaDownloaderImpl(LocalMediaStorageImpl)
        override val mediaProvider: LocalMediaProvider = mediaProviderImpl
        override val mediaStorage: LocalMediaStorage = LocalMediaStorageImpl
        /**
         * mediaProvider is assigned above this line, so the saver receives mediaProviderImpl
         * rather than null.
         */
        override val internalSaver: LocalMediaSaver = InternalMediaSaver(fileSystemProvider, orderManager, storageManager, mediaProvider, providersManager)
        override val cachePlayedSettingsFacade: LocalMediaCachePlayedSettingsFacade by lazyNone { LocalMediaCachePlayedSettingsFacadeImpl(router, settingsManagerInternal) }

        override val externalSaver: ExternalMediaSaver = ExternalMediaSaver(fileSystemProvider, LocalMediaItemToFileNameMapper(), storageManager, mediaProvider)
    }
}
