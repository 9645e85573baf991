/*
 * Public contract for the radio database feature: other modules get the favourite and custom
 * channel DAOs through this component.
 */
package com.galnorix.vmp.feature.radio.database.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.radio.database.dao.CustomChannelDao
import com.galnorix.vmp.feature.radio.database.dao.FavouriteChannelDao

interface RadioDatabaseComponent : DIComponent {

    val favouriteChannelDao: FavouriteChannelDao
    val customChannelDao: CustomChannelDao
}
