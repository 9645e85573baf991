/*
 * Lists each outside service the internal VK UI component needs and supplies every one through a
 * default method, reading a component holder on each call instead of storing anything. Most use
 * cases come from the VK integration DI holder, while the player, account settings, local media,
 * routing and account manager come from their own holders. Impl adds nothing, so passing Impl()
 * yields exactly these defaults, and another implementation could override single getters.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.feature.vk.accout.settings.api.VkAccountSettingsManager
import com.galnorix.vmp.feature.vk.accout.settings.di.VkAccountSettingsUiComponentHolder
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.library.VkSendListeningDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.lyrics.VkGetLyricsUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.VkGetPlaylistByIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkGetStatusBroadcastingHashUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkSendStatusBroadcastingDataUseCase
import com.galnorix.vmp.vk.integration.api.usecase.status.VkToggleStatusBroadcastingUseCase
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackUrlUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeAction

internal interface VkIntegrationInternalDependencies {

    /**
     * Goes through VkIntegrationDIComponentHolder.component, so that component must be ready
     * before the first call; the same holds for the hash, lyrics, playlist-by-id, listening-data
     * and toggle getters below.
     */
    fun getSendStatusBroadcastingDataUseCase(): VkSendStatusBroadcastingDataUseCase {
        return VkIntegrationDIComponentHolder.component.sendStatusBroadcastingData
    }

    fun getStatusBroadcastingHashUseCase(): VkGetStatusBroadcastingHashUseCase {
        return VkIntegrationDIComponentHolder.component.statusBroadcastingHash
    }

    fun getLyricsUseCase(): VkGetLyricsUseCase {
        return VkIntegrationDIComponentHolder.component.lyrics
    }

    fun getPlaylistByIdUseCase(): VkGetPlaylistByIdUseCase {
        return VkIntegrationDIComponentHolder.component.playlistById
    }

    fun getPlayerContentManager(): PlayerContentManager {
        return CommonPlayerComponentHolder.component.playerContentManager
    }

    fun getAccountSettingsManager(): VkAccountSettingsManager {
        return VkAccountSettingsUiComponentHolder.component.settingsManager
    }

    fun getLocalMediaProvider(): LocalMediaProvider {
        return LocalMediaComponentHolder.component.mediaProvider
    }

    fun getSendListeningDataUseCase(): VkSendListeningDataUseCase {
        return VkIntegrationDIComponentHolder.component.sendListeningData
    }

    fun getGlobalRouter(): GlobalRouter {
        return RoutingComponentHolder.router
    }

    /**
     * Reaches back into this package's own public UI component holder, so that component must be
     * available before the internal module asks for this action, and each call reads it again.
     */
    fun getTrackLibraryLikeAction(): VkTrackLibraryLikeAction {
        return VkIntegrationUiComponentHolder.component.trackLibraryLikeAction
    }

    fun getAccountManager(): VkAccountManager {
        return VkAccountManagerComponentHolder.component.accountManager
    }

    fun getToggleStatusBroadcastingUseCase(): VkToggleStatusBroadcastingUseCase {
        return VkIntegrationDIComponentHolder.component.toggleStatusBroadcasting
    }

    /**
     * Unlike the other use cases, this one comes from a getter function on
     * VkIntegrationComponentHolder rather than from a component property.
     */
    fun getTrackUrlUseCase(): GetTrackUrlUseCase {
        return VkIntegrationComponentHolder.getTrackUrlUseCase()
    }

    /**
     * Empty body: every getter uses the interface defaults above.
     */
    class Impl : VkIntegrationInternalDependencies
}
