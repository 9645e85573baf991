/*
 * Builds the general settings card, whose rows depend on the app state passed in. createCard fixes
 * the card id and title and fills the rows with buildList. Each optional row is added only when
 * its input allows. Each private creator returns one Simple row with a constant uiId, a title, an
 * icon, and either a subtitle or a value text. Row order follows the add calls, not the order of
 * the creator methods.
 */
package com.galnorix.vmp.feature.settings.ui.screen.adapter.factory

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource.Companion.ofResFormatWithArg
import com.galnorix.vmp.common.resources.span.string.text.TextResource.Companion.ofResId
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.feature.settings.ui.R

internal class GeneralSettingsCardFactory {

    /**
     * A null appLanguageText or isBatteryOptimizationIgnored drops the matching row, and a false
     * isProxyAvailable drops the proxy row. For example, passing null, a theme text, a version,
     * null and false yields four rows: theme, local content, support and about. With every input
     * present there are seven rows.
     */
    fun createCard(
        appLanguageText: TextResource?,
        appThemeText: TextResource,
        appVersion: String,
        isBatteryOptimizationIgnored: Boolean?,
        isProxyAvailable: Boolean,
    ): ItemCommonContentListCardUi {
        // The list's element type is given explicitly because createBackgroundWorkItem returns the
        // general element type while the other creators return Simple.
        return ItemCommonContentListCardUi(
            uiId = "ui_id_card_general_settings",
            title = ofResId(R.string.general),
            items = buildList<ItemCommonContentListCardElementUi> {
                appLanguageText?.let { add(createLanguageItem(it)) }
                add(createThemeItem(appThemeText))
                add(createLocalContentItem())
                if (isProxyAvailable) add(createProxyItem())
                // Both true and false add the row; only null leaves it out, and the Boolean
                // chooses the subtitle.
                isBatteryOptimizationIgnored?.let { add(createBackgroundWorkItem(it)) }
                add(createSupportItem())
                add(createAboutItem(appVersion))
            }
        )
    }

    /**
     * The language text is shown as the row's value rather than as a subtitle.
     */
    private fun createLanguageItem(languageText: TextResource): ItemCommonContentListCardElementUi.General.Simple {
        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "ui_id_item_language",
            title = ofResId(R.string.language),
            icon = DrawableResource.ofResId(com.galnorix.vmp.common.ui.R.drawable.ic_globe_16),
            valueText = languageText
        )
    }

    private fun createLocalContentItem(): ItemCommonContentListCardElementUi.General.Simple {
        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "ui_id_item_local_content",
            title = ofResId(R.string.download_directory),
            subTitle = ofResId(R.string.change_download_location_for_music),
            icon = DrawableResource.ofResId(com.galnorix.vmp.common.ui.R.drawable.ic_folder_16)
        )
    }

    private fun createProxyItem(): ItemCommonContentListCardElementUi.General.Simple {
        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "ui_id_item_proxy",
            title = ofResId(R.string.proxy_settings),
            subTitle = ofResId(R.string.import_proxy_configuration),
            icon = DrawableResource.ofResId(com.galnorix.vmp.common.ui.R.drawable.ic_key_16)
        )
    }

    private fun createBackgroundWorkItem(
        isBatteryOptimizationIgnored: Boolean
    ): ItemCommonContentListCardElementUi {
        // true maps to the restore string and false to the disable string.
        val textResource = if (isBatteryOptimizationIgnored) {
            ofResId(R.string.restore)
        } else {
            ofResId(R.string.disable)
        }

        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "ui_id_item_background_work",
            title = ofResId(R.string.background_operation),
            subTitle = textResource,
            icon = DrawableResource.ofResId(com.galnorix.vmp.common.ui.R.drawable.ic_leaf_16)
        )
    }

    private fun createSupportItem(): ItemCommonContentListCardElementUi.General.Simple {
        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "ui_id_item_support",
            title = ofResId(R.string.support_us),
            subTitle = ofResId(R.string.support_us_description),
            icon = DrawableResource.ofResId(com.galnorix.vmp.common.ui.R.drawable.ic_coffee_16)
        )
    }

    private fun createThemeItem(appThemeText: TextResource): ItemCommonContentListCardElementUi.General.Simple {
        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "ui_id_item_theme",
            title = ofResId(R.string.theme),
            icon = DrawableResource.ofResId(com.galnorix.vmp.common.ui.R.drawable.ic_light_sun_16),
            valueText = appThemeText
        )
    }

    /**
     * The version is passed as the argument of the version_format string, so the subtitle is
     * formatted text rather than the bare version.
     */
    private fun createAboutItem(appVersion: String): ItemCommonContentListCardElementUi.General.Simple {
        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "ui_id_item_about_app",
            title = ofResId(R.string.about_app),
            subTitle = ofResFormatWithArg(R.string.version_format, appVersion.stringToTextResource()),
            icon = DrawableResource.ofResId(com.galnorix.vmp.common.ui.R.drawable.ic_stars_16)
        )
    }

    companion object
}
