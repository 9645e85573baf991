package com.galnorix.vmp.feature.settings.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager

/**
 * Интерфейс, представляющий компонент фичи настроек
 */
interface SettingsUiComponent : MvvmComponent {

    /** Состояние настроек приложения */
    val settingsManager: SettingsManager

}
