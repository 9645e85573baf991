/*
 * Adapts VkTrackLocal items to a generic track list. Rendering, type checks and diffing go to
 * VkTrackLocal-specific helpers, and header actions go to one ItemActions instance kept for the
 * handler's lifetime. The more-menu sends two local entries back to the caller.
 */
package defpackage

class MediaItemActionHandler : TrackProvider<VkTrackLocal> {

    override fun createDelegate(
        clickListener: TrackViewHolder.ClickListener,
        moveHandler: TrackViewHolder.MoveHandler
    ): BaseDelegateAdapter = VkTrackLocalDelegate(clickListener, moveHandler)

    /**
     * Returns the same header whatever the items are, and ignores the list.
     */
    override fun headerFor(items: List<*>): IconTitleItem =
        ItemActions.headerItem()

    override fun isTrack(item: Any): Boolean = item is VkTrackLocal

    override fun diffCallback(): ItemDiffCallback<*> = VkTrackLocalDiffCallback

    override fun onAction(action: IconTitleItem, items: List<*>) {
        itemActions.handle(action, items)
    }

    override fun mediaItemOf(mediaItem: VkTrackLocal): MediaItem2 =
        MediaItemMapper.map(mediaItem)

    override suspend fun showMenu(
        mediaItem: VkTrackLocal,
        withFindInListAction: Boolean,
        withReorderAction: Boolean,
        onLocalMenuItemClicked: (TrackProvider.Action) -> Unit
    ) {
        // Like and position entries always show. Find and reorder show only when the caller's
        // flags ask for them, and the source is fixed to CACHE.
        TrackMoreClickHandler.show(
            item = mediaItem,
            withLike = true,
            withPosition = true,
            withFindAction = withFindInListAction,
            withReorderAction = withReorderAction,
            position = TrackMenuParams.Source.CACHE
        ) handler@{ _, action ->
            return@handler when (val id = (action as? MenuItem2.Click)?.id()) {
                "FIND_IN_ORIGINAL_LIST" -> {
                    // A click on FIND_IN_ORIGINAL_LIST or REORDER goes to the caller and closes
                    // the menu, and returning true marks it handled. Any other id, or an action
                    // that is not a click, returns false.
                    onLocalMenuItemClicked(TrackProvider.Action.FIND_IN_ORIGINAL_LIST)
                    TrackMoreClickHandler.hideMenu()
                    true
                }

                "REORDER" -> {
                    onLocalMenuItemClicked(TrackProvider.Action.REORDER)
                    TrackMoreClickHandler.hideMenu()
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Created once at construction and shared by every onAction call.
     */
    private val itemActions = ItemActions()
}
