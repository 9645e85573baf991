/*
 * Declares what the sleep timer UI offers other code: a ViewModel factory and the sleep timer
 * manager.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.di

import androidx.lifecycle.ViewModelProvider

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.main.sleep.timer.ui.api.SleepTimerManager

interface SleepTimerUiComponent : DIComponent {
    fun getViewModelFactory(): ViewModelProvider.Factory

    fun getSleepTimerManager(): SleepTimerManager
}
