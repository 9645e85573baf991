/*
 * Picks a navigation direction from the station id and passes it to the global router, sending the
 * custom-channels id to its own screen.
 */
package com.galnorix.vmp.feature.radio.integration.ui.navigation.interna

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioCustomChannelsScreenDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioStationPageDirection

internal class RadioStationPageNavigatorImpl(
    private val router: GlobalRouter,
) : RadioStationPageNavigator {

    override fun navigateToStation(
        stationId: String,
        stationName: String,
    ){
        // Station id "-1" stands for the user's custom channels
        val direction: Direction = if (stationId == "-1") {
            // This branch is a fixed object that takes no arguments, so stationName is ignored
            // here.
            RadioCustomChannelsScreenDirection
        } else {
            RadioStationPageDirection(
                stationId = stationId,
                stationTitle = stationName,
            )
        }
        // Both branches give a Direction, so one navigateTo call serves either screen.
        router.navigateTo(direction)
    }
}
