package com.galnorix.vmp.player.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

/** Точка входа для выбора стиля мини-плеера. */
object MiniPlayerStyleDirection : Direction
