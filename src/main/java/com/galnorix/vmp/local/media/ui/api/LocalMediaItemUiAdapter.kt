package com.galnorix.vmp.local.media.ui.api

import com.galnorix.core.collector.CommonProviderCollector
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionAction
import com.galnorix.vmp.common.ui.recycler.delegates.ItemTrackAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem

/**
 * Interface defining the UI behavior contract for local media items.
 *
 * Implementations of this interface are responsible for creating UI delegates,
 * providing item list callbacks, and handling specific actions or menu items
 * tailored to a specific [LocalMediaItem] type for use within a RecyclerView adapter.
 *
 * @param T The type of [LocalMediaItem] handled by this adapter implementation.
 */
interface LocalMediaItemUiAdapter<T : LocalMediaItem> : CommonProviderCollector.Provider {

    /**
     * Enum representing available local menu items specific to this adapter's context.
     */
    enum class LocalMenuItem {
        /** Option to reorder items. */
        REORDER
    }

    /**
     * Provides an [GenericItemCallbackEntity] for calculating differences between
     * lists of items managed by this adapter.
     */
    val itemCallback: GenericItemCallbackEntity<*>

    /**
     * Creates an [ItemTrackAdapterDelegate] capable of handling the UI for [T] items.
     *
     * @param clickListener Listener for handling user clicks on the UI items.
     * @param moveHandler Handler for managing drag-and-drop reordering operations.
     * @return A configured [ItemTrackAdapterDelegate].
     */
    fun createDelegate(
        clickListener: ItemTrackViewHolder.ClickListener,
        moveHandler: ItemTrackViewHolder.MoveItemHandler,
    ): ItemTrackAdapterDelegate<*>

    /**
     * Creates a [MultiSelectionAction] to manage selections within a list of items of type [T].
     *
     * @param items The current list of items [T] that the action can be applied to.
     * @return A [MultiSelectionAction] instance for managing the selected items.
     */
    fun createSelectionAction(items: List<T>): MultiSelectionAction

    /**
     * Applies a specific action to selected items from a list.
     *
     * @param action The [MultiSelectionAction] representing the user operation to perform.
     * @param items The list of items [T] to apply the action to.
     */
    fun applySelectionAction(action: MultiSelectionAction, items: List<T>)

    /**
     * Converts a [LocalMediaItem] into a UI-ready [ItemTrackUi] object.
     *
     * @param mediaItem The local media item to convert.
     * @return A UI representation of the given media item.
     */
    fun toItemTrackUi(mediaItem: LocalMediaItem): ItemTrackUi

    /**
     * Handles actions associated with a specific local menu item.
     *
     * @param mediaItem The media item the menu applies to.
     * @param onLocalMenuItemClicked Callback invoked with the selected [LocalMenuItem].
     */
    suspend fun handleLocalMenuItem(
        mediaItem: LocalMediaItem,
        onLocalMenuItemClicked: (LocalMenuItem) -> Unit
    )
}
