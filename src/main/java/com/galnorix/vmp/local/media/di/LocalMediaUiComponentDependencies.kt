/*
 * Supplies the local media UI with its collaborators. Each one is a default getter that reads the
 * matching component holder on every access, so Impl needs no body.
 */
package com.galnorix.vmp.local.media.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManagerInternal
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.facade.LocalMediaCachePlayedSettingsFacade

internal interface LocalMediaUiComponentDependencies {
    val fileSystemProvider: FileSystemProvider get() = FileSystemComponentHolder.component.fileSystemProvider
    val storageManager: LocalStorageManager get() = LocalMediaComponentHolder.component.storageManager
    val mediaProvider: LocalMediaProvider get() = LocalMediaComponentHolder.component.mediaProvider
    val router: GlobalRouter get() = RoutingComponentHolder.router
    val cachePlayedSettingsFacade: LocalMediaCachePlayedSettingsFacade get() = LocalMediaComponentHolder.component.cachePlayedSettingsFacade
    val mediaStorage: LocalMediaStorage get() = LocalMediaComponentHolder.component.mediaStorage
    val resultsHandler: ResultsHandler get() = RoutingComponentHolder.getResultsHandler()
    /**
     * Unlike the other local media values, this comes from LocalMediaComponentHolderInternal. That
     * holder's component is a separate LocalMediaComponentImpl from the one behind
     * LocalMediaComponentHolder, so this settings manager is not the same object as that holder's
     * settingsManager.
     */
    val settingsManagerInternal: LocalMediaSettingsManagerInternal get() = LocalMediaComponentHolderInternal.component.settingsManagerInternal

    class Impl : LocalMediaUiComponentDependencies
}
