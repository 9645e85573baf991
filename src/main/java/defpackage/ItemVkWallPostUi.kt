/*
 * Immutable UI model of a wall post, read through list-item, player-control and wall-item
 * contracts. Identity rests on id alone: key, id() and isSameItem all use it, so edited content
 * keeps the same identity. Play state and track rows change only through methods that return
 * copies. Nested classes hold the likes line, an optional playlist attachment and a grid layout
 * for image attachments.
 */
package defpackage

import android.widget.ImageView

data class ItemVkWallPostUi(
    val id: String,
    val ownerName: TextResource,
    val isPinned: Boolean,
    val date: TextResource,
    val contentText: TextResource?,
    val ownerImage: String,
    val likesText: LikesText,
    val viewsCountText: TextResource,
    val imageAttachConfig: ImageAttachConfig?,
    val playlistAttachment: PlaylistAttachment?,
    val trackListAttachment: List<UiItem> = emptyList(),
    override val state: PlayerControl.State = PlayerControl.State.STOP,
) : ListItem, PlayerControl, WallItem {
    override val key: String = id

    override fun id(): String = id

    /**
     * Two posts count as the same item when their ids are equal.
     */
    override fun isSameItem(item: ListItem) =
        item is ItemVkWallPostUi && id == item.id

    override fun getUiItems(): List<UiItem> = trackListAttachment

    /**
     * Returns this same instance when the state already matches, avoiding a copy; otherwise it
     * returns a copy differing only in state.
     */
    override fun withState(state: PlayerControl.State): PlayerControl {
        return if (this.state == state) this else copy(state = state)
    }

    override fun withNewUiItems(uiItems: List<UiItem>): WallItem {
        return if (uiItems == null) this else copy(trackListAttachment = uiItems)
    }

    data class LikesText(
        val text: TextResource,
        val textColor: Color2,
        val icon: DrawableProvider,
        val iconTint: Color2
    )

    class PlaylistAttachment(
        val title: TextResource,
        val ownerName: TextResource,
        val playlistTypeText: TextResource,
        val cover: String?,
        val isExplicit: Boolean,
    )

    /**
     * Images are laid out on a grid of row by column cells, each item placed by its spans and
     * weights; ratio defaults to 1 and the scale type to FIT_CENTER.
     */
    class ImageAttachConfig(
        val ratio: Float = 1f,
        val row: Int,
        val column: Int,
        val items: List<ImageItem>,
        val imageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    ) {
        class ImageItem(
            val rowSpan: Int = 1,
            val columnSpan: Int = 1,
            val weight: Float = 1f,
            val rowWeight: Float = 1f,
            val url: String,
        )
    }
}
