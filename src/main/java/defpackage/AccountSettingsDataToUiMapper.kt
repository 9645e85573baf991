/*
 * Turns the current account setting values into one settings card for the UI. map always puts the
 * music-in-status toggle first and adds the audio privacy row only when a privacy value is given.
 * It then wraps that list into a single card with the standard layout. The private helpers each
 * build one item from string and icon resource keys, and privacyText picks the privacy row's
 * subtitle.
 */
package defpackage

internal object AccountSettingsDataToUiMapper {
    /**
     * Builds the account settings card from the current setting values.
     */
    fun map(
        isMusicInStatusBroadcastEnabled: Boolean,
        audioPrivacyItemValue: Enums.Sharing.Settings.AudioPrivacy?
    ) = buildList<ListItem> {
        add(musicInStatusItem(isMusicInStatusBroadcastEnabled))

        // A null privacy value leaves only the toggle, so map(true, null) gives a card with one
        // item.
        if (audioPrivacyItemValue != null) {
            add(audioPrivacyItem(audioPrivacyItemValue))
        }
    }.let {
        listOf(
            CardData(
                id = "card_id_vk_account_settings",
                title = TextResource.fromRes(StringKeys.Privacy.cardTitle),
                items = it,
                layout = CardData.Layout.Standard,
            )
        )
    }

    private fun audioPrivacyItem(audioPrivacyItemValue: Enums.Sharing.Settings.AudioPrivacy): ListItem {
        return ListItem.Setting.Plain(
            id = "item_id_audio_privacy",
            title = TextResource.fromRes(StringKeys.Privacy.audioPrivacyTitle),
            subtitle = privacyText(audioPrivacyItemValue),
            leadingIcon = DrawableResource.fromRes(ShareIcons.Icons.audioPrivacy),
        )
    }

    private fun musicInStatusItem(isEnabled: Boolean): ListItem {
        // The id string is the same text as the SettingId.MUSIC_IN_STATUS_BROADCASTING name.
        return ListItem.Setting.Toggle(
            id = "MUSIC_IN_STATUS_BROADCASTING",
            title = TextResource.fromRes(StringKeys.Privacy.musicInStatusTitle),
            subtitle = TextResource.fromRes(StringKeys.Privacy.musicInStatusSubtitle),
            leadingIcon = DrawableResource.fromRes(ShareIcons.Icons.music),
            isChecked = isEnabled,
        )
    }

    private fun privacyText(audioPrivacyItemValue: Enums.Sharing.Settings.AudioPrivacy): TextResource? {
        return when (audioPrivacyItemValue) {
            Enums.Sharing.Settings.AudioPrivacy.ALL -> TextResource.fromRes(StringKeys.Privacy.all)
            Enums.Sharing.Settings.AudioPrivacy.FRIENDS -> TextResource.fromRes(StringKeys.Privacy.friends)
            Enums.Sharing.Settings.AudioPrivacy.FRIENDS_OF_FRIENDS -> TextResource.fromRes(StringKeys.Privacy.friendsOfFriends)
            Enums.Sharing.Settings.AudioPrivacy.ONLY_ME -> TextResource.fromRes(StringKeys.Privacy.onlyMe)
            // OTHER has no text of its own, so the row gets a null subtitle.
            Enums.Sharing.Settings.AudioPrivacy.OTHER -> null
        }
    }

    enum class SettingId {
        MUSIC_IN_STATUS_BROADCASTING
    }
}
