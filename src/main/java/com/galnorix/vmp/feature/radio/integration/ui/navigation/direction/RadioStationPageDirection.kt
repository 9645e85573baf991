/*
 * Carries the station id and title used to build the station page and its screen key.
 */
package com.galnorix.vmp.feature.radio.integration.ui.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

class RadioStationPageDirection(
    val stationId: String,
    val stationTitle: String
) : Direction
