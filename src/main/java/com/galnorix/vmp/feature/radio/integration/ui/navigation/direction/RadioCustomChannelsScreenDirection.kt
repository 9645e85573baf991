/*
 * Singleton direction with no data that opens the custom channels list fragment.
 */
package com.galnorix.vmp.feature.radio.integration.ui.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

object RadioCustomChannelsScreenDirection : Direction
