/*
 * Models a list entry for a playable media item, combining display data, playback state, selection
 * and locality behind several list and player interfaces. Identity rests on uiId alone: equals,
 * hashCode and id() all use it, so two items with the same uiId are equal even when their content
 * differs. Content checks come in two levels: hasSameContent covers the shown fields, and
 * isSameContent also requires equal playback state.
 */
package defpackage

sealed class MediaItem2(
    open val id: String,
    override val uiId: String,
    open val title: StyledText,
    open val ownerName: TextResource,
    open val duration: String,
    open val cover: Cover,
    open val explicit: Boolean,
    open val disabled: Boolean,
    open val chartInfo: ChartInfo?,
    open val focusInAlbum: Boolean,
    override val showMoveIcon: Boolean = false,
    override val state: PlayerControl.State = PlayerControl.State.STOP,
    override val isSelected: Boolean = false,
    override val isLocal: Boolean,
) : ItemModel, PlayerControl, MediaSource, Selectable, Displayable,
    Cloneable {

    override fun equals(other: Any?): Boolean {
        if (other !is MediaItem2) return false
        return other.uiId == uiId
    }

    override fun hashCode(): Int {
        return uiId.hashCode()
    }

    /**
     * Object.clone makes a shallow copy; implementing Cloneable keeps it from throwing, and this
     * override makes it public.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun id(): String = uiId

    // Compares every displayed field except the playback state.
    fun hasSameContent(item: MediaItem2): Boolean {
        // ChartInfo is not a data class, so its fields are compared one by one; when both
        // chartInfo values are null, all three checks pass.
        return this.uiId == item.uiId
                && this.title == item.title
                && this.ownerName == item.ownerName
                && this.duration == item.duration
                && this.cover == item.cover
                && this.isLocal == item.isLocal
                && this.disabled == item.disabled
                && this.isSelected == item.isSelected
                && this.showMoveIcon == item.showMoveIcon
                && this.explicit == item.explicit
                && this.chartInfo?.positionText == item.chartInfo?.positionText
                && this.chartInfo?.icon == item.chartInfo?.icon
                && this.chartInfo?.color == item.chartInfo?.color
    }

    override fun isSameContent(item: ListItem): Boolean {
        if (item !is MediaItem2) return false
        return hasSameContent(item) && this.state == item.state
    }

    sealed interface Cover {
        data class Position(
            val position: Int,
        ) : Cover
        data class Image(
            val url: String?,
        ) : Cover
    }

    class ChartInfo(
        val positionText: String,
        val icon: Int,
        val color: CardColorHolder,
    )
}
