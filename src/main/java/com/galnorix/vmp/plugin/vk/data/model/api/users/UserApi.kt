package com.galnorix.vmp.plugin.vk.data.model.api.users

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Required fields have no usable default: reading a missing one fails with "Missing <name>".
@Serializable
sealed class UserApi(
    val id: String = error("Missing id"),
    @SerialName("first_name") val firstName: String = error("Missing first_name"),
    @SerialName("last_name") val lastName: String = error("Missing last_name"),
    @SerialName("photo_200") val photo200: String? = null
) {
    /**
     * Adds no fields of its own, so it decodes only the shared id, names and optional photo.
     */
    @Serializable
    class Base : UserApi()

    /**
     * screen_name has no default, so decoding fails if it is missing.
     */
    @Serializable
    class Extended(
        @SerialName("screen_name") val screenName: String,
    ) : UserApi()
}
