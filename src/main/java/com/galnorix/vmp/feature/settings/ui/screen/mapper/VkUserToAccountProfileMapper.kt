/*
 * Builds account card data from an extended VK user. The raw name strings become formatted text
 * resources, while the id and the photo200 value pass through unchanged.
 */
package com.galnorix.vmp.feature.settings.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.feature.settings.ui.screen.adapter.factory.AccountProfileCardFactory.AccountProfileInfo
import com.galnorix.vmp.vk.integration.model.VkUser

/**
 * Маппер из [VkUser.Extended] в [AccountProfileInfo].
 */
internal object VkUserToAccountProfileMapper {

    /**
     * Преобразует пользователя в [AccountProfileInfo].
     * @param vkUser Пользователь VK.
     */
    fun toAccountProfileInfo(vkUser: VkUser.Extended): AccountProfileInfo {
        // The full name joins the first and last names with one space, so "Anna" and "Smirnova"
        // give "Anna Smirnova". The display name gets an "@" prefix, so "anna" gives "@anna".
        return AccountProfileInfo(
            id = vkUser.id,
            name = TextResource.ofFormat(
                "%s %s",
                formatArgs = listOf(
                    vkUser.firstName.stringToTextResource(),
                    vkUser.lastName.stringToTextResource()
                )
            ),
            displayName = TextResource.ofFormatWithArg(
                "@%s", vkUser.displayName.stringToTextResource()
            ),
            image = vkUser.photo200
        )
    }
}
