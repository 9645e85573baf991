/*
 * Assembles the component: default dependencies feed the module, and every component call is
 * delegated to that module.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.di

internal class SleepTimerUiComponentInternal(
    dependencies: SleepTimerUiComponentDependencies = SleepTimerUiComponentDependencies.Impl(),
    module: SleepTimerUiComponentModule = SleepTimerUiComponentModule.Impl(dependencies),
) : SleepTimerUiComponent by module
