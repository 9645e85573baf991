/*
 * Serializable model of an in-app message made of an id, a title, body text, an optional top image
 * and an optional action. Every class has an explicit serial name, so renaming the Kotlin class
 * leaves the encoded type name unchanged.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.common.config.data.main.model.InAppMessage")
class InAppMessage(
    val id: String,
    val topImage: TopImage? = null,
    val title: Text,
    val body: Body,
    val action: Action? = null
) {
    @Serializable
    @SerialName("com.galnorix.vmp.common.config.data.main.model.InAppMessage.TopImage")
    class TopImage(
        val source: ImageUrl,
        val width: Int,
        val height: Int
    )

    /**
     * When the input omits centerGravity, it is decoded as true.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.common.config.data.main.model.InAppMessage.Body")
    class Body(
        val text: Text,
        val centerGravity: Boolean = true
    )

    @Serializable
    @SerialName("com.galnorix.vmp.common.config.data.main.model.InAppMessage.Action")
    class Action(
        val title: Text,
        val url: String? = null
    )
}
