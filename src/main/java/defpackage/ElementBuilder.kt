/*
 * Collects JSON elements, and each read of build wraps them in a new JsonArray.
 */
package defpackage

@BuilderDslMarker
class ElementBuilder {
  private val elements = mutableListOf<JsonElement>()

  fun add(element: JsonElement): Boolean = elements.add(element)

  val build: JsonArray
    get() = JsonArray(elements)
}
