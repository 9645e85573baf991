/*
 * Mutable holder of a title, a subtitle, a playlist id and a position that starts at zero.
 */
package defpackage

class ContentItem {
    var title: String? = null
    var subtitle: String? = null
    var playlistId: String? = null
    var position: Int = 0
}
