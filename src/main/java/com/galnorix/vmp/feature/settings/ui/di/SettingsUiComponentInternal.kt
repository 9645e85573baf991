package com.galnorix.vmp.feature.settings.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

/**
 * Внутреннй компонент UI фичи настроек, предоставляющий основные объекты API
 */
internal class SettingsUiComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(
        dependencies = dependencies
    ),
): SettingsUiComponent, MvvmComponent by module {

    /**
     * Forwarded by hand: only MvvmComponent members are delegated to module, not settingsManager.
     */
    override val settingsManager get() = module.settingsManager

}
