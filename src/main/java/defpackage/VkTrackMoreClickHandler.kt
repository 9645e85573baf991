/*
 * Shows a track's more-menu and passes each chosen action to the caller's callback first.
 * TrackActionHandler takes the action only when that callback returns false.
 */
package defpackage

internal object VkTrackMoreClickHandler {

    /**
     * Resolved once, when the object is first initialized; its user id is passed to the menu as
     * owner.
     */
    private val accountManager: VkAccountManager = ServiceLocator3.accountManager()

    /**
     * Default callback that handles nothing, so every action falls through to TrackActionHandler.
     */
    private fun noActionSelected(
        track: MediaItem6,
        action: MenuItem2,
    ): Boolean = false

    private fun dispatchAction(
        onActionSelected: (MediaItem6, MenuItem2) -> Boolean,
        track: MediaItem6,
        action: MenuItem2,
    ) {
        val dispatched = onActionSelected(track, action)
        // A false result means the caller left the action unhandled.
        if (!dispatched) {
            TrackActionHandler.handle(track, action)
        }
    }

    fun release() {
        TrackActionHandler.session().release()
    }

    suspend fun invoke(
        track: MediaItem6,
        isOnCache: Boolean,
        isFromCache: Boolean = false,
        withFindInListAction: Boolean = false,
        withReorderAction: Boolean = false,
        section: TrackMoreMenu.Section,
        onActionSelected: (MediaItem6, MenuItem2) -> Boolean = ::noActionSelected,
    ) {
        TrackMoreMenu.show(
            track = track,
            isOnCache = isOnCache,
            isFromCache = isFromCache,
            withFindInListAction = withFindInListAction,
            withReorderAction = withReorderAction,
            section = section,
            ownerId = accountManager.getUserId(),
            onActionSelected = { action ->
                dispatchAction(
                    onActionSelected = onActionSelected,
                    track = track,
                    action = action,
                )
            },
        )
    }
}
