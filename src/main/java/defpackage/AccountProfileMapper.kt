/*
 * Builds the account profile card: a profile row made from AccountProfileInfo, followed by a fixed
 * settings row. Both rows are wrapped in CardData under a constant card id.
 */
package defpackage

class AccountProfileMapper {

    fun toProfileItem(accountProfileInfo: AccountProfileInfo) =
        ProfileItem(
            name = accountProfileInfo.name,
            displayName = accountProfileInfo.displayName,
            id = accountProfileInfo.id,
            image = accountProfileInfo.image,
        )

    fun settingsListItem(): ListItem.Item.Settings {
        return ListItem.Item.Settings(
            icon = DrawableResource.of(R.drawable.settings_icon),
            itemId = SETTINGS_ITEM_ID,
            name = TextResource.of(R.string.settings_title),
            subtitle = TextResource.of(R.string.settings_subtitle),
        )
    }

    fun toCardData(
        accountProfileInfo: AccountProfileInfo,
    ): CardData {
        // The profile item comes first and the settings entry second, so the card list always has
        // exactly these two entries in this order.
        val items = listOf(toProfileItem(accountProfileInfo), settingsListItem())
        return CardData(
            cardId = PROFILE_CARD_ID,
            title = TextResource.of(R.string.profile_section_title),
            list = items,
        )
    }

    class AccountProfileInfo(
        val id: String,
        val name: TextResource,
        val displayName: TextResource?,
        val image: String?,
    )

    companion object {
        /**
         * These fixed ids give the settings row and the card the same identity on every call.
         */
        private const val SETTINGS_ITEM_ID = "ui_id_item_account_settings"
        private const val PROFILE_CARD_ID = "ui_id_card_account_profile"
    }
}
