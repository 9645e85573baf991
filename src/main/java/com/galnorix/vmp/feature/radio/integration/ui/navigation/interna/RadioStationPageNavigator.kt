/*
 * Contract for opening a radio station's page, given its id and display name.
 */
package com.galnorix.vmp.feature.radio.integration.ui.navigation.interna

interface RadioStationPageNavigator {
    fun navigateToStation(
        stationId: String,
        stationName: String,
    )
}
