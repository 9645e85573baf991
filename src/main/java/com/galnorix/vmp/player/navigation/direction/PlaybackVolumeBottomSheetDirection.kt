package com.galnorix.vmp.player.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

/** Точка входа для нижнего листа выбора уровня громкости воспроизведения. */
object PlaybackVolumeBottomSheetDirection : Direction
