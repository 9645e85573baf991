/*
 * Gives each list item a play status from the current track: the item whose id matches gets PLAY
 * or PAUSE, and every other item, or every item when no track is set, gets STOP.
 */
package defpackage

object CurrentTrackStateToUiTrackStateMapper {
    fun mapItem(currentTrack: CurrentTrack?, item: ListItem): ListItem {
        item as PlayState
        val playStatus =
            if (currentTrack?.track != null && item.id == currentTrack.track.id) {
                currentTrack.state.toPlayStatus()
            } else {
                PlayState.Status.STOP
            }

        // An unchanged status returns the same instance, so a non-matching item already at STOP
        // comes back untouched instead of copied.
        return if (item.state != playStatus) {
            item.copy(state = playStatus)
        } else {
            item
        }
    }

    fun mapItems(currentTrack: CurrentTrack?, items: List<ListItem>) =
        items.map {
            mapItem(currentTrack, it)
        }

    private fun CurrentTrack.State.toPlayStatus(): PlayState.Status =
        when (this) {
            CurrentTrack.State.PLAY -> PlayState.Status.PLAY
            CurrentTrack.State.PAUSE -> PlayState.Status.PAUSE
        }
}
