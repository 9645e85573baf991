package defpackage

/**
 * Loading state of a titled list of items.
 */
sealed interface LoadState7 {
    /**
     * Loading state.
     */
    data object Loading : LoadState7

    /**
     * Error state.
     */
    class Error(error: Throwable) : LoadState7

    /**
     * Content state.
     * @property title The title
     * @property content List of items to show
     */
    class Content(
        val title: String,
        val content: List<ListItem>
    ) : LoadState7

    /**
     * State with only a title.
     * @property title The title
     */
    class TitleOnly(val title: String) : LoadState7
}
