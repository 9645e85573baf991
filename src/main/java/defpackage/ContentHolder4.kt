/*
 * A Marker that exposes a string id and a list of content items.
 */
package defpackage

interface ContentHolder4<T : SubMarker> : Marker {
    val id: String
    val content: List<T>
}
