/*
 * Gathers the global router, artist state notifier and artist list use case that the artist list
 * screen needs, taking each from its component holder.
 */
package com.galnorix.vmp.vk.artist.list.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.integration.api.usecase.artist.GetArtistListUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.event.ArtistStateNotifier

/**
 * Each value is read once, when the object is first accessed, so it keeps whatever the holders
 * returned at that moment.
 */
internal object Dependencies {

    val router: GlobalRouter = RoutingComponentHolder.getGlobalRouter()

    val artistStateNotifier: ArtistStateNotifier = VkIntegrationComponentHolder.artistStateNotifier()

    val artistListUseCase: GetArtistListUseCase = VkIntegrationComponentHolder.getArtistList()
}
