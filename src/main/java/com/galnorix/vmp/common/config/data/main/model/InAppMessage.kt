/*
 * Describes an in-app message that kotlinx.serialization can read, with a required id, title and
 * body, and an optional top image and action that are null when the input omits them.
 */
package com.galnorix.vmp.common.config.data.main.model

import com.galnorix.core.model.ImageWithUiMode
import com.galnorix.core.model.TranslatedString
import com.galnorix.core.serializer.TranslatedStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The input key "id" fills messageId, and the title is decoded by TranslatedStringSerializer.
 */
@Serializable
class InAppMessage(

    @SerialName("id")
    val messageId: String,

    val topImage: TopImage? = null,

    @Serializable(TranslatedStringSerializer::class)
    val title: TranslatedString,

    val body: Body,

    val action: Action? = null
) {
    @Serializable
    class TopImage(
        val source: ImageWithUiMode,
        val width: Int,
        val height: Int
    )

    /**
     * centerGravity is true unless the input sets it.
     */
    @Serializable
    class Body(
        @Serializable(TranslatedStringSerializer::class)
        val text: TranslatedString,
        val centerGravity: Boolean = true
    )

    /**
     * url may be omitted from the input, which leaves it null.
     */
    @Serializable
    class Action(

        @Serializable(TranslatedStringSerializer::class)
        val title: TranslatedString,

        val url: String? = null,
    )
}
