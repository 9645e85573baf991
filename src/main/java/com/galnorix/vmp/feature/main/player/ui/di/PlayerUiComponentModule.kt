/*
 * Builds the ViewModelProvider.Factory that PlayerUiComponent exposes, with one initializer for
 * each of three player view models. Impl gets its collaborators by delegating
 * PlayerUiComponentDependencies, so names like globalRouter inside the initializers call those
 * getters. The getters run only when a view model is created, not when the factory is built.
 */
package com.galnorix.vmp.feature.main.player.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.PlayerBottomSheetViewModel
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainViewModel
import com.galnorix.vmp.feature.main.player.ui.screen.queue.PlayerQueueViewModel

internal interface PlayerUiComponentModule : PlayerUiComponent {

    class Impl(
        private val dependencies: PlayerUiComponentDependencies
    ) : PlayerUiComponentModule, PlayerUiComponentDependencies by dependencies {

        /**
         * This is a getter, not a stored value, so each read builds a new factory. That factory
         * runs an initializer only when its view model class is requested, and only these three
         * classes are registered.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer {
                    // The arguments are positional, so their order has to match the constructor's
                    // parameters.
                    PlayerMainViewModel(
                        globalRouter,
                        dataStore,
                        playerContentManager,
                        CurrentTrackUseCase,
                        sleepTimerManager
                    )
                }

                initializer {
                    PlayerBottomSheetViewModel(
                        CurrentTrackUseCase,
                        playbackPreferencesManager,
                        playerContentManager,
                    )
                }

                initializer {
                    // Each PlayerQueueViewModel gets its own new CommonLocalTrackStateHandler,
                    // which wraps the storage read when the view model is created.
                    PlayerQueueViewModel(
                        playerContentManager = playerContentManager,
                        localMediaProvider = localMediaProvider,
                        commonLocalTrackStateHandler = CommonLocalTrackStateHandler(localMediaStorage)
                    )
                }
            }
    }
}
