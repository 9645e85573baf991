package com.galnorix.vmp.ui.navigation

import com.galnorix.vmp.common.navigation.entity.Direction

/** Стартовый экран приложения. */
internal object StartScreenDirection : Direction
