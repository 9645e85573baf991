/*
 * Serializable shape of a privacy settings response: a list of keyed items, each with an optional
 * category.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable
class AccountPrivacySettingsApi(val settings: List<Item>) {

    @Serializable
    class Item(
        val key: String,
        val value: Value
    ) {

        @Serializable
        class Value(val category: String? = null)
    }
}
