/*
 * Loads one page of profile music from ProfileRepository and turns it into integration models.
 * loadPage fetches the page, maps each item through mapItem and pairs the result with the
 * repository's nextId as the next-page key. mapItem sends each item kind to its own helper:
 * headers are copied field by field, playlist blocks go to PlaylistListCatalogBlockMapper and
 * tracks go to TrackMapper.
 */
package com.galnorix.vmp.vk.integration.api.usecase.profile.music

import com.galnorix.vmp.plugin.vk.data.api.profile.ProfileRepository
import com.galnorix.vmp.plugin.vk.data.api.profile.music.model.ProfileMusicItem
import com.galnorix.vmp.vk.integration.data.mapper.catalog.PlaylistListCatalogBlockMapper
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.data.paging.common.VkCommonPagingContent
import com.galnorix.vmp.vk.integration.model.VkTrackList
import com.galnorix.vmp.vk.integration.model.item.profile.music.VkProfileMusicItem
import com.galnorix.vmp.vk.integration.model.item.profile.music.VkProfileMusicPageContent

class GetProfileMusicPageUseCaseImpl(
    private val profileRepository: ProfileRepository
) : GetProfileMusicPageUseCase {
    override suspend fun loadPage(
        sectionId: String,
        offset: String?
    ): VkCommonPagingContent<VkProfileMusicPageContent> {
        // The offset is passed on unchanged, including null.
        val musicPage = profileRepository.getMusicPage(sectionId, offset)
        val content = musicPage.content

        // Item order is kept because map preserves list order. An empty list still yields a page
        // with its title and nextId.
        return VkCommonPagingContent(
            content = VkProfileMusicPageContent(
                title = content.title,
                content = content.content.map(::mapItem)
            ),
            nextPage = musicPage.nextId
        )
    }

    private fun mapItem(modelItem: ProfileMusicItem): VkProfileMusicItem {
        // There is no else branch, so a new ProfileMusicItem subtype stops compilation here until
        // it has a mapper.
        return when (modelItem) {
            is ProfileMusicItem.Header -> mapHeader(modelItem)
            is ProfileMusicItem.PlaylistBlock -> mapPlaylistBlock(modelItem)
            is ProfileMusicItem.TrackList -> mapTrackList(modelItem)
        }
    }

    private fun mapHeader(modelHeader: ProfileMusicItem.Header): VkProfileMusicItem.Header {
        return VkProfileMusicItem.Header(
            title = modelHeader.title,
            subTitle = modelHeader.subTitle,
            image = modelHeader.image,
            isFollowing = modelHeader.isFollowing,
            actionHash = modelHeader.actionHash
        )
    }

    private fun mapPlaylistBlock(modelPlaylistBlock: ProfileMusicItem.PlaylistBlock): VkProfileMusicItem.PlaylistBlock {
        return VkProfileMusicItem.PlaylistBlock(
            playlistBlock = PlaylistListCatalogBlockMapper.map(modelPlaylistBlock.playlistBlock)
        )
    }

    /**
     * The shuffle hash is carried over next to the mapped tracks, and the track order is kept.
     */
    private fun mapTrackList(modelTrackList: ProfileMusicItem.TrackList): VkProfileMusicItem.TrackList {
        return VkProfileMusicItem.TrackList(
            VkTrackList(modelTrackList.trackList.tracks.map(TrackMapper::mapTrack), modelTrackList.trackList.shuffleHash)
        )
    }
}
