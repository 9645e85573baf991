package com.galnorix.vmp.feature.settings.ui.di

import com.galnorix.vmp.common.di.holder.single.FeatureComponentHolder

/**
 * Позволяет создавать и повторное использование создание компонентов фичи настроек [SettingsUiComponent]
 */
object SettingsUiComponentHolder: FeatureComponentHolder<SettingsUiComponent>() {

    /**
     * Builds the component with default dependencies taken from the other component holders.
     */
    override fun createComponent(): SettingsUiComponent {
        return SettingsUiComponentInternal()
    }

}
