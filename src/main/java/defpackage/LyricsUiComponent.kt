/*
 * Builds the lyrics UI controller and view model factory from injected dependencies, which Impl
 * exposes by forwarding. Both members are getters, so every access constructs a fresh object
 * instead of caching one.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

interface Module : LyricsUiApi {

    /**
     * Implements LyricsUiDependencies by forwarding every one of its members to dependencies.
     */
    class Impl(
				private val dependencies: LyricsUiDependencies
		) : Module, LyricsUiDependencies by dependencies {
        /**
         * A new controller is created on each read of this property.
         */
        override val lyricsPlaybackBottomViewController: ChildViewController
            get() = LyricsPlaybackBottomViewControllerImpl(
                currentTrackUseCase,
                playerContentManager
            )

        /**
         * The factory chooses an initializer by the requested view model class:
         * LyricsScreenViewModel or NoOpModule.
         */
        override val viewModelProviderFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer {
                    LyricsScreenViewModel(
                        requestHolderHandler = requestHolderHandler,
                        lyricsSettings = lyricsSettings,
                        translator = translator
                    )
                }

                initializer { NoOpModule() }
            }
    }
}
