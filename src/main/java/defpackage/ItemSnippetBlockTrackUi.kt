/*
 * Immutable list item for a track snippet that can also report its player state and produce a copy
 * with a different one.
 */
package defpackage

data class ItemSnippetBlockTrackUi(
    override val uiId: String,
    val trackId: String,
    val title: TextResource,
    val ownerName: TextResource,
    val cover: String?,
    val isAdded: Boolean,
    override val state: PlayerControl.State = PlayerControl.State.PAUSE,
) : ListItem, PlayerControl {

    /**
     * The list key is always the same as uiId.
     */
    override val key: String = uiId

    /**
     * Only shown fields and state are compared, so two items that differ only in uiId or trackId
     * count as the same content.
     */
    override fun isContentTheSame(item: ListItem): Boolean =
        item is ItemSnippetBlockTrackUi &&
            this.title == item.title &&
            this.ownerName == item.ownerName &&
            this.cover == item.cover &&
            this.state == item.state &&
            this.isAdded == item.isAdded

    @Suppress("UNCHECKED_CAST")
    override fun <T : PlayerControl> withState(state: PlayerControl.State): T =
        (if (this.state == state) {
            this
        } else {
            copy(state = state)
        }) as T
}
