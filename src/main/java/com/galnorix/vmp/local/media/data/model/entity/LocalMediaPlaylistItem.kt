/*
 * Serializable named playlist that holds an ordered list of local media items of one type.
 */
package com.galnorix.vmp.local.media.data.model.entity

import kotlinx.serialization.Serializable

@Serializable
class LocalMediaPlaylistItem<I : LocalMediaItem>(
    val title: String,
    val items: List<I>
)
