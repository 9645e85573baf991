package defpackage

/** An adapter, can handle [ItemTrackUi] tracks for [BaseDelegateAdapter]. */
class ClickableItemAdapter(
    clickListener: DelegateAdapter.ClickListener,
    moveItemHandler: DelegateAdapter.MoveItemHandler? = null
) : BaseDelegateAdapter<ItemTrackUi>(clickListener, moveItemHandler) {

    /**
     * This adapter claims only ItemTrackUi items and rejects any other Item2.
     */
    override fun isForItem(item: Item2) = item is ItemTrackUi
}
