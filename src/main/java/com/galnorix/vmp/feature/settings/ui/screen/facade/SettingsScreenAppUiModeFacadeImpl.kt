/*
 * Shows a single-choice bottom sheet of app themes and stores and applies the user's pick.
 * showThemeScreen reads the stored AppUiMode once and maps it to an item id so that row starts
 * selected. It then builds the dialog config and navigates with a result callback.
 * Single-selection results go to handleResult, which maps the item id back to an AppUiMode,
 * dismisses the dialog, stores the mode and applies it through UiModeProvider. The item-id
 * constants tie the two mappings and createThemeItems together, so all three must stay in step.
 */
package com.galnorix.vmp.feature.settings.ui.screen.facade

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.system.uimode.UiModeProvider
import com.galnorix.vmp.common.system.uimode.UiModeProvider.TargetUiMode
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionDialogConfig
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetSelectionDialogDirection
import com.galnorix.vmp.feature.settings.ui.R as Res
import com.galnorix.vmp.common.ui.R as CommonUi
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager.AppUiMode
import com.galnorix.vmp.feature.settings.ui.api.SettingsManagerInternal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SettingsScreenAppUiModeFacadeImpl(
    private val globalRouter: GlobalRouter,
    private val settingsManagerInternal: SettingsManagerInternal,
    private val uiModeProvider: UiModeProvider
) : SettingsScreenAppUiModeFacade {

    override fun showThemeScreen() {
        // Runs in ApplicationScope because reading the setting suspends; first() takes only the
        // current value and stops collecting, so later changes do not reopen or update the sheet.
        ApplicationScope.launch {
            val uiMode = settingsManagerInternal.observeAppUiMode().first()
            val itemId = when (uiMode) {
                AppUiMode.LIGHT -> ITEM_ID_LIGHT_THEME
                AppUiMode.DARK -> ITEM_ID_DARK_THEME
                AppUiMode.FOLLOW_SYSTEM -> ITEM_ID_SYSTEM_DEFAULT_THEME
            }

            // The system-default row exists only when supportsQ is true; if the stored mode is
            // FOLLOW_SYSTEM while supportsQ is false, no row starts selected.
            val items = createThemeItems(itemId, UiModeProvider.supportsQ)
            val config = BottomSheetSelectionDialogConfig(
                title = TextResource.ofResId(Res.string.settings_theme_selector_title),
                items = items,
                mode = BottomSheetSelectionDialogConfig.Mode.Single,
                resultKey = RESULT_KEY_THEME_SELECTOR
            )

            // Results that are not a BottomSheetSelectionDialogDirection.Result are dropped here
            // and never reach handleResult.
            globalRouter.navigateWithResult(
                direction = BottomSheetSelectionDialogDirection(config, RESULT_KEY_THEME_SELECTOR),
                onResult = { if (it is BottomSheetSelectionDialogDirection.Result) handleResult(it) }
            )
        }
    }

    private fun handleResult(result: BottomSheetSelectionDialogDirection.Result) {
        // Other result kinds return early, without dismissing the dialog or changing any setting.
        if (result !is BottomSheetSelectionDialogDirection.Result.OnSelectionChanged.Single) return

        // Reverse of the mapping in showThemeScreen; an id outside the three constants makes
        // error() throw IllegalStateException.
        val appUiMode = when (result.itemId) {
            ITEM_ID_LIGHT_THEME -> AppUiMode.LIGHT
            ITEM_ID_DARK_THEME -> AppUiMode.DARK
            ITEM_ID_SYSTEM_DEFAULT_THEME -> AppUiMode.FOLLOW_SYSTEM
            else -> error("Unknown item id: ${result.itemId}")
        }

        // The dismissal happens synchronously, before the new mode is saved in the coroutine
        // below.
        globalRouter.dismissDialog()

        // setTargetUiMode runs only after setAppUiMode returns, so the mode is stored before it is
        // applied.
        ApplicationScope.launch {
            settingsManagerInternal.setAppUiMode(appUiMode)
            uiModeProvider.setTargetUiMode(appUiMode.toTargetUiMode())
        }
    }

    /**
     * A when expression with no else branch, so every AppUiMode value needs a branch mapping it to
     * a TargetUiMode.
     */
    private fun AppUiMode.toTargetUiMode(): TargetUiMode {
        return when (this) {
            AppUiMode.LIGHT -> TargetUiMode.LIGHT
            AppUiMode.DARK -> TargetUiMode.DARK
            AppUiMode.FOLLOW_SYSTEM -> TargetUiMode.FOLLOW_SYSTEM
        }
    }

    /**
     * Builds the rows in a fixed order: light, dark, then the optional system default. isSelected
     * is true only where the row id equals selectedItemId, so at most one row is selected.
     * Example: ITEM_ID_DARK_THEME with supportSystemUiMode false yields two rows, and only the
     * second is selected.
     */
    private fun createThemeItems(
        selectedItemId: String,
        supportSystemUiMode: Boolean
    ): List<BottomSheetSelectionDialogConfig.Item> {
        val result: MutableList<BottomSheetSelectionDialogConfig.Item> = mutableListOf()

        result += BottomSheetSelectionDialogConfig.Item(
            id = ITEM_ID_LIGHT_THEME,
            title = TextResource.ofResId(Res.string.settings_theme_light),
            icon = DrawableResource.ofResource(CommonUi.drawable.ic_theme_light),
            isSelected = ITEM_ID_LIGHT_THEME == selectedItemId
        )

        result += BottomSheetSelectionDialogConfig.Item(
            id = ITEM_ID_DARK_THEME,
            title = TextResource.ofResId(Res.string.settings_theme_dark),
            icon = DrawableResource.ofResource(CommonUi.drawable.ic_theme_dark),
            isSelected = ITEM_ID_DARK_THEME == selectedItemId
        )

        if (supportSystemUiMode) {
            result += BottomSheetSelectionDialogConfig.Item(
                id = ITEM_ID_SYSTEM_DEFAULT_THEME,
                title = TextResource.ofResId(CommonUi.string.common_system_default),
                subTitle = TextResource.ofResId(Res.string.settings_theme_system_default_description),
                icon = DrawableResource.ofResource(CommonUi.drawable.ic_theme_system),
                isSelected = ITEM_ID_SYSTEM_DEFAULT_THEME == selectedItemId
            )
        }

        // Returns a read-only copy instead of the mutable builder list.
        return result.toList()
    }

    private companion object {
        /**
         * Used as both the config's resultKey and the direction's key, so the two always match.
         */
        const val RESULT_KEY_THEME_SELECTOR = "result_key_theme_selector"

        /**
         * Row ids; these are the only ids handleResult accepts.
         */
        const val ITEM_ID_LIGHT_THEME = "ui_id_theme_light"
        const val ITEM_ID_DARK_THEME = "ui_id_theme_dark"
        const val ITEM_ID_SYSTEM_DEFAULT_THEME = "ui_id_theme_system_default"
    }
}
