/*
 * Marks a component as a playlist header carrying a string identifier.
 */
package defpackage

interface PlaylistHeaderItem : Component {
    val uiId: String
}
