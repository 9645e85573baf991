/*
 * Gives the profile music feature its use cases and its local track state handler through default
 * getters. The getters reach into the VK integration holder and the general integration UI holder.
 * No value is cached, so each read asks the holder again.
 */
package com.galnorix.vmp.vk.profile.music.ui.di

import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.catalog.GetProfileMusicPageSectionIdUseCase
import com.galnorix.vmp.vk.integration.api.usecase.profile.music.ChangeProfileMusicFollowingStatusUseCase
import com.galnorix.vmp.vk.integration.api.usecase.profile.music.GetProfileMusicPageUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder

internal interface VkProfileMusicComponentDependencies {
    val profileMusicPageSectionId: GetProfileMusicPageSectionIdUseCase
        get() = VkIntegrationComponentHolder.getProfileMusicPageSectionId()

    val changeFollowingStatusUseCase: ChangeProfileMusicFollowingStatusUseCase
        get() = VkIntegrationComponentHolder.changeProfileMusicFollowingStatus()

    val profileMusicPageUseCase: GetProfileMusicPageUseCase
        get() = VkIntegrationComponentHolder.getProfileMusicPage()

    /**
     * The general integration UI component is read on every access, so that holder must be able to
     * supply it whenever this is read.
     */
    val localTrackStateHandler: CommonLocalTrackStateHandler
        get() = GeneralIntegrationUiComponentHolder.component.trackStateHandler

    /**
     * Impl overrides nothing, so every value comes from the default getters above.
     */
    class Impl : VkProfileMusicComponentDependencies
}
