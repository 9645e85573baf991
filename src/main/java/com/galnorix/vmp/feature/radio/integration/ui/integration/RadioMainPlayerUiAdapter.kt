/*
 * Bridges radio channels into the main player screen. It claims RadioChannelMedia items and
 * supplies the radio primary-action, lyrics and diff-callback implementations. It turns player
 * actions into navigation: album taps open the station page through RadioStationPageNavigator, and
 * menu taps go through GlobalRouter. The list delegate gets a content lambda, and its click
 * listener reads that lambda on each click to map a clicked row back to the current
 * RadioChannelMediaItem before navigating or asking PlayerContentManager to play it.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.navigation.SimpleMediaScreenDirection
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerCollectionInfo
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerLyricsActionProvider
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerPrimaryActionProvider
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioChannelMediaItem
import com.galnorix.vmp.feature.radio.integration.ui.integration.player.RadioChannelMainPlayerItemAdapterDelegate
import com.galnorix.vmp.feature.radio.integration.ui.integration.player.RadioChannelMainPlayerPrimaryActionProvider
import com.galnorix.vmp.feature.radio.integration.ui.integration.player.RadioChannelPlayerLyricsActionProvider
import com.galnorix.vmp.feature.radio.integration.ui.integration.player.RadioMediaListItemDiffCallback
import com.galnorix.vmp.feature.radio.integration.ui.integration.player.mapper.RadioChannelMediaToPlayerItemMapper
import com.galnorix.vmp.feature.radio.integration.ui.integration.player.model.RadioChannelPlayerItemUI
import com.galnorix.vmp.feature.radio.integration.ui.model.RadioChannelMedia
import com.galnorix.vmp.feature.radio.integration.ui.model.toKey
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioChannelDetailsDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.interna.RadioStationPageNavigator
import com.galnorix.vmp.player.api.PlayerContentManager

class RadioMainPlayerUiAdapter(
    private val globalRouter: GlobalRouter,
    private val radioStationPageNavigator: RadioStationPageNavigator,
    private val playerContentManager: PlayerContentManager
) : MainPlayerMediaTrackToUiAdapter<RadioChannelMedia> {

    override val primaryActionProvider: MainPlayerPrimaryActionProvider<RadioChannelMedia> =
        RadioChannelMainPlayerPrimaryActionProvider()

    /**
     * The lyrics provider shares this adapter's GlobalRouter, so its navigation uses the same
     * routing as the menu actions.
     */
    override val lyricsActionProvider: MainPlayerLyricsActionProvider<RadioChannelMedia> =
        RadioChannelPlayerLyricsActionProvider(globalRouter)

    /**
     * The getter hands back the same shared callback object on every read.
     */
    override val diffCallback: GenericItemCallbackEntity<*>
        get() = RadioMediaListItemDiffCallback

    /**
     * Accepts any RadioChannelMedia implementation, not only RadioChannelMediaItem, so the
     * overrides below work against the interface.
     */
    override fun matches(item: Any) = item is RadioChannelMedia

    fun onTrackSelected(mediaTrack: RadioChannelMedia) {}

    fun isTrackSaved(mediaTrack: RadioChannelMedia): Boolean = false

    override fun hasArtists(mediaTrack: RadioChannelMedia) = false

    override fun openArtist(mediaTrack: RadioChannelMedia) = Unit

    /**
     * The album action opens the station page, identified by the station's id and name.
     */
    override fun openAlbum(mediaTrack: RadioChannelMedia) {
        radioStationPageNavigator.navigateToStation(mediaTrack.stationInfo.id, mediaTrack.stationInfo.name)
    }

    /**
     * Track-level metadata wins. When trackInfo is present, the menu opens a generic media screen
     * built from its title, artist, cover and source URL. Only when it is null does it fall back
     * to channel details, with albumTitle passed as the channel id.
     */
    override fun handleOpenMenuClick(mediaTrack: RadioChannelMedia) {
        val destination: Direction = mediaTrack.trackInfo?.let {
            SimpleMediaScreenDirection(
                it.title,
                it.artistName,
                it.cover,
                it.sourceUrl
            )
        } ?: RadioChannelDetailsDirection(
            id = mediaTrack.albumTitle,
            stationId = mediaTrack.stationInfo.id,
            title = mediaTrack.title,
            stationName = mediaTrack.stationInfo.name,
            imageUrl = mediaTrack.coverUrl,
            hasOnAir = mediaTrack.isOnAir,
            hasHistory = mediaTrack.isFavourite
        )

        globalRouter.navigateTo(destination)
    }

    /**
     * The collection header pairs a localized on-air label with the station name, which is given
     * as literal text and not looked up as a resource.
     */
    override suspend fun provideCollectionInfo(mediaTrack: RadioChannelMedia) =
        MainPlayerCollectionInfo(
            TextResource.ofResId(R.string.radio_on_air),
            TextResource.ofText(mediaTrack.stationInfo.name)
        )

    /**
     * Maps each channel through RadioChannelMediaToPlayerItemMapper, giving one UI item per input
     * in the same order; an empty list yields an empty list.
     */
    override suspend fun refreshTracks(
        list: List<RadioChannelMedia>,
        localMediaIds: List<LocalMediaItemId>,
    ) = list.map(RadioChannelMediaToPlayerItemMapper::map)

    override fun createDelegate(content: () -> List<RadioChannelMedia>) =
        RadioChannelMainPlayerItemAdapterDelegate(object :
            RadioChannelMainPlayerItemAdapterDelegate.ClickListener {

            // Builds the details direction from the resolved media item rather than the UI row, so
            // the fields come from the current content; a row with no matching item is ignored.
            override fun onMenuClick(itemChannelUi: RadioChannelPlayerItemUI) {
                val item = findItem(itemChannelUi) ?: return
                globalRouter.navigateTo(
                    RadioChannelDetailsDirection(
                        id = item.channelId,
                        stationId = item.stationInfo.id,
                        title = item.channelName,
                        stationName = item.stationInfo.name,
                        imageUrl = item.channelImage,
                        hasOnAir = item.isOnAir,
                        hasHistory = item.isFavourite
                    )
                )
            }

            // Playback receives the media item found by key, not the UI model.
            override fun onItemClick(itemChannelUi: RadioChannelPlayerItemUI) {
                val item = findItem(itemChannelUi) ?: return

                playerContentManager.playTrack(item)
            }

            // Scans content() in order and returns the first RadioChannelMediaItem whose toKey()
            // equals the row's uiId. Entries of other RadioChannelMedia types are skipped, and if
            // nothing matches the result is null. With duplicate keys, the earliest entry wins.
            fun findItem(uiItem: RadioChannelPlayerItemUI): RadioChannelMediaItem? {
                return content().firstNotNullOfOrNull {
                    if (it !is RadioChannelMediaItem) return@firstNotNullOfOrNull null
                    val key = it.toKey()
                    if (key != uiItem.uiId) return@firstNotNullOfOrNull null
                    it
                }
            }
        })
}
