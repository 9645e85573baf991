/*
 * Diff rules for track-list blocks: blocks are the same item when their blockIds match, and their
 * contents are compared with hasSameContentAs.
 */
package defpackage

object TrackListBlockDiffCallback : ItemDiffCallback<ItemCommonTrackListBlock>() {
    override fun itemClass(): Class<ItemCommonTrackListBlock> = ItemCommonTrackListBlock::class.java

    override fun areItemsTheSame(oldItem: ItemCommonTrackListBlock, newItem: ItemCommonTrackListBlock): Boolean {
        return oldItem.blockId() == newItem.blockId()
    }

    override fun areContentsTheSame(oldItem: ItemCommonTrackListBlock, newItem: ItemCommonTrackListBlock): Boolean {
        return oldItem.hasSameContentAs(newItem)
    }

    /**
     * Returns true as the payload when the contents differ; when they match, the base class result
     * is used.
     */
    override fun getChangePayload(oldItem: ItemCommonTrackListBlock, newItem: ItemCommonTrackListBlock): Any? =
        if (oldItem.hasSameContentAs(newItem)) super.getChangePayload(oldItem, newItem) else true
}
