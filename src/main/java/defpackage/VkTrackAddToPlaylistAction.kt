/*
 * Keeps only the tracks that isAvailable accepts and maps them to metadata. It then dispatches one
 * AddTracksAction through the global router, even when the filter leaves the list empty.
 */
package defpackage

internal object VkTrackAddToPlaylistAction {
  private val globalRouter: GlobalRouter = ServiceLocator.globalRouter()

  fun dispatchAddTracks(addToList: List<TrackMetadata>) {
    globalRouter.dispatch(AddTracksAction(addToList))
  }

  public fun addTracks(list: List<Track>) {
    val addToList = list
        .filter {
          isAvailable(it)
        }
        .map { TrackMetadata(it.id, it.artist, it.title, it.coverUrl) }

    dispatchAddTracks(addToList)
  }

  public fun addTrack(track: Track) {
    addTracks(listOf(track))
  }
}
