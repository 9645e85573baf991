/*
 * Serializable model with one lang string field, registered under a fixed serial name.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.translations.data.model.YandexDetectApiResponse")
public class YandexDetectResponse(
    val lang: String,
)
