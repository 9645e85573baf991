/*
 * Lists what the VK track list screen needs, each as a getter with a default body that reads a
 * global component holder, so Impl gets all of them without overriding anything. Nothing is cached
 * here, so each read calls the holder again; whether that returns the same instance is up to the
 * holders.
 */
package com.galnorix.vmp.vk.track.list.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetSimilarArtistTracksSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetSimilarTracksSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackListUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder

internal interface VkTrackListUiComponentDependencies {
    val similarTracksSectionIdUseCase: GetSimilarTracksSectionIdUseCase
        get() = VkIntegrationComponentHolder.getSimilarTracksSectionId()

    val globalRouter: GlobalRouter
        get() = RoutingComponentHolder.router

    val trackListUseCase: GetTrackListUseCase
        get() = VkIntegrationComponentHolder.getTrackListUseCase()

    val localTrackStateHandler: CommonLocalTrackStateHandler
        get() = GeneralIntegrationUiComponentHolder.component.trackStateHandler

    val similarArtistTracksSectionIdUseCase: GetSimilarArtistTracksSectionIdUseCase
        get() = VkIntegrationComponentHolder.getSimilarArtistTracksSectionId()

    /**
     * Empty implementation, used as the default dependencies by VkTrackListUiComponentImpl.
     */
    class Impl : VkTrackListUiComponentDependencies
}
