/*
 * Gives the local media UI its collaborators by reading them from other component holders. Each
 * property is a default getter, so every read goes back to the holder's component rather than
 * using a stored value. Impl overrides nothing and takes all of these defaults.
 */
package com.galnorix.vmp.local.media.ui.di

import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.ui.internal.LocalMediaUiAdaptersFacade
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

internal interface LocalMediaUiComponentDependencies {

    val localMediaProvider: LocalMediaProvider
        get() = LocalMediaComponentHolder.component.mediaProvider

    val playerContentManager: PlayerContentManager
        get() = CommonPlayerComponentHolder.component.playerContentManager

    val localMediaStorage: LocalMediaStorage
        get() = LocalMediaComponentHolder.component.mediaStorage

    val settingsManager: LocalMediaSettingsManager
        get() = LocalMediaComponentHolder.component.settingsManager

    /**
     * Comes from the UI's internal component holder, not LocalMediaComponentHolder, so that holder
     * must be able to supply its component whenever this is read.
     */
    val adaptersFacade: LocalMediaUiAdaptersFacade
        get() = LocalMediaUiInternalComponentHolder.component.adaptersFacade

    class Impl : LocalMediaUiComponentDependencies
}
