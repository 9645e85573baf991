/*
 * Collects keyed JSON elements into a map and wraps them as a JsonObject on build; adding a key
 * twice keeps only the later element.
 */
package defpackage

@ElementBuilder
class ElementRegistry {
    private val elements = mutableMapOf<String, JsonElement>()

    fun addElement(key: String, element: JsonElement) = elements.put(key, element)

    fun build() = JsonObject(elements)
}
