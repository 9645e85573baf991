/*
 * Lists the five kinds of content a ContentSection can be tagged with.
 */
package defpackage

enum class ContentType {
    OTHER,
    PLAYLIST,
    ALBUM,
    ARTIST_MIX,
    TRACK_MIX,
}
