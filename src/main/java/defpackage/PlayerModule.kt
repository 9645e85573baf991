/*
 * Wires the player feature. Impl takes outside PlayerDependencies and forwards context, data store
 * and JSON from them. It also lazily builds one equalizer manager, one playback preferences object
 * and one content manager per Impl. The view-model factory passes these same instances to every
 * view model it creates. playerControls returns the preferences object itself.
 */
package defpackage

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

interface PlayerModule : CommonPlayerComponent {

    class Impl(private val dependencies: PlayerDependencies) : PlayerModule, PlayerDependencies {

        private val equalizerManager: EqualizerManager by lazy {
            // JSON is passed as a lambda, so json() is only called when the manager invokes it.
            EqualizerManagerImpl(dataStore()) { json() }
        }

        private val playbackPreferences: PlaybackPreferences by lazy {
            // Building the preferences first forces equalizerManager to be created, because it is
            // a constructor argument.
            PlaybackPreferencesImpl(dataStore(), equalizerManager, json())
        }

        private val playerContentManager: PlayerContentManager by lazy { PlayerContentManager() }

        override fun audioViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                EqualizerViewModel(equalizerManager)
            }
            initializer {
                PlayerViewModel(playbackPreferences)
            }
            initializer {
                PlayerControlsViewModel(playbackPreferences)
            }
            initializer {
                PlayerQueueViewModel(playbackPreferences)
            }
            initializer {
                MiniPlayerViewModel(playbackPreferences)
            }
        }

        override fun getContext(): Context {
            return dependencies.getContext()
        }

        override fun dataStore(): r42<TypedStore> {
            return dependencies.dataStore()
        }

        override fun json(): k58 {
            return dependencies.json()
        }

        /**
         * Returns the shared preferences instance, so controls and the view models act on the same
         * object.
         */
        override fun playerControls(): PlayerControls {
            return playbackPreferences
        }

        override fun contentManager(): PlayerContentManager {
            return playerContentManager
        }
    }
}
