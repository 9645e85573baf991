/*
 * Holds what the sleep timer UI needs from outside; it declares nothing, so Impl is empty.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.di

internal interface SleepTimerUiComponentDependencies {

    class Impl() : SleepTimerUiComponentDependencies
}
