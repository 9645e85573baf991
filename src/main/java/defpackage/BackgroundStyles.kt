/*
 * Builds the timed action for an artist content state by pairing a tinted default icon with a
 * duration when one is known.
 */
package defpackage

object BackgroundStyles {
    private val defaultIcon = DrawableProvider.of(Icons.Default)
    fun icon(isActive: Boolean, backgroundColor: Int): TintedIcon =
        IconStateFactory.create(defaultIcon, isActive = isActive, backgroundColor = backgroundColor)

    /**
     * Empty content passes no duration, so the TimedAction default is used. Loaded content goes
     * through loadedAction.
     */
    fun createAction(
        state: ArtistState.Content,
        backgroundColor: Int,
    ): TimedAction =
        when (state) {
            is ArtistState.Content.Empty -> {
                TimedAction(
                    icon = icon(false, backgroundColor),
                )
            }
            is ArtistState.Content.Loaded -> loadedAction(state, backgroundColor)
        }

    /**
     * Uses the active icon and the loaded state's duration, formatted and then wrapped with
     * toPathResult.
     */
    private fun loadedAction(
        state: ArtistState.Content.Loaded,
        backgroundColor: Int,
    ) = TimedAction(
        icon = icon(true, backgroundColor),
        duration = DurationFormatter.formatDuration(state.duration).toPathResult(),
    )
}
