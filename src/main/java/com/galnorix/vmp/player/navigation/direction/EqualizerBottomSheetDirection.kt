/*
 * Singleton navigation key mapped to the equalizer bottom sheet dialog.
 */
package com.galnorix.vmp.player.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

object EqualizerBottomSheetDirection : Direction
