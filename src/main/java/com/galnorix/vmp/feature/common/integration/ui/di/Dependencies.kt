package com.galnorix.vmp.feature.common.integration.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.manager.LocalDownloadManager
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager

/**
 * Зависимости, необходимые для внутреннего использования в модуле.
 */
internal interface Dependencies {

    /**
     * Each getter reads its holder on every access rather than storing the value.
     */
    val storageManager: LocalStorageManager
        get() = LocalMediaComponentHolder.component.storageManager

    val router: GlobalRouter
        get() = RoutingComponentHolder.router

    val downloadManager: LocalDownloadManager
        get() = LocalMediaComponentHolder.component.downloadManager

    /**
     * Основная реализация зависимостей
     */
    class Impl : Dependencies
}
