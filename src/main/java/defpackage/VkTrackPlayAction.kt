/*
 * Turns play and queue requests for tracks into queue presenter calls, each launched on the app
 * scope. Every path first filters the tracks through filterTracks and does nothing when none
 * remain.
 */
package defpackage

public object VkTrackPlayAction {

    val queuePresenter : QueuePresenter = DefaultConfigFactory.component.get().queuePresenter()
    val localMediaProvider : LocalMediaProvider = ServiceRegistry.component.get().localMediaProvider()

    fun addToQueueEnd(track: MediaItem6) {
        addToQueueEnd(listOf(track))
    }
    public fun addToQueueEnd(trackList: List<MediaItem6>) {
        AppScopes.appScope.launch {
            val toAdd = filterNonLockedOrLocal(trackList).takeIf { it.isNotEmpty() } ?: return@launch
            queuePresenter.enqueueLast(toAdd)
        }
    }

    suspend fun filterNonLockedOrLocal(trackList: List<MediaItem6>): List<MediaItem6> {
        // The local id list is fetched again on each call, inside the launched coroutine.
        val localMediaIds = localMediaProvider.getLocalMediaIds(VkMediaSource)
        return filterTracks(
            localMediaIds,
            trackList
        )
    }

    // Keeps tracks that are not locked or that are available locally.
    fun filterTracks(
        localMediaIds: List<VkEntityId>,
        trackList: List<MediaItem6>
    ) = trackList.filter {
        isNotLocked(it) || VkEntityId(it.id) in localMediaIds
    }

    /**
     * Throws on an empty list, since first() needs at least one element.
     */
    fun play(trackList: List<MediaItem6>) = play(trackList, trackList.first())


    fun play(trackList: List<MediaItem6>, trackToPlay: MediaItem6) {
        AppScopes.appScope.launch {
            val trackList = filterNonLockedOrLocal(trackList).takeUnless { it.isEmpty() } ?: return@launch
            // If the requested track was filtered out, playback starts from the first kept track;
            // e.g. with [A, B] where A is dropped, B plays.
            queuePresenter.setQueueAndPlay(
                trackList,
                if (trackToPlay in trackList) trackToPlay else trackList.first()
            )
        }
    }



    public fun playNext(track: MediaItem6) {
        playNext(listOf(track))
    }
    public fun playNext(trackList: List<MediaItem6>) {
        AppScopes.appScope.launch {
            queuePresenter.enqueueNext(
                filterNonLockedOrLocal(trackList).takeIf { it.isNotEmpty() } ?: return@launch
            )
        }
    }


}
