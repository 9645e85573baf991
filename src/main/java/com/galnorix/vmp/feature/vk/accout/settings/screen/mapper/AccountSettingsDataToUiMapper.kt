/*
 * Builds the account settings screen's music card as a one-element list. The card holds a switch
 * for broadcasting music in status and, only when a privacy value is passed, a row showing the
 * audio privacy level. The row's caption comes from toPrivacyCaption, which gives null for OTHER,
 * so the row still appears but without value text.
 */
package com.galnorix.vmp.feature.vk.accout.settings.screen.mapper

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.feature.vk.accout.settings.R
import com.galnorix.vmp.vk.integration.utils.VkApiConstants.Account.Privacy.Category as VkAudioPrivacyCategory
import com.galnorix.vmp.common.ui.R as CommonUiRes

internal object AccountSettingsDataToUiMapper {

    fun buildCard(
        isMusicInStatusBroadcastEnabled: Boolean,
        audioPrivacyItemValue: VkAudioPrivacyCategory?,
    ): List<ItemCommonContentListCardUi> {
        // The switch is always first and the privacy row second. With a null privacy value the
        // card holds only the switch.
        val elements = buildList {
            add(createMusicSwitch(isMusicInStatusBroadcastEnabled))
            if (audioPrivacyItemValue != null) {
                add(audioPrivacyItemValue.toPrivacyElement())
            }
        }
        return singletonList(
            ItemCommonContentListCardUi(
                uiId = "card_id_vk_account_settings",
                title = TextResource.ofResId(R.string.music_settings_card_title),
                items = elements,
                placing = ItemCommonContentListCardUi.Placing.OnSurfaceContainer,
            )
        )
    }

    /**
     * The icon is ic_privacy_all for every category; only the caption changes.
     */
    private fun VkAudioPrivacyCategory.toPrivacyElement(): ItemCommonContentListCardElementUi {
        return ItemCommonContentListCardElementUi.General.Simple(
            uiId = "item_id_audio_privacy",
            title = TextResource.ofResId(R.string.audio_privacy_title),
            valueText = toPrivacyCaption(),
            icon = DrawableResource.ofResource(CommonUiRes.drawable.ic_privacy_all),
        )
    }

    /**
     * The uiId is the enum name, e.g. "MUSIC_IN_STATUS_BROADCASTING", so it stays in step with
     * ItemSwitch.
     */
    private fun createMusicSwitch(isEnabled: Boolean): ItemCommonContentListCardElementUi {
        return ItemCommonContentListCardElementUi.General.Switch(
            uiId = ItemSwitch.MUSIC_IN_STATUS_BROADCASTING.name,
            title = TextResource.ofResId(R.string.music_in_status_broadcasting_title),
            subTitle = TextResource.ofResId(R.string.music_in_status_broadcasting_subtitle),
            icon = DrawableResource.ofResource(CommonUiRes.drawable.ic_music_status),
            isChecked = isEnabled,
        )
    }

    /**
     * Uses the same strings as the dialog items. OTHER maps to null, leaving the row without a
     * value.
     */
    private fun VkAudioPrivacyCategory.toPrivacyCaption(): TextResource? = when (this) {
        VkAudioPrivacyCategory.ALL -> TextResource.ofResId(R.string.privacy_all)
        VkAudioPrivacyCategory.FRIENDS -> TextResource.ofResId(R.string.privacy_friends)
        VkAudioPrivacyCategory.FRIENDS_OF_FRIENDS -> TextResource.ofResId(R.string.privacy_friends_of_friends)
        VkAudioPrivacyCategory.ONLY_ME -> TextResource.ofResId(R.string.privacy_only_me)
        VkAudioPrivacyCategory.OTHER -> null
    }

    /**
     * Supplies the string ids of the switch rows through their names.
     */
    enum class ItemSwitch {
        MUSIC_IN_STATUS_BROADCASTING,
    }
}
