package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder

/**
 * Each getter resolves its holder at call time. Nothing is cached here, so a caller that needs one
 * shared instance must keep the result.
 */
object Dependencies {
    fun getAccountManager(): VkAccountManager {
        // Unlike the other getters, this calls createComponent() on every call instead of reading
        // a held instance or getComponent().
        return VkAccountManagerComponentHolder.createComponent()
            .getAccountManager()
    }

    fun getPlaylistUseCase(): GetPlaylistUseCase {
        return VkIntegrationComponentHolder.instance
            .getPlaylist()
    }

    fun getGlobalRouter(): GlobalRouter {
        return RoutingComponentHolder.instance
            .getRouter()
    }

    fun getLocalMediaProvider(): LocalMediaProvider {
        return LocalMediaComponentHolder.getComponent()
            .getMediaProvider()
    }

}
