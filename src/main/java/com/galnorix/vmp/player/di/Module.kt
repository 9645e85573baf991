/*
 * Builds the player's managers and view-model factory, resolving context, dataStore and json
 * through the Dependencies that Impl delegates to. The equalizer manager feeds the playback
 * preferences manager, which every view model except the equalizer one shares.
 */
package com.galnorix.vmp.player.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.player.api.PlaybackPreferencesManager
import com.galnorix.vmp.player.api.PlaybackPreferencesManagerImpl
import com.galnorix.vmp.player.api.PlaybackPreferencesManagerInternal
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.equalizer.EqualizerManagerImpl
import com.galnorix.vmp.player.api.equalizer.EqualizerManagerInternal
import com.galnorix.vmp.player.data.AppPreferenceManager
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.EqualizerViewModel
import com.galnorix.vmp.player.ui.bottomsheet.miniplayerstyle.MiniPlayerStyleViewModel
import com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences.PlaybackPreferencesViewModel
import com.galnorix.vmp.player.ui.bottomsheet.playbackspeed.PlaybackSpeedViewModel
import com.galnorix.vmp.player.ui.bottomsheet.volumelevel.PlaybackVolumeViewModel

internal sealed interface Module : CommonPlayerComponent {

    class Impl(
        private val dependencies: Dependencies,
    ) : Module, Dependencies by dependencies {

        /**
         * json is passed as a lambda, so the Json is fetched from Dependencies each time
         * EqualizerManagerImpl calls it rather than once here.
         */
        private val equalizerManager = lazyNone { EqualizerManagerImpl(dataStore) { json } }
        /**
         * The block reads equalizerManagerInternal, whose delegate is assigned further down in
         * initialization order, so this block must not run during construction.
         */
        private val playbackPreferencesManagerLazy = lazyNone { PlaybackPreferencesManagerImpl(dataStore, equalizerManagerInternal, json) }
        private val playerContentManagerLazy = lazyNone { PlayerContentManager(AppPreferenceManager(context)) }

        override val playerContentManager: PlayerContentManager by playerContentManagerLazy
        /**
         * Delegates to a property reference, so the public manager is the same object as
         * playbackPreferencesManagerInternal, not a second instance.
         */
        override val playbackPreferencesManager: PlaybackPreferencesManager by ::playbackPreferencesManagerInternal

        private val equalizerManagerInternal: EqualizerManagerInternal by equalizerManager
        private val playbackPreferencesManagerInternal: PlaybackPreferencesManagerInternal by playbackPreferencesManagerLazy

        /**
         * Custom getter with no backing field: every read builds a new factory, though the
         * managers passed in are the shared ones.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {

                initializer {
                    EqualizerViewModel(equalizerManagerInternal)
                }

                initializer {
                    PlaybackPreferencesViewModel(playbackPreferencesManagerInternal)
                }

                initializer {
                    PlaybackSpeedViewModel(playbackPreferencesManagerInternal)
                }

                initializer {
                    PlaybackVolumeViewModel(playbackPreferencesManagerInternal)
                }

                initializer {
                    MiniPlayerStyleViewModel(playbackPreferencesManagerInternal)
                }

            }

    }

}
