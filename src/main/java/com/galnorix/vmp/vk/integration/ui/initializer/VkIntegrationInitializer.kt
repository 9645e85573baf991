/*
 * Wires the VK integration into app-wide registries. doInitialize immediately registers the VK
 * screen providers and the plugin component provider. It then queues one named action with the
 * application onCreate collector. When that action runs, it registers the local-media, player and
 * auto-saving suppliers, constructs the library and account state handlers, starts two components
 * and registers the lyrics provider, in that order. Most registrations pass lambdas, so component
 * holders are read when a collector invokes the supplier, not during registration.
 */
package com.galnorix.vmp.vk.integration.ui.initializer

import com.google.auto.service.AutoService
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.startup.AppOnCreateInitializeAction
import com.galnorix.vmp.common.startup.ApplicationOnCreateInitializeActionsCollector
import com.galnorix.vmp.common.startup.BaseInitializer
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapterCollector
import com.galnorix.vmp.local.media.api.autosave.AutoLocalSavingProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter
import com.galnorix.vmp.local.media.api.autosave.AutoLocalSavingProviderCollector
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProviderCollector
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapterCollector
import com.galnorix.vmp.player.api.MusicServiceDataProvider
import com.galnorix.vmp.player.api.MusicServiceDataProviderCollector
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.plugin.vk.data.di.VkPluginIntegrationComponentHolder
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.ui.di.VkIntegrationInternalUiComponentHolder
import com.galnorix.vmp.vk.integration.ui.di.VkPluginIntegrationComponentImpl
import com.galnorix.vmp.vk.integration.ui.internal.AccountStateHandleInternalImpl
import com.galnorix.vmp.vk.integration.ui.internal.LibraryStateHandlerInternalImpl
import com.galnorix.vmp.vk.integration.ui.internal.VkLocalTrackLibraryStateHandlerInternalImpl
import com.galnorix.vmp.vk.integration.ui.local.VkAutoLocalSavingProviderImpl
import com.galnorix.vmp.vk.integration.ui.local.VkLocalMediaItemProvider
import com.galnorix.vmp.vk.integration.ui.local.VkMediaContentProviderImpl
import com.galnorix.vmp.vk.integration.ui.local.ui.VkLocalMediaItemUiAdapter
import com.galnorix.vmp.vk.integration.ui.navigation.adapters

/**
 * AutoService generates a ServiceLoader entry under BaseInitializer, so this class is found
 * through that service file rather than a direct reference. That lookup relies on the public
 * no-argument constructor it has.
 */
@AutoService(BaseInitializer::class)
class VkIntegrationInitializer : BaseInitializer() {
    override fun doInitialize() {
        registerVkScreenAdapters()
        initVkPluginIntegrationComponentProvider()
        // The steps that touch the component holders run inside this onCreate action rather than
        // directly in doInitialize.
        ApplicationOnCreateInitializeActionsCollector.register(
            AppOnCreateInitializeAction(
                eventName = "VkIntegrationInitializer",
                action = { application ->
                    registerLocalMediaCollectors()
                    registerPlayerAdapters()
                    registerAutoLocalSavingProvider()
                    initStateHandlers()
                    initUiComponentState()
                }
            )
        )
    }

    private fun registerVkScreenAdapters() {
        // A supplier is registered, so adapters is read when the collector asks for providers, not
        // here.
        ScreenProviderCollector.registerScreenProviders { adapters }
    }

    /**
     * Each invocation of these suppliers creates a new provider or adapter instance.
     */
    fun registerLocalMediaCollectors() {
        LocalMediaItemProviderCollector.register {
            VkLocalMediaItemProvider()
        }
        LocalMediaItemUiAdapterCollector.addSupplier {
            // This cast only adapts the adapter to the collector's LocalMediaItem type parameter.
            // Type arguments are erased at runtime, so the item type is not checked here, and the
            // same holds for the casts in the player and auto-saving suppliers below.
            VkLocalMediaItemUiAdapter() as LocalMediaItemUiAdapter<LocalMediaItem>
        }
    }

    fun registerPlayerAdapters() {
        MainPlayerMediaTrackToUiAdapterCollector.addSupplier {
            // Both suppliers return members of the same internal UI component, fetched from the
            // holder each time a supplier runs.
            VkIntegrationInternalUiComponentHolder.component.mediaTrackToUiAdapter
                as MainPlayerMediaTrackToUiAdapter<MediaTrack>
        }
        MusicServiceDataProviderCollector.addSupplier {
            VkIntegrationInternalUiComponentHolder.component.musicServiceDataProvider
                as MusicServiceDataProvider<MediaTrack>
        }
    }

    fun registerAutoLocalSavingProvider() {
        AutoLocalSavingProviderCollector.addSupplier {
            // Each supplier call builds a new auto-saving provider that wraps a fresh content
            // provider over the raw content provider, together with the account manager from the
            // account component.
            VkAutoLocalSavingProviderImpl(
                contentProvider = VkMediaContentProviderImpl(
                    rawContentProvider = VkIntegrationComponentHolder.rawContentProvider()
                ),
                vkAccountManager = VkAccountManagerComponentHolder.component.accountManager
            ) as AutoLocalSavingProvider<MediaTrack>
        }
    }

    fun initStateHandlers() {
        // Both library handlers receive the same player content manager and public library state
        // notifier; the local-track variant also gets the local like interactor.
        LibraryStateHandlerInternalImpl(
            playerContentManager = CommonPlayerComponentHolder.component.playerContentManager,
            libraryStateNotifier = VkIntegrationDIComponentHolder.component.publicLibraryStateNotifier
        )
        VkLocalTrackLibraryStateHandlerInternalImpl(
            playerContentManager = CommonPlayerComponentHolder.component.playerContentManager,
            libraryStateNotifier = VkIntegrationDIComponentHolder.component.publicLibraryStateNotifier,
            localVkTrackLikeActionInteractor = VkIntegrationInternalUiComponentHolder.component.localInteractor
        )
        AccountStateHandleInternalImpl(
            vkAccountManager = VkAccountManagerComponentHolder.component.accountManager
        )

        // Both components are started only after the three state handlers above have been
        // constructed.
        VkIntegrationInternalUiComponentHolder.component.statusBroadcastingHandler.start()
        VkIntegrationInternalUiComponentHolder.component.playbackEventSender.start()
    }

    fun initUiComponentState() {
        VkIntegrationInternalUiComponentHolder.component.lyricsIntegrationManager.registerProvider()
    }

    private fun initVkPluginIntegrationComponentProvider() {
        // The provider is a lambda, so VkPluginIntegrationComponentImpl is constructed when the
        // holder invokes it, not here.
        VkPluginIntegrationComponentHolder.setComponentProvider { VkPluginIntegrationComponentImpl() }
    }
}
