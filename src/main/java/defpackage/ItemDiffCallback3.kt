/*
 * Diffs RadioChannelPlayerItemUI list items by delegating identity and content checks to
 * DefaultItemDiffCallback, and supplies a change payload based on state.
 */
package defpackage

object RadioChannelItemDiffCallback : ItemDiffCallback<RadioChannelPlayerItemUI>() {
    override val itemClass: Class<RadioChannelPlayerItemUI> = RadioChannelPlayerItemUI::class.java

    override fun areContentsTheSame(
        oldItem: RadioChannelPlayerItemUI,
        newItem: RadioChannelPlayerItemUI
    ): Boolean = DefaultItemDiffCallback.areContentsTheSame(oldItem, newItem)

    override fun areItemsTheSame(
        oldItem: RadioChannelPlayerItemUI,
        newItem: RadioChannelPlayerItemUI
    ): Boolean = DefaultItemDiffCallback.areItemsTheSame(oldItem, newItem)

    /**
     * Yields the new state as the payload only when isStateChanged reports a change; otherwise
     * null, meaning no payload.
     */
    override fun getChangePayload(
        oldItem: RadioChannelPlayerItemUI,
        newItem: RadioChannelPlayerItemUI
    ): Any? = if (oldItem.isStateChanged(newItem)) newItem.state else null
}
