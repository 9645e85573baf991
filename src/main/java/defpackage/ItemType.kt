/*
 * Enumerates six item kinds, from tracks through playlists to user profiles.
 */
package defpackage

enum class ItemType {
    TRACK, PLAYLIST, ALBUM, VIDEO, ARTIST, USER_PROFILE
}
