/*
 * Maps each app UI mode to its display text. The when is exhaustive over the enum, so adding a
 * mode stops compilation until the mode gets a label here.
 */
package com.galnorix.vmp.feature.settings.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.feature.settings.ui.R
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager

/**
 * Маппер из [SettingsManager.AppUiMode] в [TextResource].
 */
object AppUiModeToTextResourceMapper {

    /**
     * Преобразует [SettingsManager.AppUiMode] -> [TextResource].
     *
     * @param appUiMode Режим отображения приложения.
     */
    fun toTextResource(appUiMode: SettingsManager.AppUiMode): TextResource {
        return when (appUiMode) {
            SettingsManager.AppUiMode.LIGHT -> TextResource.ofResId(R.string.app_ui_mode_light)
            SettingsManager.AppUiMode.DARK -> TextResource.ofResId(R.string.app_ui_mode_dark)
            // FOLLOW_SYSTEM takes its label from the shared common UI resources, not from this
            // module's own strings.
            SettingsManager.AppUiMode.FOLLOW_SYSTEM -> TextResource.ofResId(com.galnorix.vmp.common.ui.R.string.follow_system)
        }
    }

}
