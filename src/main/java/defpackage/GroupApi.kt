/*
 * Defines kotlinx.serialization models that decode group JSON into GroupInfo types at three levels
 * of detail. Each nested class renames snake_case keys with SerialName and hands id, is_member and
 * cover to the custom serializers named on those fields.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Declares no properties of its own and serves as the namespace for the three nested models.
 */
@Serializable
class GroupApi :
    GroupInfo {

    /**
     * The smallest shape, carrying only id, name, membership and the photo_200 image.
     */
    @Serializable
    class Base(
        @Serializable(with = IdSerializer::class)
        override val id: String,
        override val name: String,
        @SerialName("is_member")
        @Serializable(with = BooleanIntSerializer::class)
        override val isMember: Boolean,
        @SerialName("photo_200")
        override val image200: String,
    ) : GroupInfo.Base

    /**
     * Cover is the only nullable field, so a null cover value decodes to a null backgroundImage.
     */
    @Serializable
    class Detailed(
        @Serializable(with = IdSerializer::class)
        override val id: String,
        override val name: String,
        @SerialName("is_member")
        @Serializable(with = BooleanIntSerializer::class)
        override val isMember: Boolean,
        @SerialName("photo_200")
        override val image200: String,
        override val activity: String,
        @SerialName("members_count")
        override val memberCount: Int,
        @SerialName("cover")
        @Serializable(with = CoverSerializer::class)
        override val backgroundImage: String?,
        override val counters: CountersApi,
    ) : GroupInfo.Detailed

    /**
     * Shares the Detailed fields except cover and counters.
     */
    @Serializable
    class Extended(
        @Serializable(with = IdSerializer::class)
        override val id: String,
        override val name: String,
        @SerialName("is_member")
        @Serializable(with = BooleanIntSerializer::class)
        override val isMember: Boolean,
        @SerialName("photo_200")
        override val image200: String,
        override val activity: String,
        @SerialName("members_count")
        override val memberCount: Int,
    ) : GroupInfo.Extended
}
