/*
 * Diff callback for BlockUi items that passes both the identity check and the content check to
 * ItemDiffHelper.
 */
package defpackage

internal object ItemDiffCallback4 : ItemDiffCallback<BlockUi>() {
    override val itemClass: Class<BlockUi> = BlockUi::class.java

    override fun areItemsTheSame(oldItem: BlockUi, newItem: BlockUi): Boolean {
        return ItemDiffHelper.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: BlockUi, newItem: BlockUi): Boolean {
        return ItemDiffHelper.areContentsTheSame(oldItem, newItem)
    }

    /**
     * Returns the constant true for every pair, so the payload says nothing about what changed.
     */
    override fun getChangePayload(oldItem: BlockUi, newItem: BlockUi): Any? {
        return true
    }
}
