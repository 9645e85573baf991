/*
 * Adapts radio items of type ScreenState2 to the player's playlist controller contract. Its list
 * delegate resolves each play or remove callback to the matching ChannelTrack in the current
 * content, then either opens a RadioStation route or removes the track through the queue
 * presenter. A direct play opens an AudioMetadata route when the track has audio metadata and a
 * RadioStation route otherwise. Swiping is disabled and plain track clicks do nothing.
 */
package defpackage

class RadioMainPlayerUiAdapter(
    private val globalRouter: GlobalRouter,
    private val radioStationPageNavigator: RadioStationPageNavigator,
    private val playerContentManager: QueuePresenter,
) : PlaylistController<ScreenState2> {

    override val mediaIconSource: MediaIconSource<ScreenState2> =
        RadioQueue()

    override val trackHandler: MediaTrackHandler<ScreenState2> =
        RadioTrackSource(globalRouter)

    override val diffCallback: ItemDiffCallback<ScreenState2>
        get() = ItemDiffCallback3

    override fun accepts(item: Any): Boolean =
        item is ScreenState2

    /**
     * content is a supplier that is called again on every callback, so lookups see the list as it
     * is at click time, not as it was when the delegate was created.
     */
    override fun createDelegate(content: () -> List<ScreenState2>): BaseListItemDelegate =
        ChannelAdapter(
            listener = object : ChannelAdapter.Listener {
                override fun onPlay(itemChannelUi: RadioChannelPlayerItemUI) {
                    // A click on an item that is no longer in the content list is ignored.
                    val channel = findChannel(itemChannelUi) ?: return
                    globalRouter.open(
                        RadioStation(
                            id = channel.id,
                            title = channel.metadata.title,
                            streamUrl = channel.streamUrl,
                            imageUrl = channel.metadata.artwork,
                            isLive = channel.isLive,
                            index = channel.index,
                            quality = channel.quality,
                        )
                    )
                }

                override fun onRemove(itemChannelUi: RadioChannelPlayerItemUI) {
                    val channel = findChannel(itemChannelUi) ?: return
                    playerContentManager.remove(channel)
                }

                // Compares uiItemId with the UI item's id and returns the first match; items that
                // are not ChannelTrack are skipped.
                private fun findChannel(uiItem: RadioChannelPlayerItemUI): ChannelTrack? =
                    content().find { item ->
                        item is ChannelTrack && item.uiItemId() == uiItem.id
                    } as? ChannelTrack
            }
        )

    /**
     * localMediaIds is not used; the result keeps the order and size of the input.
     */
    override suspend fun toUiItems(items: List<ScreenState2>, localMediaIds: List<Any>?): List<Any?> =
        items.map { item ->
            UiItemMapper.map(item)
        }

    override fun canSwipe(mediaTrack: ScreenState2): Boolean =
        false

    override fun openDetails(mediaTrack: ScreenState2) {
        radioStationPageNavigator.open(mediaTrack.metadata.title, mediaTrack.metadata.artwork)
    }

    override fun onTrackClick(mediaTrack: ScreenState2) {
        // Not used
    }

    override fun play(mediaTrack: ScreenState2) {
        globalRouter.open(
            when (val audioMetadata = mediaTrack.audioMetadata) {
                null -> RadioStation(
                    id = mediaTrack.id,
                    title = mediaTrack.metadata.title,
                    streamUrl = mediaTrack.streamUrl,
                    imageUrl = mediaTrack.metadata.artwork,
                    isLive = mediaTrack.isLive,
                    index = mediaTrack.index,
                    quality = mediaTrack.quality,
                )

                else -> AudioMetadata(
                    name = audioMetadata.title,
                    artist = audioMetadata.artist,
                    album = audioMetadata.album,
                    albumCoverArt = audioMetadata.artwork,
                )
            }
        )
    }

    override suspend fun subtitle(mediaTrack: ScreenState2): TrackSubtitle =
        TrackSubtitle(
            text = TextResource.ofRes(ShareIcons.radio.icon),
            substring = TextResource.of(mediaTrack.metadata.artwork)
        )
}
