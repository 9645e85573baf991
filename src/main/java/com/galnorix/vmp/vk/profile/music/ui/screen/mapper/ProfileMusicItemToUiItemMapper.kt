/*
 * Turns profile-music domain items into recycler list items. mapItem picks a path by item type. A
 * track list becomes an optional shuffle-all row followed by the mapped tracks. A header becomes
 * one header UI item with a follow-button style. A playlist block goes to the catalog block mapper
 * and comes back wrapped as a one-element list.
 */
package com.galnorix.vmp.vk.profile.music.ui.screen.mapper

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonShuffleAll
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.integration.model.item.profile.music.VkProfileMusicItem
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper
import com.galnorix.vmp.vk.integration.ui.mapper.catalog.VkPlaylistListCatalogBlockToUiMapper
import com.galnorix.vmp.vk.profile.music.ui.R
import com.galnorix.vmp.vk.profile.music.ui.screen.model.ItemProfileMusicHeaderUi

internal object ProfileMusicItemToUiItemMapper {

	private suspend fun mapTrackList(item: VkProfileMusicItem.TrackList): List<BaseListItem> {
		// Capacity matches the raw track count; the optional shuffle row can push past it, and
		// null tracks can leave it unfilled.
		val result = ArrayList<BaseListItem>(item.trackList.tracks.size)

		// Null tracks are dropped before mapping, so the output can be shorter than the source
		// list.
		val items = VkTrackToUiMapper.mapTracks(item.trackList.tracks.filterNotNull())
		// The shuffle-all row appears only when a shuffle hash exists, and it is added before the
		// tracks so it always comes first.
		if (item.trackList.shuffleHash != null) {
			result.add(ItemCommonShuffleAll())
		}
		result.addAll(items)

		return result
	}

	suspend fun mapItem(item: VkProfileMusicItem): List<BaseListItem> {
		// The when has no else branch, so each new item subtype needs its own branch here before
		// this compiles.
		return when (item) {
			is VkProfileMusicItem.TrackList -> mapTrackList(item)
			is VkProfileMusicItem.Header -> mapHeader(item).singletonList()
			is VkProfileMusicItem.PlaylistBlock -> VkPlaylistListCatalogBlockToUiMapper.mapBlock(item.playlistBlock).singletonList()
		}
	}

	/**
	 * Following selects the unfollow text with the done icon; not following selects the follow
	 * text with the add icon.
	 */
	private fun createFollowButtonStyle(following: Boolean): ItemProfileMusicHeaderUi.FollowButtonStyle {
		return ItemProfileMusicHeaderUi.FollowButtonStyle(
			text = if (following) TextResource.ofResId(R.string.unfollow) else TextResource.ofResId(R.string.follow),
			icon = if (following) com.galnorix.vmp.common.ui.R.drawable.ic_done else com.galnorix.vmp.common.ui.R.drawable.ic_add,
		)
	}

	fun mapHeader(header: VkProfileMusicItem.Header): ItemProfileMusicHeaderUi {
		return ItemProfileMusicHeaderUi(
			title = TextResource.ofText(header.title),
			subTitle = TextResource.ofText(header.subTitle),
			image = header.image,
			followButtonStyle = createFollowButtonStyle(header.isFollowing),
		)
	}
}
