/*
 * Search screen state: either Idle, or Content holding a title and list items.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface SearchUiState {

    data object Idle: SearchUiState

    class Content(
        val title: TextResource,
        val items: List<ListItem>
    ): SearchUiState
}
