/*
 * Sealed root for track, playlist and artist entries; Type names those three kinds.
 */
package com.galnorix.vmp.plugin.vk.data.model.content

sealed interface ContentItem {

    enum class Type {
        TRACK, PLAYLIST, ARTIST
    }

}
