/*
 * Carries the data needed to open the channel details dialog. Only id and stationId are required.
 */
package com.galnorix.vmp.feature.radio.integration.ui.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

class RadioChannelDetailsDirection @JvmOverloads constructor(
    val id: String,
    val stationId: String,
    val title: String = "",
    val stationName: String = "",
    val description: String? = null,
    val imageUrl: String? = "",
    val color: Int = 0,
    val hasOnAir: Boolean = false,
    val hasHistory: Boolean = false
) : Direction
