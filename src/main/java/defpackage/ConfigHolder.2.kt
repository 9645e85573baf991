/*
 * An interface combining Lifecycle and Decoder3 that exposes a Json instance and a JsonElement.
 */
package defpackage

interface ConfigHolder : Lifecycle, Decoder3 {
    val json: Json
    val jsonElement: JsonElement
}
