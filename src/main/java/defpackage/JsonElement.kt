package defpackage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Class representing arbitrary JSON element.
 * This is a root of the hierarchy of JSON elements.
 *
 */
@Serializable(with = JsonElementSerializer::class)
public sealed class JsonElement {
    public companion object {
        /**
         * Returns JsonElementSerializer, the same serializer named in the annotation above.
         */
        public fun serializer(): KSerializer<JsonElement> = JsonElementSerializer
    }
}
