package defpackage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Class representing JSON array, that consists of JSON elements.
 * [content] is an original list of elements.
 *
 */
@Serializable(with = JsonArraySerializer::class)
public class JsonArray(private val content: List<JsonElement>) : JsonElement(), List<JsonElement> by content {
    /**
     * Uses the list's equality, so this equals any List, JsonArray or plain, holding equal
     * elements in the same order.
     */
    override fun equals(other: Any?): Boolean = content == other
    override fun hashCode(): Int = content.hashCode()
    /**
     * Elements are joined with a bare comma and no spaces.
     */
    override fun toString(): String = content.joinToString(prefix = "[", postfix = "]", separator = ",")

    public companion object {
        public fun serializer(): KSerializer<JsonArray> = JsonArraySerializer
    }
}
