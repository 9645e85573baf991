/*
 * Component contract adding the player content and playback preference managers to MvvmComponent,
 * which supplies the view-model factory.
 */
package com.galnorix.vmp.player.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.player.api.PlaybackPreferencesManager
import com.galnorix.vmp.player.api.PlayerContentManager

interface CommonPlayerComponent : MvvmComponent {
    val playerContentManager: PlayerContentManager

    val playbackPreferencesManager: PlaybackPreferencesManager
}
