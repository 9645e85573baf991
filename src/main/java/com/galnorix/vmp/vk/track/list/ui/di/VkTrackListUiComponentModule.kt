/*
 * Builds the ViewModel factory for the track list screen. Impl delegates every dependency property
 * to the given VkTrackListUiComponentDependencies and passes them into the VkTrackListViewModel
 * constructor.
 */
package com.galnorix.vmp.vk.track.list.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.vmp.vk.track.list.ui.screen.VkTrackListViewModel

internal interface VkTrackListUiComponentModule : VkTrackListUiComponent {

    class Impl(
        private val dependencies: VkTrackListUiComponentDependencies
    ) : VkTrackListUiComponentModule, VkTrackListUiComponentDependencies by dependencies {

        /**
         * A getter, so each read builds a new factory. The initializer, and with it the dependency
         * getters, runs only when a VkTrackListViewModel is created through that factory.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer {
                    VkTrackListViewModel(
                        getTrackListUseCase = trackListUseCase,
                        getSimilarArtistTracksSectionIdUseCase = similarArtistTracksSectionIdUseCase,
                        getSimilarTracksSectionIdUseCase = similarTracksSectionIdUseCase,
                        localTrackStateHandler = localTrackStateHandler,
                        router = globalRouter
                    )
                }
            }
    }
}
