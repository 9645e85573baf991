/*
 * A serializable playlist with a title and its local media items. The fixed serial name keeps the
 * encoded type identifier independent of this class's package.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.local.media.data.model.entity.LocalMediaPlaylistItem")
class LocalMediaPlaylistItem<T : LocalMediaItem>(
    val title: String,
    val items: List<T>,
)
