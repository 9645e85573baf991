/*
 * Gives the artist screen its use cases, track state handler and router through getters that ask
 * other modules' component holders on every read. Nothing is cached here, so each access returns
 * whatever the holder supplies at that moment.
 */
package com.galnorix.vmp.vk.artist.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.artist.ChangeArtistStateUseCase
import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistPageUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder

internal object Dependencies {

    val getArtistPageUseCase: GetArtistPageUseCase get() = VkIntegrationComponentHolder.getArtistPage()

    val changeArtistStateUseCase: ChangeArtistStateUseCase get() = VkIntegrationComponentHolder.changeArtistStateUseCase()

    /**
     * Unlike the other getters, this one reads a property of the holder instance's component
     * instead of calling a holder function.
     */
    val localTrackStateHandler: CommonLocalTrackStateHandler get() = GeneralIntegrationUiComponentHolder.instance.component.trackStateHandler

    val router: GlobalRouter get() = RoutingComponentHolder.getGlobalRouter()
}
