/*
 * Builds the general settings card as a list of settings rows, each with a fixed ID,
 * string-resource title and icon. buildCard decides which optional rows appear and in what order,
 * while the create methods each build one row and can be used on their own.
 */
package defpackage

class SettingsScreenFactory {

    /**
     * Theme, local content, support and about always appear; language, proxy and background work
     * appear only when their inputs allow. With null language, no proxy and a null battery flag
     * the card has 4 rows; with all present it has 7.
     */
    fun buildCard(
        appLanguageText: TextResource?,
        appThemeText: TextResource,
        appVersion: String,
        buildNumber: Int,
        isBatteryOptimizationIgnored: Boolean?,
        isProxyAvailable: Boolean
    ) = buildList {
        if (appLanguageText != null) {
            add(createLanguageItem(appLanguageText))
        }
        add(createThemeItem(appThemeText))
        add(createLocalContentItem())
        if (isProxyAvailable) {
            add(createLocalProxyItem())
        }
        // A null battery flag leaves the row out; false still adds it, with the restricted
        // caption.
        if (isBatteryOptimizationIgnored != null) {
            add(createBackgroundWorkItem(isBatteryOptimizationIgnored))
        }
        add(createSupportItem())
        add(createAboutItem(appVersion, buildNumber))
    }.let { items ->
        CardData(
            id = "ui_id_card_general_settings",
            title = TextResource.Res(SettingsStrings.generalTitle),
            items = items
        )
    }

    /**
     * The caption formats aboutItemSubtitle with the version and build number as text arguments,
     * so version "2.1" and build 42 pass "2.1" and "42"; payload is explicitly null.
     */
    fun createAboutItem(appVersion: String, buildNumber: Int) = ListItem.Settings.Row(
        id = "ui_id_item_about_app",
        title = TextResource.Res(SettingsStrings.aboutTitle),
        caption = TextResource.Formatted(
            SettingsStrings.aboutItemSubtitle,
            listOf(
                Text(appVersion),
                Text(buildNumber.toString())
            )
        ),
        trailingIcon = ImageResource.Res(ShareIcons.Icons.OUTLINE_INFO_24),
        payload = null
    )

    /**
     * True picks the unrestricted caption and false the restricted one.
     */
    fun createBackgroundWorkItem(isBatteryOptimizationIgnored: Boolean): ListItem = ListItem.Settings.Row(
        id = "ui_id_item_background_work",
        title = TextResource.Res(SettingsStrings.backgroundWorkTitle),
        caption = isBatteryOptimizationIgnored.let { ignored ->
            if (ignored) {
                TextResource.Res(SettingsStrings.backgroundWorkCaptionUnrestricted)
            } else {
                TextResource.Res(SettingsStrings.backgroundWorkCaptionRestricted)
            }
        },
        trailingIcon = ImageResource.Res(ShareIcons.Icons.OUTLINE_BATTERY_24)
    )

    /**
     * Shows the current theme as trailing text with no caption; createLanguageItem below follows
     * the same shape.
     */
    fun createThemeItem(appThemeText: TextResource) = ListItem.Settings.Row(
        id = "ui_id_item_theme",
        title = TextResource.Res(SettingsStrings.themeTitle),
        trailingIcon = ImageResource.Res(ShareIcons.Icons.OUTLINE_LIGHT_MODE_24),
        trailingText = appThemeText
    )

    fun createLanguageItem(languageText: TextResource) = ListItem.Settings.Row(
        id = "ui_id_item_language",
        title = TextResource.Res(SettingsStrings.languageTitle),
        trailingIcon = ImageResource.Res(ShareIcons.Icons.OUTLINE_TRANSLATE_24),
        trailingText = languageText
    )

    /**
     * Local content, proxy and support rows take no inputs and carry a fixed caption.
     */
    fun createLocalContentItem() = ListItem.Settings.Row(
        id = "ui_id_item_local_content",
        title = TextResource.Res(SettingsStrings.localContentTitle),
        caption = TextResource.Res(SettingsStrings.localContentCaption),
        trailingIcon = ImageResource.Res(ShareIcons.Icons.OUTLINE_FILE_COPY_24)
    )

    fun createLocalProxyItem() = ListItem.Settings.Row(
        id = "ui_id_item_proxy",
        title = TextResource.Res(SettingsStrings.proxyTitle),
        caption = TextResource.Res(SettingsStrings.proxyCaption),
        trailingIcon = ImageResource.Res(ShareIcons.Icons.OUTLINE_PUBLIC_24)
    )

    fun createSupportItem() = ListItem.Settings.Row(
        id = "ui_id_item_support",
        title = TextResource.Res(SettingsStrings.supportTitle),
        caption = TextResource.Res(SettingsStrings.supportCaption),
        trailingIcon = ImageResource.Res(ShareIcons.Icons.OUTLINE_FAVORITE_24)
    )

    companion object
}
