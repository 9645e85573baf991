/*
 * Defines the radio integration's public entry points as a DIComponent: the remote radio
 * repository, the custom channels repository and the favourite channels repository, each reached
 * by its own getter.
 */
package com.galnorix.vmp.feature.radio.intergration.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository

interface RadioIntegrationComponent : DIComponent {

    fun getRadioRepository(): RadioRepository

    fun getCustomChannelsRepository(): RadioCustomChannelsRepository

    fun getFavouriteChannelsRepository(): RadioFavouriteChannelsRepository
}
