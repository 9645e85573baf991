/*
 * List item for a titled block of tracks with a play state. Changing the state or the tracks
 * returns a copy and leaves this instance unchanged.
 */
package defpackage

data class ItemCommonTrackListBlockUi(
    override val id: String,
    override val title: TextResource,
    override val hasMore: Boolean,
    override val state: PlayerControl.PlayState = PlayerControl.PlayState.STOP,
    val trackList: List<MediaItem2>,
) : TitledItem(id, title, hasMore), PlayerControl, UiItemsHolder {
    override val key: String = id

    /**
     * Counts as the same item when the titles are equal and sameItems holds for both track lists;
     * id and play state are not compared.
     */
    override fun isSameItem(item: ListItem): Boolean {
        return item is ItemCommonTrackListBlockUi &&
            title == item.title &&
            trackList.sameItems(item.trackList)
    }

    /**
     * Returns this when the state already matches, which avoids a needless copy; the cast to T is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : PlayerControl> withState(state: PlayerControl.PlayState): T =
        (if (this.state == state) this
        else copy(state = state)) as T

    override fun uiItems(): List<MediaItem2> = trackList

    @Suppress("UNCHECKED_CAST")
    override fun <T : UiItemsHolder> withNewUiItems(uiItems: List<MediaItem2>): T = copy(trackList = uiItems) as T
}
