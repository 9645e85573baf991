/*
 * Maps the sleep timer navigation target to a concrete screen. The map keys the
 * SleepTimerBottomSheetDirection class to a DataScreenAdapter wrapping toScreen, and
 * getScreenAdapters exposes it for registration. toScreen ignores the direction's content and
 * returns a dialog screen.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.navigation

import androidx.fragment.app.DialogFragment

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import kotlin.reflect.KClass
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.feature.main.sleep.timer.ui.screen.SleepTimerBottomSheet

/**
 * Обеспечивает преобразование данных
 */
private val screenAdapters = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    Pair(SleepTimerBottomSheetDirection::class, DataScreenAdapter(::toScreen)),
)

/**
 * Получить доступные преобразования данных
 */
fun getScreenAdapters() = screenAdapters

/**
 * Преобразование цели навигации [SleepTimerBottomSheetDirection] к конкретному экрану [Screen]
 */
private fun toScreen(@Suppress("unused") direction: SleepTimerBottomSheetDirection): Screen {
    // Passes a builder lambda rather than a fragment, so each invocation yields a fresh
    // SleepTimerBottomSheet.
    return dialogScreen { createBottomSheet() }
}

private fun createBottomSheet(): DialogFragment {
    return SleepTimerBottomSheet()
}
