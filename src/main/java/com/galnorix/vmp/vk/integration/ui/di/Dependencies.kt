/*
 * Gives the UI code of this package one place to reach services owned by other modules' component
 * holders: the account manager, the playlist use case, the global router and the local media
 * provider. Every getter and function reads its holder at the moment it is called, so nothing is
 * cached here and those holders must be set up before first use.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder

object Dependencies {
    val accountManager: VkAccountManager
        get() {
            return VkAccountManagerComponentHolder.component
                .accountManager
        }

    val playlistUseCase: GetPlaylistUseCase
        get() {
            return VkIntegrationComponentHolder.getPlaylist()
        }

    val globalRouter: GlobalRouter
        get() {
            return RoutingComponentHolder.router
        }

    /**
     * Both router forms simply return globalRouter, and mediaProvider() likewise returns
     * localMediaProvider().
     */
    val router: GlobalRouter get() = globalRouter

    fun router(): GlobalRouter = globalRouter

    fun localMediaProvider(): LocalMediaProvider {
        return LocalMediaComponentHolder.component
            .mediaProvider
    }

    fun mediaProvider(): LocalMediaProvider = localMediaProvider()

}
