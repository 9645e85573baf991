package com.galnorix.vmp.feature.main.sleep.timer.ui.navigation

import com.galnorix.vmp.common.navigation.entity.Direction

/**
 * Цель навигации, обозначающее таймер засыпания
 */
object SleepTimerBottomSheetDirection : Direction
