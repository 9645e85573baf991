/*
 * Sets up the local-media module at startup. AutoService lists this class as a BaseInitializer
 * service for ServiceLoader discovery. doInitialize registers bottom-sheet screen providers and
 * queues an application onCreate action. That action builds an auto-saving manager from the
 * local-media and player components and starts it.
 */
package com.galnorix.vmp.local.media.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.startup.AppOnCreateInitializeAction
import com.galnorix.vmp.common.startup.ApplicationOnCreateInitializeActionsCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.internal.AutoLocalSavingManagerImpl
import com.galnorix.vmp.local.media.ui.navigation.getBottomSheetScreenAdapters
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

@AutoService(BaseInitializer::class)
internal class LocalMediaInitializer : BaseInitializer() {

    override fun doInitialize() {
        // The lambda is what gets registered, so getBottomSheetScreenAdapters runs when the
        // collector invokes it, not here.
        ScreenProviderCollector.registerScreenProviders { getBottomSheetScreenAdapters() }

        // Saving does not start during doInitialize, only when the collector runs this action.
        ApplicationOnCreateInitializeActionsCollector.register(
            AppOnCreateInitializeAction(eventName = "AutoLocalSavingManger") {
                startAutoLocalSaving()
            }
        )
    }

    /**
     * Each call creates and starts a new manager, so two calls run two managers; both component
     * holders must already be initialized.
     */
    fun startAutoLocalSaving() {
        val mediaDownloader = LocalMediaComponentHolder.component.mediaDownloader
        val internalSaver = LocalMediaComponentHolder.component.internalSaver
        val playerContentManager = CommonPlayerComponentHolder.component.playerContentManager
        val settingsManager = LocalMediaComponentHolder.component.settingsManager
        AutoLocalSavingManagerImpl(
            mediaDownloader = mediaDownloader,
            mediaSaver = internalSaver,
            localMediaSettingsManager = settingsManager,
            playerContentManager = playerContentManager
        ).start()
    }
}
