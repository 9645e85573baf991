/*
 * Describes a locally stored media track by adding a storage path and a structured identifier to
 * the common track's uri and title.
 */
package com.galnorix.vmp.local.media.data.model.entity

import com.galnorix.vmp.common.player.data.model.CommonMediaTrack

interface LocalMediaItem : CommonMediaTrack {

    override val uri: String

    override val title: String

    val path: String

    val itemId: LocalMediaItemId
}
