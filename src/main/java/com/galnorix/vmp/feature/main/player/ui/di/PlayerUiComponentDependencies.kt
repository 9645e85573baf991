/*
 * Supplies the player UI's collaborators as interface properties with default getters, each
 * reaching into another feature's component holder or router holder. Impl overrides nothing, so it
 * takes every default. PlayerUiComponentModule.Impl delegates to an instance of it and passes
 * these values into the view models it creates.
 */
package com.galnorix.vmp.feature.main.player.ui.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.feature.main.sleep.timer.ui.api.SleepTimerManager
import com.galnorix.vmp.feature.main.sleep.timer.ui.di.SleepTimerUiComponentHolder
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.player.api.PlaybackPreferencesManager
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

internal interface PlayerUiComponentDependencies {
    /**
     * These getters have no backing field, so every read goes back to the holder's current
     * component; nothing is cached here.
     */
    val playerContentManager: PlayerContentManager
        get() = CommonPlayerComponentHolder.component.playerContentManager

    val localMediaProvider: LocalMediaProvider
        get() = LocalMediaComponentHolder.component.mediaProvider

    val playbackPreferencesManager: PlaybackPreferencesManager
        get() = CommonPlayerComponentHolder.component.playbackPreferencesManager

    val globalRouter: GlobalRouter
        get() = RoutingComponentHolder.router

    val localMediaStorage: LocalMediaStorage
        get() = LocalMediaComponentHolder.component.mediaStorage

    val dataStore: DataStore<Preferences>
        get() = FileSystemComponentHolder.component.dataStoreProvider.dataStore

    /**
     * Unlike the others, this one calls a method, so getSleepTimerManager runs again on each read.
     */
    val sleepTimerManager: SleepTimerManager
        get() = SleepTimerUiComponentHolder.component.getSleepTimerManager()

    /**
     * Because every member has a default, this class is an empty body; any other implementation
     * may override single getters and keep the rest.
     */
    class Impl : PlayerUiComponentDependencies
}
