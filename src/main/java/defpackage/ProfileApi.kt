/*
 * Describes a profile record decoded with kotlinx.serialization as one of two sealed subtypes,
 * chosen by its serial name tag. The shared id, name and photo fields live in the parent, and
 * Extended adds its own.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Required fields default to a throwing value, so a missing field fails with "Missing <name>".
@Serializable
@SerialName("com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi")
sealed class ProfileApi(
    @SerialName("id") val id: String = error("Missing id"),
    @SerialName("first_name") val firstName: String = error("Missing first_name"),
    @SerialName("last_name") val lastName: String = error("Missing last_name"),
    @SerialName("photo_200") val photo200: String? = null,
) {
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi.Base")
    class Base : ProfileApi()

    /**
     * screen_name has no default and must be present, while can_see_audio falls back to false when
     * absent.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi.Extended")
    class Extended(
        @SerialName("screen_name") val screenName: String,
        @SerialName("can_see_audio") val canSeeAudio: Boolean = false,
    ) : ProfileApi()
}
