/*
 * Builds the list of settings cards from an optional profile card and a settings card, whose
 * inputs go straight to SettingsScreenFactory.
 */
package defpackage

class SettingsCardItemsFactory {

    private val accountProfileCardFactory = AccountProfileCardFactory()
    private val settingsScreenFactory = SettingsScreenFactory()

    fun cardItems(
        appLanguageText: TextResource?,
        appThemeText: TextResource,
        appVersion: String,
        buildNumber: Int,
        accountProfileInfo: AccountProfileCardFactory.ProfileInfo?,
        isBatteryOptimizationIgnored: Boolean?,
        isProxyAvailable: Boolean
    ): List<CardData> {
        // listOfNotNull drops the profile card when no profile info is given; otherwise that card
        // comes before the settings card.
        return listOfNotNull(
            accountProfileInfo?.let { info ->
                accountProfileCardFactory.create(info)
            },
            settingsScreenFactory.create(appLanguageText, appThemeText, appVersion, buildNumber, isBatteryOptimizationIgnored, isProxyAvailable)
        )
    }
}
