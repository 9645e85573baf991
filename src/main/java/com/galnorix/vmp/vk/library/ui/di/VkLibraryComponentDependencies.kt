/*
 * Collects the library screen's dependencies from other features' DI holders. Every property is a
 * default getter. On each access it asks a holder for its current component, casts it to the
 * expected type and returns one member. Nothing is cached here. If a holder returns another
 * component type, the cast throws ClassCastException at that access and not at construction.
 */
package com.galnorix.vmp.vk.library.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponent
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.di.LocalMediaComponent
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.library.GetLibraryPageUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.VkGetLibraryControlDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.library.VkReorderLibraryTrackUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponent
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifier

internal interface VkLibraryComponentDependencies {
    val localMediaProvider: LocalMediaProvider
        get() {
            // The cast assumes this holder was set up with a LocalMediaComponent.
            val component = LocalMediaComponentHolder.getComponent() as LocalMediaComponent
            return component.mediaProvider
        }

    /**
     * The router is taken directly from RoutingComponentHolder, with no component cast.
     */
    val globalRouter: GlobalRouter
        get() = RoutingComponentHolder.getGlobalRouter()

    val libraryStateNotifier: LibraryStateNotifier
        get() {
            // Four properties read the VK integration component in this same way, and each returns
            // a different member.
            val component = VkIntegrationDIComponentHolder.getComponent() as VkIntegrationDIComponent
            return component.publicLibraryStateNotifier
        }

    val reorderLibraryTrackUseCase: VkReorderLibraryTrackUseCase
        get() {
            val component = VkIntegrationDIComponentHolder.getComponent() as VkIntegrationDIComponent
            return component.reorderLibraryTrack
        }

    val libraryPageUseCase: GetLibraryPageUseCase
        get() {
            val component = VkIntegrationDIComponentHolder.getComponent() as VkIntegrationDIComponent
            return component.libraryPage
        }

    val libraryControlDataUseCase: VkGetLibraryControlDataUseCase
        get() {
            val component = VkIntegrationDIComponentHolder.getComponent() as VkIntegrationDIComponent
            return component.libraryControlData
        }

    val localTrackStateHandler: CommonLocalTrackStateHandler
        get() {
            val component = GeneralIntegrationUiComponentHolder.getComponent() as GeneralIntegrationUiComponent
            return component.trackStateHandler
        }

    /**
     * Impl overrides nothing, so it only makes the default getters concrete. Another
     * implementation can be passed to VkLibraryComponentImpl in its place.
     */
    class Impl : VkLibraryComponentDependencies
}
