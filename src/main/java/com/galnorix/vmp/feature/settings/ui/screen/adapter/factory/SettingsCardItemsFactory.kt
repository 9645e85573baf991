/*
 * Assembles the settings screen's card list from the two card factories. An optional account card
 * comes first, followed by the general settings card, which is always present. The result
 * therefore holds two cards when profile info is given and one card otherwise.
 */
package com.galnorix.vmp.feature.settings.ui.screen.adapter.factory

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi

internal class SettingsCardItemsFactory {

    /**
     * Neither factory keeps any state, so one instance of each serves every call.
     */
    private val generalSettingsFactory = GeneralSettingsCardFactory()
    private val accountProfileFactory = AccountProfileCardFactory()

    /**
     * Every argument other than accountProfileInfo is forwarded unchanged to the general settings
     * card.
     */
    fun createItems(
        appLanguageText: TextResource?,
        appThemeText: TextResource,
        appVersion: String,
        accountProfileInfo: AccountProfileCardFactory.AccountProfileInfo?,
        isBatteryOptimizationIgnored: Boolean?,
        isProxyAvailable: Boolean,
    ): List<ItemCommonContentListCardUi> {
        // The account card is left out when there is no profile info
        return listOfNotNull(
            accountProfileInfo?.let(accountProfileFactory::createCard),
            generalSettingsFactory.createCard(
                appLanguageText = appLanguageText,
                appThemeText = appThemeText,
                appVersion = appVersion,
                isBatteryOptimizationIgnored = isBatteryOptimizationIgnored,
                isProxyAvailable = isProxyAvailable
            ),
        )
    }
}
