/*
 * Builds the account settings card from profile data. createCard places two rows under a fixed
 * card id and title. The first is the profile row, made by toUi from the AccountProfileInfo; the
 * second is a constant row leading to private information. The profile row's uiId is the account
 * id, so different profiles yield rows with different ids.
 */
package com.galnorix.vmp.feature.settings.ui.screen.adapter.factory

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource.Companion.ofResId
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.feature.settings.ui.R
import com.galnorix.vmp.feature.settings.ui.screen.adapter.model.ItemAccountProfileUi

internal class AccountProfileCardFactory {

    /**
     * Input for the card; name is required, while displayName and image may be null and are copied
     * through unchanged.
     */
    class AccountProfileInfo(
        val id: String,
        val name: TextResource,
        val displayName: TextResource?,
        val image: String?
    )

    /**
     * Row order is fixed: the profile row first, then the account settings row.
     */
    fun createCard(accountProfileInfo: AccountProfileInfo): ItemCommonContentListCardUi {
        return ItemCommonContentListCardUi(
            uiId = "ui_id_card_account_profile",
            title = ofResId(R.string.account_settings),
            items = listOf(
                toUi(accountProfileInfo),
                createAccountSettingsItem()
            )
        )
    }

    private fun toUi(accountProfileInfo: AccountProfileInfo): ItemAccountProfileUi {
        return ItemAccountProfileUi(
            uiId = accountProfileInfo.id,
            profileName = accountProfileInfo.name,
            displayName = accountProfileInfo.displayName,
            image = accountProfileInfo.image
        )
    }

    /**
     * Its id and texts are constant, so this row is identical for any profile.
     */
    private fun createAccountSettingsItem(): ItemCommonContentListCardElementUi.General.Simple {
        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "ui_id_item_account_settings",
            title = ofResId(R.string.private_information),
            subTitle = ofResId(R.string.account_settings_description),
            icon = DrawableResource.ofResId(R.drawable.ic_account_settings)
        )
    }

    companion object
}
