/*
 * Deserializes account privacy settings as a list of keyed items, each with an optional category.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.account

import com.galnorix.vmp.common.serialization.utils.SafeListSerializer
import kotlinx.serialization.Serializable

@Serializable
class AccountPrivacySettingsApi(
    @Serializable(with = SafeListSerializer::class)
    val settings: List<Item>,
) {

    @Serializable
    class Item(
        val key: String,
        val value: Value,
    ) {

        @Serializable
        class Value(
            val category: String? = null,
        )
    }
}
