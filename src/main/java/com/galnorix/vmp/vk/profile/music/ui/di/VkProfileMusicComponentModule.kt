/*
 * Implements the component with a view model factory that builds VkProfileMusicViewModel from the
 * delegated dependencies.
 */
package com.galnorix.vmp.vk.profile.music.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.galnorix.vmp.vk.profile.music.ui.screen.VkProfileMusicViewModel

internal interface VkProfileMusicComponentModule : VkProfileMusicComponent {
    class Impl(
        dependencies: VkProfileMusicComponentDependencies,
    ) : VkProfileMusicComponentModule,
        VkProfileMusicComponentDependencies by dependencies {

        /**
         * Being a getter, this builds a new factory on each read. The factory has one initializer,
         * so asking it for any other view model class fails.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = InitializerViewModelFactoryBuilder().apply {
                // The dependency getters run when the initializer runs, so each new view model
                // gets values fetched from the holders at that moment.
                addInitializer(clazz = VkProfileMusicViewModel::class) {
                    VkProfileMusicViewModel(
                        changeProfileMusicFollowingStatusUseCase = changeFollowingStatusUseCase,
                        getProfileMusicPageSectionIdUseCase = profileMusicPageSectionId,
                        getProfileMusicPageUseCase = profileMusicPageUseCase,
                        localTrackStateHandler = localTrackStateHandler
                    )
                }
            }.build()
    }
}
