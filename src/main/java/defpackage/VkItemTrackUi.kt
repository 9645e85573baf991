/*
 * Immutable track row model that passes every field except playedId up to MediaItem2. Each with
 * method returns this instance when the requested flag or state already matches, otherwise a copy
 * with only that field changed. The result is cast unchecked to the caller's type parameter.
 */
package defpackage

data class VkItemTrackUi(
    override val id: String,
    override val uiId: String,
    override val playedId: String,
    override val title: StyledText,
    override val ownerName: TextResource,
    override val duration: String,
    override val cover: MediaItem2.Cover,
    override val explicit: Boolean,
    override val disabled: Boolean,
    override val chartInfo: MediaItem2.ChartInfo?,
    override val focusInAlbum: Boolean,
    override val state: PlayerControl.State = PlayerControl.State.STOP,
    override val isSelected: Boolean = false,
    override val showMoveIcon: Boolean = false,
    override val isLocal: Boolean
) :
    MediaItem2(
        id = id,
        uiId = uiId,
        title = title,
        ownerName = ownerName,
        duration = duration,
        cover = cover,
        explicit = explicit,
        disabled = disabled,
        chartInfo = chartInfo,
        focusInAlbum = focusInAlbum,
        state = state,
        isSelected = isSelected,
        showMoveIcon = showMoveIcon,
        isLocal = isLocal
    ) {

    /**
     * The cast is unchecked, so a T that VkItemTrackUi does not implement fails only where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : SelectableItem> withSelectedState(isSelected: Boolean): T =
        (if (this.isSelected == isSelected) this else copy(isSelected = isSelected)) as T

    @Suppress("UNCHECKED_CAST")
    override fun <T : MovableItem> withMoveIconState(isShown: Boolean): T =
        (if (showMoveIcon == isShown) this else copy(showMoveIcon = isShown)) as T

    @Suppress("UNCHECKED_CAST")
    override fun <T : LocalStateItem> withLocalState(isLocal: Boolean): T =
        (if (this.isLocal == isLocal) this else copy(isLocal = isLocal)) as T

    /**
     * For example, withState(STOP) on a default-state item returns this, while any other state
     * returns a copy.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : PlayerControl> withState(state: PlayerControl.State): T =
        (if (this.state == state) this else copy(state = state)) as T
}
