/*
 * Gathers the services the radio UI needs from other features' component holders: the player
 * content manager, file system, Android context, router, results handler and three radio
 * repositories. Each property is a getter, so every read asks the holder again instead of storing
 * a value. Impl keeps all the defaults, and another implementation can override a single getter to
 * supply a different instance.
 */
package com.galnorix.vmp.feature.radio.integration.ui.di

import android.content.Context
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.system.di.ContextComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

internal interface Dependencies {

    val playerContentManager:
        PlayerContentManager
        get() = CommonPlayerComponentHolder.component.playerContentManager

    val fileSystemProvider:
        FileSystemProvider
        get() = FileSystemComponentHolder.component.fileSystemProvider

    val context:
        Context
            get() = ContextComponentHolder.component.context

    /**
     * The router comes straight from RoutingComponentHolder rather than from a component.
     */
    val globalRouter:
        GlobalRouter
        get() = RoutingComponentHolder.router

    /**
     * All three radio repositories come from RadioIntegrationComponentHolder.component, so that
     * holder must be able to provide its component whenever these are read.
     */
    val radioCustomChannelsRepository:
        RadioCustomChannelsRepository
        get() = RadioIntegrationComponentHolder.component.getCustomChannelsRepository()

    val resultsHandler:
        ResultsHandler
        get() = RoutingComponentHolder.getResultsHandler()

    val radioFavouriteChannelsRepository:
        RadioFavouriteChannelsRepository
        get() = RadioIntegrationComponentHolder.component.getFavouriteChannelsRepository()

    val radioRepository:
        RadioRepository
        get() = RadioIntegrationComponentHolder.component.getRadioRepository()

    class Impl : Dependencies
}
