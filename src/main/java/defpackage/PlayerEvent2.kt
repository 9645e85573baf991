/*
 * Click events from a player screen: edit, station name, play, play next, add to queue end, share,
 * like, now-playing track, and a list item carrying its ix7.
 */
package defpackage

sealed interface PlayerEvent2 {
    data object OnEditClick : PlayerEvent2

    data object OnStationNameClick : PlayerEvent2

    data object OnPlayClick : PlayerEvent2

    data object OnPlayNextClick : PlayerEvent2

    data object OnAddToQueueEndClick : PlayerEvent2

    data object OnShareClick : PlayerEvent2

    data object OnLikeClick : PlayerEvent2

    class OnItemClick(
        val uiItem: ix7,
    ) : PlayerEvent2

    data object OnNowTrackClick : PlayerEvent2
}
