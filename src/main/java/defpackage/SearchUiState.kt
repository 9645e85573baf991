package defpackage

sealed interface SearchUiState {

    data object Idle: SearchUiState

    /**
     * A plain class, so two Content values are never structurally equal.
     */
    class Content(
        val title: TextResource,
        val items: List<ListItem>
    ): SearchUiState
}
