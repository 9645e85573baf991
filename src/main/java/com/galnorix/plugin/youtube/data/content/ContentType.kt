/*
 * Lists the six kinds of content that a ContentBlock can be tagged with.
 */
package com.galnorix.plugin.youtube.data.content

enum class ContentType {
    TRACK,
    PLAYLIST,
    ALBUM,
    VIDEO,
    ARTIST,
    USER_PROFILE
}
