package com.galnorix.vmp.player.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

/** Точка входа для нижнего листа выбора скорости воспроизведения. */
object PlaybackSpeedBottomSheetDirection : Direction
