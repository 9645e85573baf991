/*
 * Holds key and value text pairs, serialized by TranslatedStringSerializer and also
 * Java-serializable; resolve matches the keys against locale language codes.
 */
package com.galnorix.core.model

import com.galnorix.core.serializer.TranslatedStringSerializer
import kotlinx.serialization.Serializable

@Serializable(TranslatedStringSerializer::class)
class TranslatedString(
    val values: List<TranslatedValue>
) : java.io.Serializable {

    class TranslatedValue(
        val key: String,
        val value: String
    ) : java.io.Serializable
}
