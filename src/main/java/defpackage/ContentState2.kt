package defpackage

internal sealed interface ContentState2 {

    /**
     * Default state.
     */
    data object Idle: ContentState2

    /**
     * State with items.
     *
     * @param enabled enabled flag
     * @param items items
     */
    data class Content(
        val enabled: Boolean,
        val items: List<Item2>
    ) : ContentState2
}
