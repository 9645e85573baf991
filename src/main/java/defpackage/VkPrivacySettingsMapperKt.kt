/*
 * Turns a privacy settings response into PrivacySettings. Items are kept only when their key names
 * a known section, and their audience text becomes an enum, with unknown text mapped to OTHER.
 */
package defpackage

internal fun VkPrivacySettingsResponse.getPrivacySettings(): PrivacySettings {
    return toPrivacySettings()
}

/**
 * Matches the text against each audience's value string, and anything unmatched becomes OTHER.
 */
private fun String.audienceOf(): Privacy.Option.Audience = when (this) {
    Privacy.Option.Audience.ALL.value -> Privacy.Option.Audience.ALL
    Privacy.Option.Audience.FRIENDS.value -> Privacy.Option.Audience.FRIENDS
    Privacy.Option.Audience.FRIENDS_OF_FRIENDS.value -> Privacy.Option.Audience.FRIENDS_OF_FRIENDS
    Privacy.Option.Audience.ONLY_ME.value -> Privacy.Option.Audience.ONLY_ME
    else -> Privacy.Option.Audience.OTHER
}

/**
 * Only AUDIO is recognized; any other key yields null.
 */
private fun String.sectionOf(): Privacy.Option.Section? {
    return when (this) {
        Privacy.Option.Section.AUDIO.value -> Privacy.Option.Section.AUDIO
        else -> null
    }
}

private fun VkPrivacySettingsResponse.PrivacyItem.toSetting(): PrivacySettings.Setting? {
    // The early return inside the argument list drops the item before a Setting is built, and
    // mapNotNull then skips it.
    return PrivacySettings.Setting(
        section = key().sectionOf() ?: return null,
        audience = value().text().audienceOf()
    )
}

private fun VkPrivacySettingsResponse.toPrivacySettings(): PrivacySettings {
    return PrivacySettings(
        settings = items().mapNotNull { it.toSetting() },
    )
}
