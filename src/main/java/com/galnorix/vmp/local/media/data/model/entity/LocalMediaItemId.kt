/*
 * Identifies a local media item by its name, id, key and source.
 */
package com.galnorix.vmp.local.media.data.model.entity

interface LocalMediaItemId {

    val name: String

    val id: String

    val source: LocalMediaSource

    val key: String
}
