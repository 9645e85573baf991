/*
 * Closed set of player UI events: one carries a search query string, and the rest are data objects
 * for clicks, dialog dismissal and nearing the end.
 */
package defpackage

sealed interface PlayerEvent {
    class SearchQuery(
        val query: String,
    ) : PlayerEvent

    data object OnPlayClick : PlayerEvent
    data object OnPrimaryActionClick : PlayerEvent
    data object OnShuffleClick : PlayerEvent
    data object OnMenuClick : PlayerEvent
    data object OnSubTitleClick : PlayerEvent

    data object OnProgressDialogDismissed : PlayerEvent

    data object OnPlayNextClick : PlayerEvent

    data object OnNearEnd : PlayerEvent
}
