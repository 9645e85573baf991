/*
 * Identifies the source a local media item comes from by a string id.
 */
package com.galnorix.vmp.local.media.data.model.entity

interface LocalMediaSource {

    val id: String
}
