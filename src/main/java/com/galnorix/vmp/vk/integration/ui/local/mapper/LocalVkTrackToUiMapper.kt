package com.galnorix.vmp.vk.integration.ui.local.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.mapper.TitleWithSubtitleMapper
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.localKey
import com.galnorix.vmp.vk.integration.model.track.storageId
import com.galnorix.vmp.vk.integration.ui.model.VkItemTrackUi

object LocalVkTrackToUiMapper {
    fun map(track: VkTrackLocal): VkItemTrackUi {
        // The unnamed false, null, false are matched by position. Named arguments before them must
        // stay in constructor order, and reordering VkItemTrackUi parameters shifts which values
        // they fill.
        return VkItemTrackUi(
            id = track.id,
            key = track.localKey,
            storageId = track.storageId,
            title = TitleWithSubtitleMapper.map(track.title, track.uri),
            subtitle = TextResource.of(track.path),
            duration = TextUtils.formatDuration(track.duration),
            cover = ItemTrackUi.Cover.Image(track.url),
            isExplicit = track.isExplicit,
            false,
            null,
            false,
            showLocalIcon = true
        )
    }
}
