/*
 * Immutable list row for a track that fills the shared ItemTrackUi base and adds a played id and a
 * move-icon flag. List code changes playback, local, move-icon or selection state through the
 * with*State methods, which build new rows with copy. Because copy re-runs the primary
 * constructor, each new row passes its updated values to the base as well.
 */
package com.galnorix.vmp.youtube.integration.ui.model

import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.LocalItemUi
import com.galnorix.vmp.common.ui.recycler.items.MovableItem
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.items.SelectableItem

/**
 * Every property overrides a supertype member; all but playedId and showMoveIcon also go to
 * ItemTrackUi, with focusInAlbum passed as isFocusInAlbum.
 */
data class YouTubeItemTrackUi(
    override val id: String,
    override val uiId: String,
    override val playedId: String,
    override val title: SpannableStringResource,
    override val ownerName: TextResource,
    override val duration: String,
    override val cover: ItemTrackUi.Cover,
    override val explicit: Boolean,
    override val disabled: Boolean,
    override val chartInfo: ItemTrackUi.ChartInfoUi?,
    override val focusInAlbum: Boolean,
    override val state: PlayedItem.State,
    override val isSelected: Boolean,
    override val showMoveIcon: Boolean,
    override val isLocal: Boolean
): ItemTrackUi(
    id = id,
    uiId = uiId,
    title = title,
    ownerName = ownerName,
    duration = duration,
    cover = cover,
    explicit = explicit,
    disabled = disabled,
    chartInfo = chartInfo,
    isFocusInAlbum = focusInAlbum,
    state = state,
    isSelected = isSelected,
    isLocal = isLocal
) {

    // Each with*State returns this instance when nothing changes, otherwise a copy
    @Suppress("UNCHECKED_CAST")
    override fun <T : PlayedItem> withState(state: PlayedItem.State): T {
        // The cast to T is unchecked and erased, so the caller must ask for a type this row
        // implements, or the mismatch shows up only where the result is used.
        return (if (this.state == state) this else copy(state = state)) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : LocalItemUi> withLocalState(isLocal: Boolean): T {
        // Passing the current isLocal returns the same object, so an identity check shows that
        // nothing changed.
        return (if (this.isLocal == isLocal) this else copy(isLocal = isLocal)) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : MovableItem> withMoveIconState(isShown: Boolean): T {
        // showMoveIcon is not handed to ItemTrackUi, so this copy is the only shown way the flag
        // changes.
        return (if (showMoveIcon == isShown) this else copy(showMoveIcon = isShown)) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : SelectableItem> withSelectedState(isSelected: Boolean): T {
        // The copy passes the new isSelected to the base constructor too, so both views of
        // selection agree.
        return (if (this.isSelected == isSelected) this else copy(isSelected = isSelected)) as T
    }

    /**
     * Makes clone public and returns whatever the supertype's clone produces.
     */
    public override fun clone(): Any = super.clone()

    // Equality and hashing are inherited from ItemTrackUi
    override fun equals(other: Any?): Boolean = super.equals(other)

    /**
     * Paired with equals, so rows that are equal under ItemTrackUi's rule also hash alike.
     */
    override fun hashCode(): Int = super.hashCode()
}
