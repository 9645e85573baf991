package com.galnorix.vmp.ui.navigation

import com.galnorix.vmp.common.navigation.entity.Direction

/** Экран отладочных логов. */
internal object DebugScreenDirection : Direction
