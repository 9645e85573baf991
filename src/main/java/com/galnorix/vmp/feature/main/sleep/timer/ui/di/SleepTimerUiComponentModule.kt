/*
 * Builds the sleep timer UI's objects: a ViewModel factory and the manager. Impl also takes the
 * dependencies by delegation, so whatever that interface declares is reachable inside the module.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.galnorix.vmp.feature.main.sleep.timer.ui.api.SleepTimerManagerImpl
import com.galnorix.vmp.feature.main.sleep.timer.ui.screen.SleepTimerBottomSheetViewModel

internal interface SleepTimerUiComponentModule :
    SleepTimerUiComponent {
    class Impl(
        dependencies: SleepTimerUiComponentDependencies
    ) : SleepTimerUiComponentModule,
        SleepTimerUiComponentDependencies by dependencies {

        override fun getViewModelFactory(): ViewModelProvider.Factory {
            // Each call returns a new factory whose single initializer builds a
            // SleepTimerBottomSheetViewModel wired to the manager from getSleepTimerManager.
            return viewModelFactory {
                initializer { SleepTimerBottomSheetViewModel(getSleepTimerManager()) }
            }
        }

        /**
         * Returns the SleepTimerManagerImpl object itself, so every caller and every ViewModel
         * share one manager instance.
         */
        override fun getSleepTimerManager() = SleepTimerManagerImpl
    }
}
