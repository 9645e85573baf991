/*
 * Turns a stored local track into a track list row that is always marked local, never disabled,
 * with no chart info and no album focus.
 */
package com.galnorix.vmp.vk.integration.ui.local.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.mapper.TitleWithSubtitleMapper
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.localKey
import com.galnorix.vmp.vk.integration.model.track.mediaKey
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi

object LocalVkTrackToUiMapper {
    fun map(track: VkTrackLocal): VkItemTrackUi {
        // The row's ui id and played id come from the track's local and media keys rather than
        // from id, the duration becomes formatted text, and the cover always uses the image
        // variant, even when the track's cover value is null.
        return VkItemTrackUi(
            id = track.id,
            uiId = track.localKey,
            playedId = track.mediaKey,
            title = TitleWithSubtitleMapper.map(track.title, track.subTitle),
            ownerName = TextResource.of(track.ownerName),
            duration = TextUtils.formatDuration(track.duration),
            cover = ItemTrackUi.Cover.Image(track.cover),
            isExplicit = track.isExplicit,
            isDisabled = false,
            chartInfo = null,
            isFocusInAlbum = false,
            isLocal = true
        )
    }
}
